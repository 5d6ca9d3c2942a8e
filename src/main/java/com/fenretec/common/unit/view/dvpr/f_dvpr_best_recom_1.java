/*
 * Shows a horizontal strip of category tabs inside a list and keeps one tab selected. A tap
 * reaches ctg, which goes through updateUI to flip the selectYn flags, redraw the two changed
 * tabs, scroll the strip and ask the fragment listener to move the list to that category.
 * onNotifyAttached works the other way: it turns a category number reported by the list into a tab
 * index through mCtgMap. While the strip is pinned (mIsAttached), onAttachToList shows a second
 * instance of this unit over the list, bound to the same bean, and onDetachFromList removes it.
 * The selected index lives in the static f_dvpr_best_recom_1_bean.selectIndex, so every instance
 * reads and writes the same value.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_best_recom_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class f_dvpr_best_recom_1 extends ItemBaseView implements CategoryListener, View.OnClickListener, CollapsibleListItem {
    /**
     * Index last marked selected, so updateUI can clear its flag and redraw that row; -1 means
     * there is nothing to clear yet.
     */
    private int mPrevSelectedIdx = -1; // 이전에 선택한 카테고리
    /**
     * onNotifyAttached compares against this value so that a category already shown does not
     * trigger another update.
     */
    private int mCurrentSelectedIdx = -1; // 등록된 카테고리

    private LinearLayout parent;
    private View bottomShadow;
    private View bottomView;
    private RecyclerView horizontalList;
    private UnitAdapter mAdapter;
    private f_dvpr_best_recom_1_bean bean;
    private ArrayList items;
    /**
     * Maps each non-empty ctgNo to its tab index; it is cleared and rebuilt on every bind and read
     * by onNotifyAttached.
     */
    private Map<String, Integer> mCtgMap;
    /**
     * One scroller is reused for every scroll, with its target set again before each
     * startSmoothScroll; SNAP_TO_START brings the target tab to the strip's leading edge rather
     * than just into view.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    };

    public f_dvpr_best_recom_1(Context context) {
        super(context);
    }

    public f_dvpr_best_recom_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getFixedHeight() {
        return 0;
    }

    @Override
    public void movePositionTo(int position) {
        Logger.d(TAG, "movePositionTo() position = " + position);
        // Acts only while pinned: after the list jumps to the position, detaching and then
        // reattaching removes the overlay copy, resets the selection to the first category, and
        // shows a freshly bound copy.
        if(mIsAttached) { // 고정 상태일 때만
            if(mFragmentListener != null) {
                /* 이 유닛의 특정 포지션으로 이동 */
                mFragmentListener.moveListPositionTo(position, 0);
                onDetachFromList();
                onAttachToList();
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

    /**
     * Moves the selection: it clears the old tab's flag, sets the new one, redraws only those two
     * rows and scrolls the strip. For example, going from tab 1 to tab 3 sets list[1] to N and
     * list[3] to Y, notifies rows 1 and 3, and leaves mPrevSelectedIdx at 3. Any exception, such
     * as an index outside bean.list, is caught and logged, and the steps after it are skipped.
     */
    private void updateUI(int selectIndex, boolean isScroll) {
        try {
            // This field is static, so writing it here also changes the index that every other
            // instance, including the pinned copy, restores on its next bind.
            f_dvpr_best_recom_1_bean.selectIndex = selectIndex; // 선택 인덱스 Set
            mCurrentSelectedIdx = selectIndex; // 등록된 선택 인덱스

            if (mPrevSelectedIdx >= 0) {
                bean.list.get(mPrevSelectedIdx).selectYn = "N"; // 이전 인덱스 Selector 변경
                horizontalList.getAdapter().notifyItemChanged(mPrevSelectedIdx); // 이전 인덱스 Selector 변경
            }

            bean.list.get(selectIndex).selectYn = "Y"; // 현재 선택 인덱스 Selector 변경
            horizontalList.getAdapter().notifyItemChanged(selectIndex); // 현재 선택 인덱스 Selector 변경

            if(horizontalList != null && horizontalList.getLayoutManager() != null) {
                smoothScroller.setTargetPosition(selectIndex);
                horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
            }

            mPrevSelectedIdx = selectIndex;

            // isScroll is true only when the call comes from ctg. Binding and onNotifyAttached
            // pass false, so a selection that comes from the list's own position does not move the
            // list again.
            if(mFragmentListener != null && isScroll) {
                // Passes the tab's category number and the strip's current height to the fragment
                // listener.
                mFragmentListener.moveListCategoryTo(bean.list.get(selectIndex).ctgNo, getHeight());
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void ctg(int position) {
        try {
            Logger.d(TAG, "ctg()" + position);

            updateUI(position, true);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void subCtg(int index, String ctgNo) {

    }

    @Override
    public boolean isAttached() {
        return mIsAttached;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.layout.f_dvpr_best_recom_1, this);
        // Makes this view the base class's attach listener, which connects onAttachToList and
        // onDetachFromList.
        mOnAttachListener = this;
        parent = findViewById(AppResources.id.parent);
        bottomShadow = findViewById(AppResources.id.bottom_shadow);
        bottomView = findViewById(AppResources.id.bottom_view);
        horizontalList = findViewById(AppResources.id.horizontalList);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontalList.setLayoutManager(layoutManager);
        // With no item animator, the notifyItemChanged calls in updateUI redraw the selected and
        // unselected tabs without a change animation.
        horizontalList.setItemAnimator(null);

        mCtgMap = new HashMap<>();
    }

    @Override
    protected void onBind(Object object) {
        try {
            bean = (f_dvpr_best_recom_1_bean) object;
            // A null bean hides the whole unit, while a non-null bean with a null list keeps its
            // current visibility.
            if(bean == null) {
                setVisibility(View.GONE);
                return;
            }

            if(bean.list != null) setVisibility(View.VISIBLE);

            mCtgMap.clear();

            if(bean != null && bean.list != null && bean.list.size() > 0) {

                // The shared index is kept only if it is in range and its item already has a
                // selectYn value; otherwise, when the flag is empty, it resets to 0. Example: with
                // 4 tabs, index 2 and an empty list[2].selectYn, the index becomes 0.
                if(bean.list.size() > f_dvpr_best_recom_1_bean.selectIndex && TextUtils.isEmpty(bean.list.get(f_dvpr_best_recom_1_bean.selectIndex).selectYn)) {
                    f_dvpr_best_recom_1_bean.selectIndex = 0;
                }

                // Each tab with a ctgNo is cleared to N and mapped; tabs without a ctgNo stay out
                // of mCtgMap and keep their flag.
                for(int index = 0 ; index < bean.list.size(); index++) {
                    if(!TextUtils.isEmpty(bean.list.get(index).ctgNo)) {
                        mCtgMap.put(bean.list.get(index).ctgNo, index);

                        bean.list.get(index).selectYn = "N";
                    }
                }

                // The pinned copy restores the shared selection, while the strip inside the list
                // always marks the first tab.
                if(mIsAttached) {
                    bean.list.get(f_dvpr_best_recom_1_bean.selectIndex).selectYn = "Y";
                }else {
                    bean.list.get(0).selectYn = "Y";
                }

            }

            items = bean.list;

            Logger.d(TAG, "onBind >> "+f_dvpr_best_recom_1_bean.selectIndex);
            // The adapter is created once, with a copied MetaBean whose sid names the item unit;
            // later binds only hand it new data.
            if(mAdapter == null) {
                MetaBean data = MetaBean.copy(getMeta());
                data.sid = "f_dvpr_best_recom_1_item";

                mAdapter = new UnitAdapter(data, mIndexPath, items, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);

            } else {
                mAdapter.setData(items);
            }

            updateUI(f_dvpr_best_recom_1_bean.selectIndex, false); // 초기화 및 첫 인덱스 업데이트

            mPrevSelectedIdx = f_dvpr_best_recom_1_bean.selectIndex;

            // The pinned copy scrolls to the selected tab, uses 12dp of top padding, shows the
            // shadow and hides the bottom view. The strip inside the list jumps back to the first
            // tab without animation.
            if(mIsAttached) {
                if(horizontalList != null && horizontalList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(f_dvpr_best_recom_1_bean.selectIndex);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }
                parent.setPadding(parent.getPaddingLeft(),
                        ScreenUtil.getDipToPixel(12.0f),
                        parent.getPaddingRight(),
                        parent.getPaddingBottom());
                bottomShadow.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
            }else {
                if(horizontalList != null && horizontalList.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalList.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }

        } catch (Exception e) {

            Logger.e(TAG, e.getMessage());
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
        // Nothing changes unless a fragment listener exists and the context is active; mIsAttached
        // is set before the overlay is created.
        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            // 리스트에 붙어있다는 것을 나타냄.
            mIsAttached = true;

            // 카테고리 UI 부착
            ItemBaseView item = ItemViewFactory.getInstance().create(getContext(), getSid().hashCode());
            parent.setPadding(parent.getPaddingLeft(),
                    ScreenUtil.getDipToPixel(12.0f),
                    parent.getPaddingRight(),
                    parent.getPaddingBottom());
            // The overlay is a new view of this same unit type, made by the factory from the sid
            // hash. It is marked attached before bind, so its onBind takes the pinned branch, and
            // it is bound to this bean, so both views share the same list objects.
            if(item != null) {
                item.setAttached(mIsAttached);
                item.bind(mIndexPath, bean, getMeta(), mFragmentListener);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                mFragmentListener.showViewOverList(getSid(), item, false, true, params);

                // The overlay stays hidden when there are no tabs.
                if(bean == null || bean.list == null || bean.list.size() == 0)
                    item.setVisibility(GONE);
                else
                    item.setVisibility(VISIBLE);
            }

        }
    }

    @Override
    public void onNotifyAttached(String ctgNo) {
        try {
            if(mCtgMap != null && mCtgMap.size() > 0) {
                // An unknown ctgNo gets null from the map; unboxing that null throws, the catch
                // logs it, and nothing changes.
                int moveIndex = mCtgMap.get(ctgNo);

                Logger.d(TAG, "onNotifyAttached()"+moveIndex+" , "+ mCurrentSelectedIdx);

                // Only a different tab triggers an update, and the update does not move the list
                // because the list itself reported the category. While pinned, the category is
                // also passed on through notifyAttachedView.
                if (moveIndex >= 0 && moveIndex != mCurrentSelectedIdx) {
                    updateUI(moveIndex, false);

                    if(mIsAttached && mFragmentListener != null) {
                        mFragmentListener.notifyAttachedView(ctgNo);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public void onDetachFromList() {
        Logger.d(TAG, "onDetachFromList()");
        if (!mIsAttached) {
            Logger.e(TAG, "-----------------------------");
            Logger.e(TAG, "Invalid attached status !! in detach");
            Logger.e(TAG, "-----------------------------");
        }
        // 상품 정보 영역 초기화
        bottomShadow.setVisibility(View.GONE);
        bottomView.setVisibility(View.VISIBLE);

        // After the overlay is hidden, the selection returns to the first tab through
        // onNotifyAttached; this step is skipped if the first tab has no ctgNo.
        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            mIsAttached = false;

            mFragmentListener.hideViewOverList(getSid());

            // 고정에서 풀렸을 때 위치 조정을 한다.
            parent.setPadding(parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getPaddingRight(),
                    parent.getPaddingBottom());

            if(bean.list != null && bean.list.size() > 0) {
                if(!TextUtils.isEmpty(bean.list.get(0).ctgNo)) {
                    onNotifyAttached(bean.list.get(0).ctgNo);
                }
            }
        }
    }
}
