/*
 * Shows a horizontal strip of category tabs and keeps one of them selected. onBind casts the data
 * to f_rt_best_1_bean, and updateUI creates or refreshes a UnitAdapter over bean.categoryList,
 * passing this view in as the CategoryListener. ctg moves the isSelect flag from the old entry to
 * the new one, smooth-scrolls the new tab to the start and asks the fragment listener to reload
 * the unit from that entry's linkUrl. bean.selectIndex is the state that onBind, updateUI and ctg
 * all read and write.
 */
package com.fenretec.common.unit.view.rt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import resources.AppResources;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rt.f_rt_best_1_bean;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;

public class f_rt_best_1  extends ItemBaseView implements CategoryListener
{
    /**
     * Created on the first updateUI and reused afterwards; a null value here is how updateUI tells
     * a first bind from a later one.
     */
    private UnitAdapter mAdapter;
    private f_rt_best_1_bean bean;
    private RecyclerView horizontalList;
    private ArrayList items;
    private int mPrevSelectedIdx = -1;
    private int mCurrentSelectedIdx = -1;
    public f_rt_best_1(Context context)
    {
        super(context);
    }

    public f_rt_best_1(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        inflate(getContext(), AppResources.LayoutIds.f_rt_best_1, this);

        horizontalList = (RecyclerView) findViewById(AppResources.ViewIds.horizontalList);
        LinearLayoutManager ln = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontalList.setLayoutManager(ln);
        // With no item animator, notifyDataSetChanged and notifyItemChanged restyle the selected
        // and unselected tabs at once, without change animations.
        horizontalList.setItemAnimator(null);
    }

    @Override
    protected void onBind(Object data)
    {
        if(data == null) return;
        // An exception from the cast or from an out-of-range selectIndex is caught below and
        // ignored, so binding simply stops at that point.
        try
        {
            bean = (f_rt_best_1_bean)data;
            if(bean.categoryList.get(bean.selectIndex) != null){
                bean.categoryList.get(bean.selectIndex).isSelect = true;
            }
            Logger.d(TAG, "onBind");
            updateUI();
        }
        catch (Exception e)
        {

        }
    }

    private void updateUI()
    {
            if(mAdapter == null)
            {
                // The adapter gets a copy of this unit's meta whose sid has "_item" appended, so
                // the item views are bound with, for example, "abc_item" rather than this
                // container's "abc".
                MetaBean newMetaBean = MetaBean.copy(getMeta());
                newMetaBean.sid = getSid() + "_item";
                mAdapter = new UnitAdapter(newMetaBean, mIndexPath, bean.categoryList , mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
            }
            else
            {
                mAdapter.setData(bean.categoryList);
            }
            // All flags are cleared first and only the one at selectIndex is set again, so stale
            // flags on the bean leave at most one tab marked. The size check skips the marking
            // when selectIndex is past the end, for example index 5 on a 3-entry list.
            for (f_rt_best_1_bean.categoryList item : bean.categoryList) {
                item.isSelect = false;
            }
            if (bean.categoryList != null && bean.categoryList.size() > bean.selectIndex)
            {
                bean.categoryList.get(bean.selectIndex).isSelect = true;
            }
            if(horizontalList != null)
            {
                // A jump without animation, so the selected tab is in view after a rebind; ctg
                // uses the smooth scroller instead.
                horizontalList.scrollToPosition(bean.selectIndex);
            }
            horizontalList.getAdapter().notifyDataSetChanged();
    }

    /**
     * SNAP_TO_START makes a smooth scroll end with the target tab aligned to the list's start
     * edge, rather than just brought into view.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    };
    /**
     * Re-selecting the current tab does nothing. Otherwise only the two changed rows are rebound,
     * selectIndex moves, and the listener runs attachViewListClear, hides the view shown under sid
     * "f_rt_best_3" and reloads this unit from the new entry's linkUrl.
     */
    @Override
    public void ctg(int selectedIndex)
    {
        if(bean == null) return;
        try {
            if (selectedIndex != bean.selectIndex)
            {
                // The old flag has to be cleared before selectIndex is overwritten below, because
                // selectIndex is the only record of which row to unmark.
                bean.categoryList.get(bean.selectIndex).isSelect = false;
                mAdapter.notifyItemChanged(bean.selectIndex);

                bean.categoryList.get(selectedIndex).isSelect = true;
                mAdapter.notifyItemChanged(selectedIndex);
                bean.selectIndex = selectedIndex;
                if (horizontalList != null && horizontalList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(selectedIndex);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }
                if(mFragmentListener != null) {
                    mFragmentListener.attachViewListClear();
                    mFragmentListener.hideViewOverListOnlySid("f_rt_best_3");
                }
                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.categoryList.get(selectedIndex).linkUrl, null, null, true, 5 ,true);
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void subCtg(int gnbIndex, String gnbCode)
    {

    }

    @Override
    public void onClick(View v)
    {
    }
}
