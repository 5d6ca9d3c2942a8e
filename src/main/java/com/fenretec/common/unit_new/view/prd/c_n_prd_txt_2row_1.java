/*
 * Shows a horizontally scrolling strip of category tabs and tracks which one is selected. onBind
 * takes the bean, marks the tab at selectIndex and calls updateUI, which builds or refreshes the
 * UnitAdapter, clears and resets the isSelect flags, scrolls the selected tab to the strip's start
 * and redraws. The adapter gets this view as its category listener, so ctg receives a tab
 * position, moves the flag, scrolls there and asks the fragment listener to refresh content for
 * that index. bean.selectIndex and the items' isSelect flags are kept in step by both paths.
 */
package com.fenretec.common.unit_new.view.prd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_txt_2row_1_bean;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;

import resources.AppResources.LayoutIds;
import resources.AppResources.ViewIds;

public class c_n_prd_txt_2row_1 extends ItemBaseView implements CategoryListener {
    private c_n_prd_txt_2row_1_bean bean;
    private UnitAdapter mAdapter;
    private RecyclerView dataList;
    private ArrayList items;
    private int mPrevSelectedIdx = -1;
    private int mCurrentSelectedIdx = -1;
    /**
     * One scroller is shared by updateUI and ctg; each sets a new target before starting it, and
     * SNAP_TO_START lines the target tab up with the list's left edge instead of just bringing it
     * into view.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()){
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    };

    public c_n_prd_txt_2row_1(Context context) {
        super(context);
    }

    public c_n_prd_txt_2row_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {

    }

    private void updateUI() {
        // The adapter is built on the first bind only and later binds hand it the new list. Its
        // meta is a copy whose sid gets an _item suffix, so the rows are drawn with the item view
        // rather than this unit.
        if (this.mAdapter == null) {
            //아이템 뷰 정의
            MetaBean mt = MetaBean.copy(getMeta());
            mt.sid = getSid()+"_item";
            this.mAdapter = new UnitAdapter(mt,mIndexPath,this.bean.dataList,mFragmentListener,this);
            dataList.setAdapter(this.mAdapter);
        }else {
            this.mAdapter.setData(bean.dataList);
        }

        // Every flag is cleared before one is set so a reused list cannot show two selected tabs;
        // the size check skips marking when selectIndex is past the end, e.g. index 5 on a 3-item
        // list.
        for(common_new_category_bean obj : bean.dataList){
            obj.isSelect = false;
        }

        if(bean.dataList != null && bean.dataList.size() > bean.selectIndex){
            bean.dataList.get(bean.selectIndex).isSelect = true;
        }

        if(this.dataList != null && this.dataList.getLayoutManager() != null){
            smoothScroller.setTargetPosition(bean.selectIndex);
            this.dataList.getLayoutManager().startSmoothScroll(smoothScroller);
        }
        dataList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void ctg(int selectIndex) {
        if(this.bean == null) return;

        try {
            // Tapping the already selected tab does nothing; otherwise only the old and new rows
            // are redrawn, and selectIndex moves only after both flags change.
            if (selectIndex != bean.selectIndex) {
                bean.dataList.get(bean.selectIndex).isSelect = false;
                this.mAdapter.notifyItemChanged(bean.selectIndex);
                bean.dataList.get(selectIndex).isSelect = true;
                this.mAdapter.notifyItemChanged(selectIndex);
                bean.selectIndex = selectIndex;

                if(this.dataList != null && this.dataList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(selectIndex);
                    this.dataList.getLayoutManager().startSmoothScroll(smoothScroller);
                }
                mFragmentListener.refreshCtgItem(mIndexPath,selectIndex);
            }
        }catch (Exception e){}

    }

    @Override
    protected void init() {
        inflate(getContext(), LayoutIds.c_n_prd_txt_2row_1, this);

        dataList = findViewById(ViewIds.dataList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        this.dataList.setLayoutManager(mLayoutManager);
        // Without an item animator the two rows redrawn on a tab change update in place with no
        // change animation.
        this.dataList.setItemAnimator(null);
    }

    @Override
    protected void onBind(Object obj) {
        if(obj == null) return;
        try {
            this.bean = (c_n_prd_txt_2row_1_bean) obj;

            if(bean.dataList.get(bean.selectIndex) != null)
                bean.dataList.get(bean.selectIndex).isSelect = true;

            Logger.d(this.TAG, "onBind");
            updateUI();
        }catch (Exception e){}
    }

    @Override
    public void subCtg(int ctgIndex, String ctgNm) {

    }
}
