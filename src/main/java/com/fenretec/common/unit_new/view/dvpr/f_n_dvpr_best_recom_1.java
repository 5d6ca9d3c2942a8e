/*
 * Shows a horizontal strip of category tabs with a title, keeps one tab selected, and asks the
 * list to scroll to the chosen category. The selection lives in bean.selectIndex and in each
 * category's isSelect flag. updateUI redraws both and scrolls the strip so the selected tab snaps
 * to the start. When the list reports that this view should stick, onAttachToList builds a
 * companion view with the same sid plus "_fix" and shows it over the list with this view's bean.
 * onDetachFromList removes it again. onNotifyAttached maps a category code to its tab through
 * mCtgMap, which onBind rebuilds.
 */
package com.fenretec.common.unit_new.view.dvpr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_best_recom_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 서브내텝(가로) 공통모듈(고정)
 */
public class f_n_dvpr_best_recom_1 extends ItemBaseView implements CategoryListener, View.OnClickListener, CollapsibleListItem {

    private LinearLayout parent;

    private RecyclerView horizontalList;

    private UnitAdapter mAdapter;

    private ArrayList items;

    private MyTextView mainTitleText;

    /**
     * Maps each non-empty category code to its tab position; if a code repeats, the later position
     * overwrites the earlier one.
     */
    private Map<String, Integer> mCtgMap;

    private int mPrevSelectedIdx = -1;
    private int mCurrentSelectedIdx = -1;

    private f_n_dvpr_best_recom_1_bean bean = null;

    /**
     * One scroller is reused, and its target is set before each start; SNAP_TO_START lines the
     * target tab up with the left edge.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    };

    public f_n_dvpr_best_recom_1(Context context) {
        super(context);
    }

    public f_n_dvpr_best_recom_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the strip when there is no data, otherwise clears every isSelect flag and marks only
     * the tab at selectIndex. It then scrolls to that tab and redraws everything, so a stale flag
     * left by an earlier selection cannot survive.
     */
    private void updateUI() {
        try {
            if (bean.dataList == null){
                horizontalList.setVisibility(View.GONE);
                return;
            } else {
                horizontalList.setVisibility(View.VISIBLE);
            }
            // The adapter is created once, with a copy of the meta whose sid ends in "_item";
            // later calls only replace its data.
            if (mAdapter == null) {
                MetaBean meta = MetaBean.copy(getMeta());
                meta.sid = getSid() + "_item";
                mAdapter = new UnitAdapter(meta, mIndexPath, bean.dataList, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
            } else {
                mAdapter.setData(bean.dataList);
            }

            // 데이터셋 변경 전에 carterogy 다 isSelect = false 처리
            if(bean.dataList != null) {
                for (common_new_category_bean item : bean.dataList) {
                    item.isSelect = false;
                }
            }

            // A selectIndex past the end of the list leaves no tab marked.
            if(bean.dataList != null && bean.dataList.size()> bean.selectIndex){
                bean.dataList.get(bean.selectIndex).isSelect = true;
            }

            if(horizontalList != null && horizontalList.getLayoutManager() != null) {
                smoothScroller.setTargetPosition(bean.selectIndex);
                horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
            }

            horizontalList.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Does nothing when the tapped tab is already selected. Otherwise it moves the flag, redraws
     * only the two changed tabs and scrolls the strip. It then asks the list to move to the tab's
     * category code with a 109dp offset, the same height getFixedHeight uses for the strip.
     */
    @Override
    public void ctg(final int index) {
        if(bean == null) return;
        try {
            if(index != bean.selectIndex){

                bean.dataList.get(bean.selectIndex).isSelect = false;
                mAdapter.notifyItemChanged(bean.selectIndex);

                bean.dataList.get(index).isSelect = true;
                mAdapter.notifyItemChanged(index);

                bean.selectIndex = index;


                if(horizontalList != null && horizontalList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(index);
                    horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                MainActionListener listener = mFragmentListener;
                if (listener != null) {
                    listener.moveListCategoryTo(bean.dataList.get(index).ctgNo, ScreenUtil.getDipToPixel(109f));
                }
            }
        } catch (Exception ignored){}
    }

    @Override
    protected void init() {
        // The layout is inflated here, so every findViewById call must come after it.
        inflate(getContext(), AppResources.layout.f_n_dvpr_best_recom_1, this);
        mainTitleText = (MyTextView) findViewById(AppResources.id.mainTitleText);
        // Makes this view the target of the list's attach and detach callbacks.
        mOnAttachListener = this;
        parent = (LinearLayout) findViewById(AppResources.id.parent);
        horizontalList = (RecyclerView) findViewById(AppResources.id.horizontalList);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontalList.setLayoutManager(horizontalLayoutManager);
        // With no animator, the notifyItemChanged calls in ctg redraw tabs without the default
        // change animation.
        horizontalList.setItemAnimator(null);

        mCtgMap = new HashMap<>();
    }

    @Override
    public int getViewHeight() {
        return ScreenUtil.getDipToPixel(194f);
    }

    @Override
    public boolean isLastAttach() {
        return true;
    }

    @Override
    public boolean isAttached() {
        return mIsAttached;
    }

    @Override
    public int getFixedHeight() {
        // Height of the pinned strip: 109dp for the tabs plus 12dp; for example, 121dp comes to
        // 363 pixels at density 3.
        return ScreenUtil.getDipToPixel(109f) + ScreenUtil.getDipToPixel(12f);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Runs only when the view is not yet attached, a fragment listener exists and the context is
     * active. It sets mIsAttached before building the overlay, so the new view is created already
     * in the attached state.
     */
    @Override
    public void onAttachToList() {
        if (mIsAttached) {
            Logger.error(TAG, "Invalid attached status !! in attach");
            return;
        }

        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            mIsAttached = true;
            ItemBaseView newItem = ItemViewFactory.getInstance().create(getContext(), (getSid() + "_fix").hashCode());
            if (newItem != null) {
                newItem.setAttached(mIsAttached);
                newItem.isAttachView(true);
                // The overlay is bound with this view's bean, index path and meta, and this view
                // as its listener.
                newItem.bind(mIndexPath, bean, getMeta(), mFragmentListener, this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mFragmentListener.showViewOverList(getSid(), newItem, false, false, params);
            } else {
                Logger.error(TAG, "newView is null when attach");
            }
        }
    }

    @Override
    protected void onBind(Object o) {
        if (o == null) return;

        try {
            bean = (f_n_dvpr_best_recom_1_bean) o;

            mCtgMap.clear();

            // set view
            common_new_title_bean titleMap = bean.titleMap;
            if (titleMap != null) {
                if(!TextUtils.isEmpty(titleMap.mainTitleText)){
                    mainTitleText.setVisibility(View.VISIBLE);
                    mainTitleText.setText(bean.titleMap.mainTitleText);
                }
            }

            if(bean.dataList != null && bean.dataList.size() > 0) {
                // Flags are cleared only on tabs with a code, and the tab at selectIndex is then
                // marked selected.
                for (int i = 0; i < bean.dataList.size(); i++) {
                    if(!TextUtils.isEmpty(bean.dataList.get(i).ctgNo)) {
                        mCtgMap.put(bean.dataList.get(i).ctgNo, i);
                        bean.dataList.get(i).isSelect = false;
                    }
                }
                if(bean.dataList.get(bean.selectIndex) != null) bean.dataList.get(bean.selectIndex).isSelect = true;
            }

            // A negative index becomes 0 before updateUI uses it for selection and scrolling.
            if (bean.selectIndex < 0){
                bean.selectIndex  = 0;
            }

            Logger.debug(TAG, "onBind");
            updateUI();

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onDetachFromList() {

        if (mFragmentListener == null) return;

        // Hiding the overlay and calling updateUI makes the in-list strip show the selection
        // again.
        if (EventUtil.isActive(getContext())) {
            mIsAttached = false;
            mFragmentListener.hideViewOverList(getSid());
            updateUI();
        }
    }

    @Override
    public void movePositionTo(int selected) {
    }

    @Override
    public void subCtg(int selectIdx, String code) {
    }

    /**
     * Turns a category code into a tab position and stores it only when it differs from the
     * current one. It then calls updateUI to redraw.
     */
    @Override
    public void onNotifyAttached(String code) {
        try {
            if (mCtgMap != null && mCtgMap.size() > 0) {
                int _pos = mCtgMap.get(code);
                if (_pos >= 0) {
                    if (_pos != bean.selectIndex){
                        bean.selectIndex = _pos;
                        // The code is passed on only while the overlay is showing.
                        if (isAttached() && mFragmentListener != null) mFragmentListener.notifyAttachedView(code);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void collapsing() {
    }

}
