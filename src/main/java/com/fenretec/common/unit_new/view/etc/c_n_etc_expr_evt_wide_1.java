/*
 * Horizontal tab strip: onBind takes a bean with a tab list and a selected index, flags the chosen
 * tab and gives the list to a UnitAdapter that draws each tab, with this view passed as that
 * adapter's listener. A tab row reports a tap through ctg, which moves the isSelect flag, redraws
 * only the old and new rows, scrolls the new tab to the strip's start and asks mFragmentListener
 * to reload the unit with that tab's link. The bean's tabList and selectIndex are state shared by
 * both paths, and ctg does nothing until onBind has stored a bean.
 */
package com.fenretec.common.unit_new.view.etc;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_wide_1_bean;
import com.fenretec.common.util.Logger;

/**
 * 체험단 TAB
 */
public class c_n_etc_expr_evt_wide_1 extends ItemBaseView implements CategoryListener {

    /**
     * Horizontal RecyclerView that holds the tabs, set up once in init.
     */
    private RecyclerView tabList;
    /**
     * Created on the first updateUI and reused by later binds; ctg notifies it directly.
     */
    private UnitAdapter mAdapter;

    /**
     * Last bound data; ctg changes its flags and selectIndex in place.
     */
    private c_n_etc_expr_evt_wide_1_bean bean;

    // 선택된 탭을 목록 시작 위치로 스크롤
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {

        // One scroller instance serves both onBind and ctg, and setTargetPosition retargets it
        // before each start.
        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    };

    public c_n_etc_expr_evt_wide_1(Context context) {
        super(context);
    }

    public c_n_etc_expr_evt_wide_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_etc_expr_evt_wide_1, this);

        tabList = findViewById(AppResources.ViewIds.tabList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tabList.setLayoutManager(layoutManager);
        // With no item animator, the two notifyItemChanged calls in ctg swap tab styles at once
        // instead of running the default change animation.
        tabList.setItemAnimator(null);
    }

    /**
     * Tab taps do not arrive here; they come back through ctg.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void subCtg(int i, String s) {}

    @Override
    protected void onBind(Object data) {
        // A null bind keeps the previous tabs and selection.
        if (data == null) return;

        // Any exception, such as a different bean type or a selectIndex outside the list, is
        // swallowed, and updateUI is then not reached.
        try {
            bean = (c_n_etc_expr_evt_wide_1_bean) data;

            // get throws for an index outside the list, which ends the bind in the catch below.
            if (bean.tabList.get(bean.selectIndex) != null) {
                bean.tabList.get(bean.selectIndex).isSelect = true;
            }
            Logger.d(TAG, "onBind");
            updateUI();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the adapter on the first call and only swaps its data after that; the row meta gets
     * the unit's sid plus "_item", so a sid "X" gives "X_item".
     */
    private void updateUI() {
        if (mAdapter == null) {
            MetaBean metaBean = MetaBean.copy(getMeta());
            metaBean.sid = getSid() + "_item";
            mAdapter = new UnitAdapter(metaBean, mIndexPath, bean.tabList, mFragmentListener, this);
            tabList.setAdapter(mAdapter);
        } else {
            mAdapter.setData(bean.tabList);
        }

        // All flags are cleared first so a tab left selected by earlier taps loses its highlight;
        // only selectIndex is set again.
        for (c_n_etc_expr_evt_wide_1_bean.tabInfo item : bean.tabList)
            item.isSelect = false;

        // With 3 tabs and selectIndex 3 the size check fails and no tab is highlighted.
        if (bean.tabList != null && bean.tabList.size() > bean.selectIndex) {
            bean.tabList.get(bean.selectIndex).isSelect = true;
        }

        if(tabList != null && tabList.getLayoutManager()!=null){
            smoothScroller.setTargetPosition(bean.selectIndex);
            tabList.getLayoutManager().startSmoothScroll(smoothScroller);
        }

        // Full refresh so every row redraws with the reset flags.
        tabList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void ctg(int position) {
        if (bean == null)
            return;

        try {
            // Tapping the tab that is already selected changes nothing and reloads nothing.
            if (position != bean.selectIndex) {
                bean.tabList.get(bean.selectIndex).isSelect = false;
                // Only the two changed rows are rebound, not the whole strip.
                mAdapter.notifyItemChanged(bean.selectIndex);

                bean.tabList.get(position).isSelect = true;
                mAdapter.notifyItemChanged(position);

                // Stored before the reload so the next tap and later binds start from the new tab.
                bean.selectIndex = position;


                if(tabList != null && tabList.getLayoutManager()!=null){
                    smoothScroller.setTargetPosition(position);
                    tabList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                // Reloads this unit's content from the chosen tab's tabLinkUrl; the other
                // arguments are passed as they stand.
                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.tabList.get(position).tabLinkUrl, null, null, true, 2, true);
            }
        } catch (Exception e) {
        }
    }
}
