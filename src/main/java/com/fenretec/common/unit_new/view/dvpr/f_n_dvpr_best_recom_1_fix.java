/*
 * Renders a horizontal strip of category tabs and keeps its highlighted tab in step with the
 * category list beside it. onBind maps each category number to its position in mCtgMap and marks
 * the chosen entry. updateUI then feeds bean.dataList to a UnitAdapter, whose item views draw from
 * each entry's isSelect flag. A tapped position arrives through ctg, which moves the highlight,
 * scrolls the strip and asks the fragment listener to move the list to that category;
 * onNotifyAttached does the reverse, moving the highlight to a category number reported from the
 * list. ctg and onNotifyAttached leave bean.selectIndex and mSelectPosition equal.
 */
package com.fenretec.common.unit_new.view.dvpr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_best_recom_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class f_n_dvpr_best_recom_1_fix extends ItemBaseView implements CategoryListener, View.OnClickListener, CollapsibleListItem {
    /**
     * Index of the highlighted tab, which onNotifyAttached compares against; onBind, ctg and
     * onNotifyAttached keep it equal to bean.selectIndex.
     */
    private int mSelectPosition = 0;
    private f_n_dvpr_best_recom_1_bean bean;
    private LinearLayout parent;
    private RecyclerView horizontalList;
    private UnitAdapter mAdapter;
    /**
     * Maps a category number to its tab position; filled in onBind, with no key for entries whose
     * category number is empty.
     */
    private Map<String, Integer> mCtgMap;

    /**
     * One scroller instance is reused, with its target set before each start; SNAP_TO_START lines
     * the target tab's left edge up with the strip's start.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    };

    @Override
    public void movePositionTo(int index) {

    }

    @Override
    public boolean isLastAttach() {
        return false;
    }

    @Override
    public void collapsing() {

    }

    @Override
    public int getFixedHeight() {
        return 0;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public boolean isAttached() {
        return false;
    }

    public f_n_dvpr_best_recom_1_fix(Context context) {
        super(context);
    }

    public f_n_dvpr_best_recom_1_fix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the strip only when dataList is non-null, then hands the list to the adapter and
     * reapplies the selection flags; any exception is logged and ends the update.
     */
    private void updateUI() {
        try {
            if (bean.dataList == null) {
                parent.setVisibility(View.GONE);
                return;
            } else {
                parent.setVisibility(View.VISIBLE);
            }
            if (mAdapter == null) {
                // The item adapter's meta has this unit's sid plus "_item", so "u7" becomes
                // "u7_item", and this unit is passed as the adapter's last argument.
                MetaBean meta = MetaBean.copy(getMeta());
                meta.sid = getSid() + "_item";
                mAdapter = new UnitAdapter(meta, mIndexPath, bean.dataList, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
            } else {
                // Later binds reuse the existing adapter and only swap its data.
                mAdapter.setData(bean.dataList);
            }

            // Every flag is cleared first so only one tab ends up marked, including entries that
            // onBind skipped for an empty category number.
            if (bean.dataList != null) {
                for (common_new_category_bean item : bean.dataList) {
                    item.isSelect = false;
                }
            }
            // Size guard: with three entries and selectIndex 3 no tab is marked; a negative index
            // throws and lands in the catch.
            if (bean.dataList != null && bean.dataList.size() > bean.selectIndex) {
                bean.dataList.get(bean.selectIndex).isSelect = true;
            }
            // Jumps without animation, unlike the smooth scroll used when the selection changes.
            if(horizontalList!=null) horizontalList.scrollToPosition(bean.selectIndex);
            // Full rebind so every item view rereads its isSelect flag.
            horizontalList.getAdapter().notifyDataSetChanged();

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void ctg(int select_idx) {
        // Taps before the first bind do nothing.
        if (bean == null) return;

        try {
            // Choosing the tab that is already selected changes nothing and sends nothing to the
            // list.
            if (select_idx != bean.selectIndex) {
                // The old flag is cleared and its item rebound before the new one is set, so only
                // the two changed tabs redraw.
                bean.dataList.get(bean.selectIndex).isSelect = false;
                mAdapter.notifyItemChanged(bean.selectIndex);

                bean.dataList.get(select_idx).isSelect = true;
                mAdapter.notifyItemChanged(select_idx);

                bean.selectIndex = select_idx;
                mSelectPosition = select_idx;
                if (horizontalList != null && horizontalList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(select_idx);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                if (mFragmentListener != null) {
                    // Passes the chosen category number and 109dp, converted to pixels by
                    // ScreenUtil.getDipToPixel, to the fragment listener; exceptions in this
                    // block, such as an index outside dataList, are dropped without logging.
                    mFragmentListener.moveListCategoryTo(bean.dataList.get(select_idx).ctgNo, ScreenUtil.getDipToPixel(109.0f));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void subCtg(int offset, String ctgNo) {

    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_dvpr_best_recom_1_fix, this);
        // Registers this view as the attach listener held by the base class.
        mOnAttachListener = this;
        parent = (LinearLayout) findViewById(AppResources.ViewIds.parent);
        horizontalList = (RecyclerView) findViewById(AppResources.ViewIds.horizontalList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontalList.setLayoutManager(mLayoutManager);
        // With no item animator, the notifyItemChanged calls redraw tabs without change
        // animations.
        horizontalList.setItemAnimator(null);

        mCtgMap = new HashMap<String, Integer>();
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;
        try {
            bean = (f_n_dvpr_best_recom_1_bean) data;
            //RecyclerView defaultSetting
            if (bean.dataList != null && bean.dataList.size() > 0) {
                // Example: ctgNo values "A", "", "B" give {"A":0, "B":2}, and the second entry
                // keeps its old flag until updateUI clears all flags.
                for (int i = 0; i < bean.dataList.size(); i++) {
                    if (!TextUtils.isEmpty(bean.dataList.get(i).ctgNo)) {
                        mCtgMap.put(bean.dataList.get(i).ctgNo, i);
                        bean.dataList.get(i).isSelect = false;
                    }
                }
                // If selectIndex is outside the list, get throws, the catch logs it and updateUI
                // is not reached.
                if (bean.dataList.get(bean.selectIndex) != null) {
                    bean.dataList.get(bean.selectIndex).isSelect = true;
                }
            }
            // Set after the flags so later onNotifyAttached calls know which tab to clear.
            mSelectPosition = bean.selectIndex;

            Logger.d(TAG, "onBind");
            updateUI();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onDetachFromList() {
        // Nothing changes, not even the attached flag, when no fragment listener is set or
        // EventUtil.isActive reports false for the context.
        if (mFragmentListener == null || !EventUtil.isActive(getContext())) return;

        mIsAttached = false;
        // Asks the fragment listener to hide what it shows over the list for this unit's sid, then
        // rerenders the strip.
        mFragmentListener.hideViewOverList(getSid());
        updateUI();
    }

    @Override
    public void onAttachToList() {

    }

    @Override
    public void onNotifyAttached(String ctgNo) {
        try {
            if (mCtgMap != null && mCtgMap.size() > 0) {
                // A category number with no key gives null, and unboxing it throws, so the catch
                // logs it and the selection stays as it was.
                int selectPosition = mCtgMap.get(ctgNo);
                // Only a real move is applied; reporting the current tab again does nothing.
                if (selectPosition >= 0 && selectPosition != mSelectPosition) {
                    bean.dataList.get(mSelectPosition).isSelect = false;
                    mAdapter.notifyItemChanged(mSelectPosition);

                    // Same clear-then-set order as ctg, but the list is not asked to move since
                    // the report came from it.
                    bean.dataList.get(selectPosition).isSelect = true;
                    mAdapter.notifyItemChanged(selectPosition);

                    bean.selectIndex = selectPosition;
                    mSelectPosition = selectPosition;

                    if (horizontalList != null && horizontalList.getLayoutManager() != null) {
                        smoothScroller.setTargetPosition(selectPosition);
                        horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                    }

                    // Forwards the category number only while mIsAttached is true;
                    // onDetachFromList sets it false.
                    if (mIsAttached && mFragmentListener != null) {
                        mFragmentListener.notifyAttachedView(ctgNo);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

}
