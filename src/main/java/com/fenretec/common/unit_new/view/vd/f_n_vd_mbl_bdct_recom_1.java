/*
 * Shows a title and a horizontal strip of broadcast category tabs, one of which is selected by
 * bean.selectIndex. updateUI builds or refreshes a UnitAdapter over bean.dataList, resets every
 * isSelect flag to match selectIndex and scrolls the selected tab to the start edge. Tab views
 * call ctg with their position. ctg moves the selection, rebinds only the old and new rows,
 * scrolls, and asks the fragment listener to reload the unit from the chosen item's linkUrl.
 * selectIndex on the bean is the one record of the selection, and the isSelect flags mirror it.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mbl_bdct_recom_1_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mbl_bdct_recom_1_item_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class f_n_vd_mbl_bdct_recom_1 extends ItemBaseView implements CategoryListener {

    private f_n_vd_mbl_bdct_recom_1_bean bean;
    private MyTextView mainTitleText, subTitleText;
    private RecyclerView dataList;
    private ArrayList items;
    private UnitAdapter mAdapter;
    private int mPrevSelectedIdx = -1;
    private int mCurrentSelectedIdx = -1;

    public f_n_vd_mbl_bdct_recom_1(Context context) {
        super(context);
    }
    public f_n_vd_mbl_bdct_recom_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_vd_mbl_bdct_recom_1, this);

        mainTitleText       = findViewById(AppResources.ViewIds.mainTitleText);
        subTitleText        = findViewById(AppResources.ViewIds.subTitleText);
        dataList            = findViewById(AppResources.ViewIds.dataList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        dataList.setLayoutManager(layoutManager);
        // With no item animator, a tab's selection change redraws at once instead of cross-fading.
        dataList.setItemAnimator(null);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;

        try {
            bean = (f_n_vd_mbl_bdct_recom_1_bean) data;

            // 초기화타이틀
            common_new_title_bean titleMap = bean.titleMap;
            if(titleMap != null) {
                // Empty or null titles are set to "" so that text from an earlier bind is cleared.
                mainTitleText.setText(!TextUtils.isEmpty(titleMap.mainTitleText)?bean.titleMap.mainTitleText:"");
                subTitleText.setText(!TextUtils.isEmpty(bean.titleMap.subTitleText)?bean.titleMap.subTitleText:"");

            }
            // 선택된 항목 표시
            if( bean.dataList.get(bean.selectIndex) != null) {
                bean.dataList.get(bean.selectIndex).isSelect = true;
            }

            Logger.debug(TAG, "onBind");

            updateUI();

        } catch (Exception e) {
        }

    }

    private void updateUI() {
        if(mAdapter == null) {
            MetaBean metaBean = MetaBean.copy(getMeta());
            // Child items get this unit's meta with its sid suffixed by "_item".
            metaBean.sid = getSid()+"_item";
            // This view, as a CategoryListener, is passed to the adapter, and its ctg handles tab
            // selection.
            mAdapter = new UnitAdapter(metaBean, mIndexPath, bean.dataList, mFragmentListener, this);

            dataList.setAdapter(mAdapter);

        } else {
            mAdapter.setData(bean.dataList);
        }
        
        // Flags are cleared first and then only selectIndex is set, so at most one tab shows as
        // selected whatever flags the bean carried in.
        for (f_n_vd_mbl_bdct_recom_1_item_bean data : bean.dataList) {
            data.isSelect = false;
        }

        if (bean.dataList != null && bean.dataList.size() > bean.selectIndex) {
            bean.dataList.get(bean.selectIndex).isSelect = true;
        }
        
        if (dataList != null && dataList.getLayoutManager() != null) {
            smoothScroller.setTargetPosition(bean.selectIndex);
            dataList.getLayoutManager().startSmoothScroll(smoothScroller);
        }

        dataList.getAdapter().notifyDataSetChanged();
    }

    /**
     * A snap preference of -1 is LinearSmoothScroller.SNAP_TO_START, so the target tab ends
     * aligned with the strip's leading edge.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override protected int getHorizontalSnapPreference() {
            return -1;
        }
    };

    @Override
    public void subCtg(int depth, String ctgCode) {
    }

    @Override
    public void ctg(int position) {
        if(bean == null)
            return;

        try {

            // Tapping the already selected tab does nothing, so no reload is requested.
            if (position != bean.selectIndex) {
                // Only the old and new rows are notified, so two tabs rebind rather than the whole
                // strip.
                bean.dataList.get(bean.selectIndex).isSelect = false;
                mAdapter.notifyItemChanged(bean.selectIndex);
                bean.dataList.get(position).isSelect = true;
                mAdapter.notifyItemChanged(position);
                bean.selectIndex = position;

                if (dataList != null && dataList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(position);
                    dataList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                // The reload uses the newly selected item's linkUrl, and selectIndex is already
                // updated when it is requested.
                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.dataList.get(position).linkUrl,null,null, true, 2, true);
            }
        } catch (Exception e){
        }
    }
}
