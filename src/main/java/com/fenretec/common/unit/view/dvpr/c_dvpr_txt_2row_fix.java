/*
 * Shows a row of category tabs that scrolls sideways, plus an expandable wrap panel holding the
 * same categories, and keeps exactly one of them selected. onBind normalises the selection flags,
 * fills a ctgNo-to-index map and builds the tabs. A delayed runnable then reveals the view and
 * jumps to the selected tab. A click on a tab records its tracking string, restyles the selection,
 * scrolls to the tab and asks the fragment listener to move the list to that category. The list
 * reports back through onNotifyAttached with a ctgNo, and the map turns that into a tab index for
 * the same updateUI path.
 */
package com.fenretec.common.unit.view.dvpr;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.dvpr.common_dvpr_txt_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class c_dvpr_txt_2row_fix extends ItemBaseView implements View.OnClickListener, CollapsibleListItem {

    private LinearLayout mScrollContainer, mCtgCloseContainer;
    private ConstraintLayout mCtgOpenContainer, btnCtgOpen, btnCtgClose;
    private View dim;

    private HorizontalScrollView mScrollView;
    /**
     * Index of the tab that currently carries the selected styling. updateUI compares against it
     * to skip no-op selections, and changeFocus unstyles it.
     */
    private int mSelectPosition = 0;
    /**
     * Filled lazily from the container width whenever it is not positive; scrolling itself uses
     * child positions.
     */
    private int mScrollWidth;
    private int mDeviceWidth;
    private common_dvpr_txt_bean bean;
    /**
     * Read in onClick to decide whether openBind runs before the panel is expanded.
     */
    private boolean ctgOpenBind = false;
    private FlexboxLayout flexBoxLayout;
    private ArrayList<common_dvpr_txt_bean.list> list;

    private static final int COLOR_OF_TXT_SELECT = Color.parseColor("#111111");
    private static final int COLOR_OF_TXT_UN_SELECT = Color.parseColor("#777777");
    /**
     * True while the open panel is shown, so a tab click also collapses it.
     */
    private boolean isExpand = false;
    private ArrayList items;
    /**
     * Maps each category's ctgNo to its tab index, so onNotifyAttached can translate a category
     * from the list into a tab position.
     */
    private Map<String, Integer> mCtgMap;

    c_dvpr_txt_2row_fix(Context context) {
        super(context);
    }

    c_dvpr_txt_2row_fix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        // Registers this view as the click listener for both containers, both buttons and the dim
        // overlay, so onClick can dispatch on view id.
        inflate(getContext(), AppResources.LayoutIds.c_dvpr_txt_2row_fix, this);
        mOnAttachListener = this;
        ctgOpenBind = false;
        mCtgMap = new HashMap<>();
        mScrollView = findViewById(AppResources.ViewIds.scrollView);
        dim = findViewById(AppResources.ViewIds.dim);
        mScrollContainer = findViewById(AppResources.ViewIds.scroll_position_container);
        mCtgOpenContainer = findViewById(AppResources.ViewIds.ctg_open_container);
        mCtgCloseContainer = findViewById(AppResources.ViewIds.ctg_close_container);
        flexBoxLayout = (FlexboxLayout) findViewById(AppResources.ViewIds.flexBoxLayout);
        btnCtgOpen = findViewById(AppResources.ViewIds.btn_ctg_open);
        btnCtgClose = findViewById(AppResources.ViewIds.btn_ctg_close);

        mCtgOpenContainer.setOnClickListener(this);
        mCtgCloseContainer.setOnClickListener(this);
        btnCtgOpen.setOnClickListener(this);
        btnCtgClose.setOnClickListener(this);
        dim.setOnClickListener(this);

        // Starts in the collapsed state: only the row with the open button is visible.
        mCtgOpenContainer.setVisibility(GONE);
        mCtgCloseContainer.setVisibility(VISIBLE);

        list = new ArrayList<>();
        mDeviceWidth = ScreenUtil.getScreenWidth();
        // Stays hidden until the delayed runnable posted by initScrollChildItem makes it visible.
        setVisibility(View.INVISIBLE);

    }

    @Override
    public void onBind(Object data) {
        // Null data is ignored, and the previous binding stays on screen.
        if(data == null) return;
        bean = (common_dvpr_txt_bean) data;
        items = bean.list;
        try {
            // Clears stale "Y" flags on every entry but selectIndex so only one tab renders
            // selected. The map is not cleared here, so a repeated ctgNo keeps the later index.
            for (var i = 0; i < items.size(); i++) {
                common_dvpr_txt_bean.list mRanks = (common_dvpr_txt_bean.list) items.get(i);
                mCtgMap.put(bean.list.get(i).ctgNo,i);
                if (i != bean.selectIndex && mRanks.selectYn.equals("Y")) {
                    mRanks.selectYn =  "N";
                }

            }
            ((common_dvpr_txt_bean.list) items.get(bean.selectIndex)).selectYn = "Y";
            // Synced with the bound selection so the first click or notification compares against
            // the right tab.
            mSelectPosition = bean.selectIndex;
            initScrollChildItem();
        } catch (Exception e) {
            // Any failure here, such as a selectIndex outside the list, skips building the tabs,
            // so the view stays invisible.
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Expects bean.selectIndex to already hold the new index and mSelectPosition the old one;
     * callers only reach it when they differ. Only children of the scroll row are restyled.
     */
    private void changeFocus() {
        try {

            ((TextView) mScrollContainer.getChildAt(bean.selectIndex)).setTextColor(COLOR_OF_TXT_SELECT);
            ((TextView) mScrollContainer.getChildAt(bean.selectIndex)).setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_select);
            ((TextView) mScrollContainer.getChildAt(bean.selectIndex)).setTypeface(Typeface.DEFAULT_BOLD);

            ((TextView) mScrollContainer.getChildAt(mSelectPosition)).setTextColor(COLOR_OF_TXT_UN_SELECT);
            ((TextView) mScrollContainer.getChildAt(mSelectPosition)).setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
            ((TextView) mScrollContainer.getChildAt(mSelectPosition)).setTypeface(Typeface.DEFAULT);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }


    /**
     * Rebuilds one 34dp-high tab per item, styling each from its selectYn flag.
     */
    private void initScrollChildItem() {
        mScrollContainer.removeAllViews();
        for (var i = 0; i < items.size(); i++) {
            common_dvpr_txt_bean.list mRanks = (common_dvpr_txt_bean.list) items.get(i);
            MyTextView tv = new MyTextView(getContext());
            tv.setText(mRanks.ctgTxt);
            tv.setPadding(ScreenUtil.getDipToPixel(14), 0, ScreenUtil.getDipToPixel(14), 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(34));
            lp.rightMargin = ScreenUtil.getDipToPixel(10);
            lp.gravity = Gravity.CENTER;
            tv.setLayoutParams(lp);

            if (mRanks.selectYn.equals("Y")) {
                tv.setTextColor(COLOR_OF_TXT_SELECT);
                tv.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_select);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tv.setTextColor(COLOR_OF_TXT_UN_SELECT);
                tv.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
                tv.setTypeface(Typeface.DEFAULT);
            }

            // The tag is the item index that onClick reads back to know which tab was tapped.
            tv.setTag(i);
            tv.setOnClickListener(this);
            mScrollContainer.addView(tv);
        }
        Logger.d(TAG, "bean.selectIndex = " + bean.selectIndex);

        // show the view and jump to the selected tab once the children are laid out
        var handler = new Handler();
        // The 50 ms delay lets the new children be laid out, so getX in scrollToIndex returns
        // their real positions rather than 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setVisibility(View.VISIBLE);
                    scrollToIndex(bean.selectIndex, false);


                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }, 50);

    }

    /**
     * Scrolls so the tab's left edge sits at the scroll view's left edge. For example, a tab whose
     * x is 240px gives scrollTo(240, 0).
     */
    private void scrollToIndex(int index, boolean isAnimate) {
        try {
            if (mScrollWidth <= 0) {
                mScrollWidth = mScrollContainer.getWidth();
            }
            // getX is relative to mScrollContainer, which is the scroll view's content, so it can
            // be used directly as the scroll offset.
            int space = (int) mScrollContainer.getChildAt(index).getX();
            if (isAnimate) {
                mScrollView.smoothScrollTo(space,0);
            }else {
                mScrollView.scrollTo(space,0);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        try {

            // Taps on the containers themselves are consumed here and only logged.
            if (v.getId() == AppResources.ViewIds.ctg_open_container || v.getId() == AppResources.ViewIds.ctg_close_container) {
                Logger.d(TAG,"inside  click");
            }else if (v.getId() == AppResources.ViewIds.btn_ctg_open) {
                if (!ctgOpenBind) {
                    openBind();
                }
                // expand runs after openBind so the panel is filled before it is shown.
                expand();
            } else if (v.getId() == AppResources.ViewIds.btn_ctg_close || v.getId() == AppResources.ViewIds.dim) {
                collapsing();
            } else {
                // Any other view is a tab or panel button whose tag is its item index; both kinds
                // land here and share the same selection path.
                int index = (int) v.getTag();
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(index).gaStr);
                updateUI(index, true);
                // Choosing a category from the open panel closes it.
                if (isExpand) collapsing();
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Moves the selection from mSelectPosition to selectIndex in the item flags, the bean, the tab
     * styling and the scroll position. isNotity decides whether the fragment is asked to move its
     * list, so list-driven updates do not echo back.
     */
    private void updateUI(int selectIndex, boolean isNotity) {
        if (mSelectPosition == selectIndex) return;
        Logger.d(TAG, selectIndex + " , " + mSelectPosition);
        ((common_dvpr_txt_bean.list) items.get(mSelectPosition)).selectYn = "N";
        ((common_dvpr_txt_bean.list) items.get(selectIndex)).selectYn = "Y";
        bean.selectIndex = selectIndex;
        changeFocus();

        // Grid position for a three-column layout: selectIndex 7 gives row 2, column 1.
        int sel_row = bean.selectIndex / 3;
        int sel_col = bean.selectIndex % 3;
        bean.sel_row = sel_row;
        bean.sel_col = sel_col;
        scrollToIndex(bean.selectIndex, true);
        if (mFragmentListener != null && isNotity) {
            // The list is moved to the category with a 50dp offset.
            int offset = ScreenUtil.getDipToPixel(50);
            mFragmentListener.moveListCategoryTo(bean.list.get(selectIndex).ctgNo, offset);
        }
        // Updated last because changeFocus, above, still needs the old value to unstyle the
        // previous tab.
        mSelectPosition = bean.selectIndex;

    }

    /**
     * The visibility swap happens before the listener call, so if the listener is missing the
     * panel is still shown and the exception is only logged.
     */
    private void expand() {
        Logger.d(TAG, "expand >>>>>>>>>> ");
        try {
            isExpand = true;
            mCtgCloseContainer.setVisibility(View.GONE);
            mCtgOpenContainer.setVisibility(View.VISIBLE);
            mFragmentListener.attachCategoryExpand(true);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void collapsing() {
        isExpand = false;
        Logger.d(TAG, "collapse >>>>>>>>>> ");
        mCtgCloseContainer.setVisibility(View.VISIBLE);
        mCtgOpenContainer.setVisibility(View.GONE);
        mFragmentListener.attachCategoryExpand(false);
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
    public void onDetachFromList() {
        bean.selectIndex = 0;
        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            mFragmentListener.hideViewOverList(getSid());
            this.mIsAttached = false;
            onNotifyAttached(bean.list.get(0).ctgNo);
        }
    }

    @Override
    public void onAttachToList() {

    }

    @Override
    public void onNotifyAttached(String ctgNo) {
        try {
            if (mCtgMap != null && mCtgMap.size() > 0) {
                int mSelectIndex = mCtgMap.get(ctgNo);
                // Skips the update when the category is already the selected tab.
                if ((mSelectIndex >= 0) && (mSelectIndex != mSelectPosition)) {
                    updateUI(mSelectIndex, false);
                    if (mIsAttached && mFragmentListener != null) {
                        mFragmentListener.notifyAttachedView(ctgNo);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

    }

    @Override
    public void movePositionTo(int position) {

    }

    @Override
    public boolean isAttached() {
        return false;
    }

    @Override
    public boolean isLastAttach() {
        return false;
    }

    /**
     * Fills the wrap panel with one button per category, styled from selectYn, with index tags so
     * their clicks go through the same onClick branch as the tabs.
     */
    private void openBind() {
        try {
            flexBoxLayout.removeAllViews();
            for (int i = 0; i < bean.list.size(); i++) {
                String txt = bean.list.get(i).ctgTxt;
                MyTextView mBtn = new MyTextView(getContext());
                FlexboxLayout.LayoutParams param = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(34));
                param.rightMargin = ScreenUtil.getDipToPixel(10);
                param.bottomMargin = ScreenUtil.getDipToPixel(8);
                mBtn.setPadding(ScreenUtil.getDipToPixel(14), 0, ScreenUtil.getDipToPixel(14), 0);
                mBtn.setGravity(Gravity.CENTER);
                mBtn.setLayoutParams(param);
                mBtn.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
                mBtn.setText(TextUtils.isEmpty(txt) ? "" : txt);
                mBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mBtn.setTag(i);
                if (bean.list.get(i).selectYn.equals("Y")) {
                    mBtn.setTextColor(COLOR_OF_TXT_SELECT);
                    mBtn.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_select);
                    mBtn.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    mBtn.setTextColor(COLOR_OF_TXT_UN_SELECT);
                    mBtn.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
                    mBtn.setTypeface(Typeface.DEFAULT);
                }
                mBtn.setOnClickListener(this);
                flexBoxLayout.addView(mBtn);
            }
            if (!TextUtils.isEmpty(list.get(bean.selectIndex).gaStr) && mFragmentListener != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(list.get(bean.selectIndex).gaStr);
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
