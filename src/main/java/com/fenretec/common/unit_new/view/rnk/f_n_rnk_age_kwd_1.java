/*
 * Shows a horizontal strip of category tabs and keeps one of them selected. onBind stores the bean
 * and its dataList, then ctgUiUpdate marks the tab at bean.selectIndex, builds the UnitAdapter
 * once with this view passed to it (or hands it the new list), and jumps the strip to that tab.
 * When a tab reports a tap through ctg, the selection flags and bean.selectIndex move to that tab,
 * the strip scrolls it to its start, and the fragment listener reloads the unit from the tab's
 * apiUrl.
 */
package com.fenretec.common.unit_new.view.rnk;

import resources.AppResources;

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
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_age_kwd_1_bean;

import java.util.ArrayList;

public class f_n_rnk_age_kwd_1 extends ItemBaseView implements
        CategoryListener {
    /**
     * Same list object as bean.dataList; selection is tracked by the isSelect flag on its
     * elements.
     */
    private ArrayList<f_n_rnk_age_kwd_1_bean.dataList> items;
    private f_n_rnk_age_kwd_1_bean bean;
    private RecyclerView categoryList;
    private UnitAdapter horizontalItemAdapter;

    public f_n_rnk_age_kwd_1(Context context) {
        super(context);
    }

    public f_n_rnk_age_kwd_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void ctg(int index) {
        // Taps that arrive before the first bind are ignored.
        if (bean == null) return;

        try {
            // Re-tapping the current tab does nothing. Example: with selectIndex 1, ctg(3) clears
            // item 1, sets item 3, redraws only positions 1 and 3, and stores 3 as the new
            // selection.
            if (index != bean.selectIndex) {
                items.get(bean.selectIndex).isSelect = false;
                horizontalItemAdapter.notifyItemChanged(bean.selectIndex);
                items.get(index).isSelect = true;
                horizontalItemAdapter.notifyItemChanged(index);
                bean.selectIndex = index;

                if (categoryList != null && categoryList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(index);
                    categoryList.getLayoutManager().startSmoothScroll(smoothScroller);
                }
                // Runs only after the selection has moved, so the unit is reloaded from the chosen
                // tab's apiUrl once per change.
                mFragmentListener.reloadUnit(mIndexPath, getMeta(), items.get(index).apiUrl, null, null, true, 5, true);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void subCtg(int index, String channel) {

    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_rnk_age_kwd_1, this);
        categoryList = findViewById(AppResources.ViewIds.categoryList);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(llm);
        // Without an item animator, RecyclerView's default change fade does not play when single
        // tabs are redrawn through notifyItemChanged.
        categoryList.setItemAnimator(null);
    }

    @Override
    protected void onBind(Object object) {
        if (object == null) return;

        try {
            bean = (f_n_rnk_age_kwd_1_bean) object;
            // An empty or missing dataList leaves the previous items and adapter as they were.
            if (bean.dataList != null && bean.dataList.size() > 0) {
                items = bean.dataList;
                ctgUiUpdate();
            }
        } catch (Exception e) {

        }
    }

    private void ctgUiUpdate() {
        if (items != null) {
            // If selectIndex is outside the list this get throws, and onBind's catch swallows it,
            // so nothing further is updated.
            items.get(bean.selectIndex).isSelect = true;
        }

        // The adapter is built once per view; later binds only swap its data.
        if (horizontalItemAdapter == null) {
            MetaBean metaBean = MetaBean.copy(getMeta());
            metaBean.sid = getSid() + "_item";
            horizontalItemAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, this);
            categoryList.setAdapter(horizontalItemAdapter);
        } else {
            horizontalItemAdapter.setData(items);
        }

        // Flags are reset so that a rebind leaves exactly one tab selected; e.g. four tabs with
        // selectIndex 2 end with only item 2 set.
        for (f_n_rnk_age_kwd_1_bean.dataList item : items) {
            item.isSelect = false;
        }

        if (items != null) {
            if (items.size() > bean.selectIndex) {
                items.get(bean.selectIndex).isSelect = true;
            }
        }

        // 선택위치로 이동
        if (categoryList != null) {
            // Jumps without animation on bind; animated scrolling happens only for taps, in ctg.
            categoryList.scrollToPosition(bean.selectIndex);
        }
        categoryList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Reused by every ctg call; SNAP_TO_START lines the target tab's leading edge up with the
     * list's start instead of scrolling only until the tab is visible.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    };
}
