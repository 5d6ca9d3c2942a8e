/*
 * Shows a horizontal strip of categories with one selected entry, and can pin a copy of itself
 * above the main list. onBind maps each category number to its list position in mCtgMap, marks the
 * bean's selectIndex entry as selected, and creates the UnitAdapter once, after which later binds
 * only swap its data. Every selection change goes through updateUI. Taps reach it through ctg,
 * which also moves the fragment's list to that category, while outside scroll sync reaches it
 * through onNotifyAttached, which does not. onAttachToList builds a second view for the same sid
 * and shows it over the list, and onDetachFromList hides it, resets the selection to the first
 * entry and restores the bottom line and padding.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.AppResources;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.dvpr.common_dvpr_img_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class common_dvpr_img_1 extends ItemBaseView implements CategoryListener, CollapsibleListItem {

    private ConstraintLayout parent;
    private GPNLinearRecyclerView mHorizontalRecyclerView;
    private UnitAdapter mAdapter;
    private common_dvpr_img_1_bean bean;
    private View bottomLine;
    private View bottomShadow;
    /**
     * Maps each ctgNo to its position in bean.list. It is rebuilt on every bind, and entries with
     * an empty ctgNo are left out.
     */
    private Map<String, Integer> mCtgMap;
    /**
     * Index whose isSelect flag must be cleared on the next selection change; -1 means nothing has
     * been selected yet.
     */
    private int mPrevSelectedIdx = -1;
    /**
     * Lets onNotifyAttached skip a category that is already shown as selected.
     */
    private int mCurrentSelectedIdx = -1;


    public common_dvpr_img_1(Context context) {
        super(context);
    }

    public common_dvpr_img_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getFixedHeight() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void subCtg(int subCtgIdx, String ctgNo) {

    }

    /**
     * Returning -1 (SNAP_TO_START) aligns the target item with the start edge. This one scroller
     * is reused, so a target position is set before each start.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this.getContext()) {
        @Override
        protected int getHorizontalSnapPreference() {
            return -1;
        }
    };


    /**
     * Clears the old flag, sets the new one and refreshes only those two rows; for example, moving
     * from 1 to 3 notifies rows 1 and 3. isMove is true only for taps, so syncing from list
     * scrolls never moves the list back.
     */
    private void updateUI(int index, boolean isMove) {
        bean.selectIndex = index;


        mCurrentSelectedIdx = index;

        // Skipped on the first selection, while mPrevSelectedIdx is still -1.
        if (mPrevSelectedIdx >= 0) {
            bean.list.get(mPrevSelectedIdx).isSelect = false;
            mHorizontalRecyclerView.getAdapter().notifyItemChanged(mPrevSelectedIdx);
        }
        bean.list.get(index).isSelect = true;
        mHorizontalRecyclerView.getAdapter().notifyItemChanged(index);

        // index 위치로 스크롤 (시작 위치에 맞춤)
        if (mHorizontalRecyclerView != null && mHorizontalRecyclerView.getLayoutManager() != null) {
            smoothScroller.setTargetPosition(index);
            mHorizontalRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
        }

        // Recorded last so that the next call clears this row's flag.
        mPrevSelectedIdx = index;

        if (mFragmentListener != null && isMove) {
            String ctgNo = bean.list.get(index).ctgNo;
            mFragmentListener.moveListCategoryTo(ctgNo, getHeight());
        }
    }

    @Override
    public void ctg(int index) {
        updateUI(index, true);
    }

    @Override
    protected void	init() {
        inflate(getContext(), AppResources.LayoutIds.common_dvpr_img_1, this);
        mOnAttachListener = this;

        parent = (ConstraintLayout) findViewById(AppResources.ViewIds.parent);
        mHorizontalRecyclerView = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);
        bottomLine = findViewById(AppResources.ViewIds.bottom_line);
        bottomShadow = findViewById(AppResources.ViewIds.bottom_shadow);
        // Notify시 깜빡임 방지하기 위해 사용
        mHorizontalRecyclerView.setItemAnimator(null);
        // Created here because onBind clears it, so init has to run before any bind.
        mCtgMap = new HashMap<>();
    }

    @Override
    public boolean isAttached() {
        return mIsAttached;
    }

    @Override
    public void movePositionTo(int dividerListIndex) {
        // Acts only while pinned: it moves the list to dividerListIndex, then detaches, which
        // removes the overlay.
        if (mIsAttached && mFragmentListener != null) {
            // 리스트 위치로 이동
            mFragmentListener.moveListPositionTo(dividerListIndex, 0);
            onDetachFromList();
        }
    }

    @Override
    public void onAttachToList() {
        Logger.d(TAG, "onAttachToList()");
        if (mIsAttached) {
            Logger.e(TAG, "-----------------------------");
            Logger.e(TAG, "Invalid attached status !! in attach");
            Logger.e(TAG, "-----------------------------");
        }
        // If this check fails, mIsAttached stays false and nothing is shown; the log above only
        // warns.
        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            mIsAttached = true;
            // The overlay is a separate view made from the sid's hash, bound to the same bean
            // object, so both views read the same selection state.
            ItemBaseView itemView = ItemViewFactory.getInstance().create(getContext(), getSid().hashCode());
            // Bottom padding is 10dp while pinned and 20dp when detached.
            parent.setPadding(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingRight(), ScreenUtil.getDipToPixel(10.0F));
            if (itemView != null) {
                itemView.setAttached(mIsAttached);

                itemView.bind(mIndexPath, bean, getMeta(), mFragmentListener);
                RelativeLayout.LayoutParams rlCompParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                mFragmentListener.showViewOverList(getSid(), itemView, false, false, rlCompParam);

                bottomLine.setVisibility(View.GONE);
                bottomShadow.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    protected void onBind(Object item) {

        try {
            // An item of another type throws here, and the error is only logged.
            bean = (common_dvpr_img_1_bean) item;
            mCtgMap.clear();
            if (bean.list != null && bean.list.size() > 0) {
                int listLength = bean.list.size();
                for (int i = 0; i < listLength; i++) {
                    // Entries with an empty ctgNo are neither mapped nor cleared.
                    if (!TextUtils.isEmpty(bean.list.get(i).ctgNo)) {
                        mCtgMap.put(bean.list.get(i).ctgNo, i);
                        bean.list.get(i).isSelect = false;
                    }
                }

                // selectIndex has to be a valid position in bean.list.
                if (bean.list.get(bean.selectIndex) != null)bean.list.get(bean.selectIndex).isSelect = true;

                // The adapter gets a copy of the meta whose sid is changed to the item view's sid,
                // so its rows use that sid. It is created only once.
                if (mAdapter == null) {
                    MetaBean subBean = MetaBean.copy(getMeta());
                    subBean.sid = "common_dvpr_img_1_item";

                    mAdapter = new UnitAdapter(subBean, mIndexPath, bean.list, mFragmentListener, this);

                    mHorizontalRecyclerView.setAdapter(mAdapter);
                } else {

                    mAdapter.setData(bean.list);
                }

                // Passes false so that binding never moves the fragment's list.
                updateUI(bean.selectIndex, false);
                mPrevSelectedIdx = bean.selectIndex;

                // When bound while pinned, the pinned scroll position, padding and shadow are
                // applied again.
                if (mIsAttached) {
                    if (mHorizontalRecyclerView != null && mHorizontalRecyclerView.getLayoutManager() != null) {
                        smoothScroller.setTargetPosition(bean.selectIndex);
                        mHorizontalRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                    }

                    parent.setPadding(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingRight(), ScreenUtil.getDipToPixel(10.0F));
                    bottomLine.setVisibility(View.GONE);
                    bottomShadow.setVisibility(View.VISIBLE);
                }

            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

    }

    @Override
    public void onDetachFromList() {
        Logger.d(TAG, "onDetachFromList()");
        if (!mIsAttached) {
            Logger.e(TAG, "-----------------------------");
            Logger.e(TAG, "Invalid attached status !! in detach");
            Logger.e(TAG, "-----------------------------");
        }

        // Resets to the first entry even when the check below fails.
        bean.selectIndex = 0; // 첫 번째 항목으로 초기화

        if (mFragmentListener != null && EventUtil.isActive(getContext())) {

            mIsAttached = false;
            mFragmentListener.hideViewOverList(getSid());

            bottomLine.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.GONE);

            parent.setPadding(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingRight(), ScreenUtil.getDipToPixel(20.0F));

            // Selects the first category. Because mIsAttached is now false, onNotifyAttached does
            // not forward to an overlay; this needs bean.list to have at least one entry.
            if (bean != null && bean.list != null) {
                String cateNo = bean.list.get(0).ctgNo;
                onNotifyAttached(cateNo);
            }
        }

    }


    @Override
    public void collapsing() {

    }

    @Override
    public boolean isLastAttach() {
        return false;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public void onNotifyAttached(String cateNo) {

        try {
            // An empty map means no categories have been bound.
            if (mCtgMap != null && mCtgMap.size() > 0) {

                int nextIdx = mCtgMap.get(cateNo);

                // The same-index guard avoids redrawing the row that is already selected. Passing
                // false keeps the list where the scroll left it.
                if (nextIdx >= 0 && nextIdx != mCurrentSelectedIdx) {
                    updateUI(nextIdx, false);


                    // Forwards only while pinned, so the overlay follows the same category.
                    if (mIsAttached && mFragmentListener != null) {
                        mFragmentListener.notifyAttachedView(cateNo);
                    }
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

    }
}
