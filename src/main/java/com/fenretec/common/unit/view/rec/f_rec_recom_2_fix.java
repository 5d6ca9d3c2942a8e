/*
 * Renders a horizontal strip of category tabs from the bound bean, plus an expandable panel that
 * lays out the same tabs as a wrapping flexbox grid. onBind resets the isSelect flags so that only
 * bean.selectIndex is marked. initScrollChildItem then rebuilds the strip, and after a 50 ms delay
 * it reveals the view and jumps to the selected tab. A tab tap from either layout goes through
 * onClick to updateUI, which restyles the tabs, smooth-scrolls and reports the position to
 * mHorizontalListener. The open and close buttons and the dim overlay switch between the two
 * containers, keeping isExpand and mFragmentListener's expanded state in step.
 */
package com.fenretec.common.unit.view.rec;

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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_recom_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class f_rec_recom_2_fix extends ItemBaseView implements View.OnClickListener, CollapsibleListItem {
    /**
     * Same reference as bean.list after onBind; elements are cast to f_rec_recom_2_bean.list
     * wherever they are read.
     */
    private ArrayList items;
    private int mDeviceWidth;
    /**
     * Filled lazily by scrollToIndex from the container's measured width; 0 means it has not been
     * read yet.
     */
    private int mScrollWidth;
    /**
     * Copied from bean.selectIndex in updateUI; changeFocus restyles the tab at this index as
     * unselected.
     */
    private int mSelectPosition = 0;
    private f_rec_recom_2_bean bean;
    private HorizontalScrollView mScrollView;
    private ArrayList<f_rec_recom_2_bean.list> list;
    private LinearLayout mCtgCloseContainer;
    private ConstraintLayout mCtgOpenContainer;
    private View dim;

    /**
     * Reset to false in init; onClick calls openBind before expanding whenever this is false.
     */
    private boolean ctgOpenBind = false;
    private LinearLayout mScrollContainer;
    private TextView mCtgOpenTitle;

    private ConstraintLayout btnCtgOpen;

    private ImageView btnCtgClose;

    private FlexboxLayout flexBoxLayout;
    /**
     * True between expand and collapsing; a tab tap checks it to close the open panel after
     * selection.
     */
    private boolean isExpand = false;


    f_rec_recom_2_fix(Context context) {
        super(context);
    }

    f_rec_recom_2_fix(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The list-layout callbacks below report zero height and a never-attached state, so this view
     * takes no part in that size and attach bookkeeping.
     */
    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public int getFixedHeight() {
        return 0;
    }

    @Override
    public boolean isAttached() {
        return false;
    }

    @Override
    public boolean isLastAttach() {
        return false;
    }

    @Override
    public void movePositionTo(int position) {

    }

    /**
     * Shows the strip, hides the grid panel and tells the fragment the panel is closed;
     * mFragmentListener must already be set, because this method has no try block of its own.
     */
    @Override
    public void collapsing() {
        isExpand = false;
        Logger.d(TAG, "collapse >>>>>>>>>> ");
        mCtgCloseContainer.setVisibility(View.VISIBLE);
        mCtgOpenContainer.setVisibility(View.GONE);
        mFragmentListener.attachCategoryExpand(false);
    }

    @Override
    public void onAttachToList() {
    }

    @Override
    public void onNotifyAttached(String position) {

    }

    /**
     * Called before any bind. The view starts collapsed and INVISIBLE, which keeps its layout
     * space, until the delayed runnable in initScrollChildItem makes it visible.
     */
    @Override
    public void init() {
        inflate(getContext(), AppResources.LayoutIds.f_etc_letit_conts_1_fix, this);
        // Registers this view as the base class's attach listener.
        mOnAttachListener = this;
        ctgOpenBind = false;
        mScrollView = findViewById(AppResources.ViewIds.scrollView);
        dim = findViewById(AppResources.ViewIds.dim);
        mScrollContainer = findViewById(AppResources.ViewIds.scroll_position_container);
        mCtgOpenContainer = findViewById(AppResources.ViewIds.ctg_open_container);
        mCtgCloseContainer = findViewById(AppResources.ViewIds.ctg_close_container);
        flexBoxLayout = findViewById(AppResources.ViewIds.flexBoxLayout);
        btnCtgOpen = findViewById(AppResources.ViewIds.btn_ctg_open);
        mCtgOpenTitle = findViewById(AppResources.ViewIds.ctg_open_title);
        btnCtgClose = findViewById(AppResources.ViewIds.btn_ctg_close);
        mCtgOpenContainer.setOnClickListener(this);
        mCtgCloseContainer.setOnClickListener(this);
        btnCtgOpen.setOnClickListener(this);
        btnCtgClose.setOnClickListener(this);
        dim.setOnClickListener(this);

        mCtgOpenContainer.setVisibility(GONE);
        mCtgCloseContainer.setVisibility(VISIBLE);
        list = new ArrayList<>();
        mDeviceWidth = ScreenUtil.getScreenWidth();
        setVisibility(View.INVISIBLE);
    }

    /**
     * Resetting selectIndex to 0 makes the next bind of this bean start on the first tab.
     * mIsAttached is cleared only when the fragment listener exists and the context is active.
     */
    @Override
    public void onDetachFromList() {
        bean.selectIndex = 0;
        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            mFragmentListener.hideViewOverList(getSid());
            mIsAttached =false;
        }
    }

    /**
     * A null obj is ignored and the previous content stays. For example, with four items and
     * selectIndex 2, the flags at 0, 1 and 3 are cleared and item 2 is set. An out-of-range
     * selectIndex throws inside the try, which is logged, and the strip is not rebuilt.
     */
    @Override
    public void onBind(Object obj) {
        if (obj == null)
            return;
        bean = (f_rec_recom_2_bean) obj;
        items = bean.list;
        try {
            for (int i = 0; i < items.size(); i++) {
                f_rec_recom_2_bean.list item = (f_rec_recom_2_bean.list) items.get(i);
                if (i != bean.selectIndex) {
                    if (item.isSelect)
                        item.isSelect = false;
                }
            }

            ((f_rec_recom_2_bean.list) items.get(bean.selectIndex)).isSelect = true;

            initScrollChildItem();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }


    /**
     * Rebuilds the strip from scratch: one MyTextView per item, 30dp tall, with 11dp side padding
     * and an 8dp right margin, styled selected or unselected from its isSelect flag.
     */
    private void initScrollChildItem() {
        mScrollContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            f_rec_recom_2_bean.list item = (f_rec_recom_2_bean.list) items.get(i);
            MyTextView tabItem = new MyTextView(getContext());
            tabItem.setText(item.tabTxt);
            tabItem.setPadding(ScreenUtil.getDipToPixel(11), 0, ScreenUtil.getDipToPixel(11), 0);
            tabItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tabItem.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(30));
            params.rightMargin = ScreenUtil.getDipToPixel(8);
            params.gravity = Gravity.CENTER;
            tabItem.setLayoutParams(params);

            if (item.isSelect) {
                tabItem.setTextColor(Color.parseColor("#ffffff"));
                tabItem.setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_select);
                tabItem.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tabItem.setTextColor(Color.parseColor("#111111"));
                tabItem.setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_unselect);
                tabItem.setTypeface(Typeface.DEFAULT);
            }
            // The tag is the item's index in bean.list; onClick reads it back to know which tab
            // was tapped.
            tabItem.setTag(i);
            tabItem.setOnClickListener(this);
            mScrollContainer.addView(tabItem);
        }

        Logger.d(TAG, "bean.selectIndex = " + bean.selectIndex);
        // show the view and jump to the selected tab once the children are laid out
        new Handler().postDelayed(new Runnable() {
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
     * Dispatches by view id, and container and button ids are tested first. Only tabs from the
     * strip or grid carry an int tag, so the container clicks must be caught before they reach the
     * tag branch.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == AppResources.ViewIds.ctg_open_container || v.getId() == AppResources.ViewIds.ctg_close_container) {
                Logger.d(TAG, "inside  click");
            } else if (v.getId() == AppResources.ViewIds.btn_ctg_open) {
                if (!ctgOpenBind) {
                    openBind();
                }
                expand();
            } else if (v.getId() == AppResources.ViewIds.btn_ctg_close || v.getId()==AppResources.ViewIds.dim) {
                collapsing();
            }else {
                // Any other view is a tab from the strip or the grid; both set their index as the
                // tag and this class as the listener.
                int tag = (int) v.getTag();
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(tag).gaStr);
                updateUI(tag);
                if(isExpand)
                    collapsing();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Fills the flexbox grid with one chip per entry, using 8dp right and bottom margins so that
     * wrapped rows keep a gap. The panel title is replaced only when txtBnrTit is non-empty.
     * Exceptions are logged, and the grid may then be left partly built.
     */
    private void openBind() {
        try {
            flexBoxLayout.removeAllViews();
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.txtBnrTit)) {
                    mCtgOpenTitle.setText(bean.txtBnrTit);
                }
            }
            for (int i = 0; i < bean.list.size(); i++) {
                String item = bean.list.get(i).tabTxt;
                MyTextView tabTxt = new MyTextView(getContext());
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(30));
                params.rightMargin = ScreenUtil.getDipToPixel(8);
                params.bottomMargin = ScreenUtil.getDipToPixel(8);
                tabTxt.setPadding(ScreenUtil.getDipToPixel(11), 0, ScreenUtil.getDipToPixel(11), 0);
                tabTxt.setGravity(Gravity.CENTER);
                tabTxt.setLayoutParams(params);
                tabTxt.setBackgroundResource(AppResources.DrawableIds.dvpr_txt_title_unselect);
                tabTxt.setText(TextUtils.isEmpty(item) ? "" : item);
                tabTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tabTxt.setTag(i);
                if (bean.list.get(i).isSelect) {
                    tabTxt.setTextColor(Color.parseColor("#ffffff"));
                    tabTxt.setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_select);
                    tabTxt.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tabTxt.setTextColor(Color.parseColor("#111111"));
                    tabTxt.setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_unselect);
                    tabTxt.setTypeface(Typeface.DEFAULT);

                }
                tabTxt.setOnClickListener(this);
                flexBoxLayout.addView(tabTxt);
            }
            // Sends the tracking string of the selected entry only when it is non-empty and a
            // fragment listener is present.
            if (!TextUtils.isEmpty(list.get(bean.selectIndex).gaStr) && mFragmentListener != null)
                WebManager.sharedManager().addUnitGaWebLogTracking(list.get(bean.selectIndex).gaStr);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Counterpart of collapsing: it hides the strip, shows the grid panel and reports true to
     * mFragmentListener. Here a failure is logged instead of being thrown.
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

    /**
     * Scrolls so that the chosen tab's left edge lines up with the strip's start; for example, a
     * child at x = 180px gives scrollTo(180, 0), and HorizontalScrollView clamps the position near
     * the end. If the index is out of range, getChildAt returns null and the exception is logged.
     */
    private void scrollToIndex(int index, boolean isSmooth) {
        try {
            if (mScrollWidth <= 0) {
                mScrollWidth = mScrollContainer.getWidth();
            }
            View sc = mScrollContainer.getChildAt(index);
            float scrollPosition = sc.getX();
            if (isSmooth) {
                mScrollView.smoothScrollTo((int) scrollPosition, 0);
            } else {
                mScrollView.scrollTo((int) scrollPosition, 0);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Compares against bean.selectIndex, so tapping that tab returns early with no restyle and no
     * listener call. Otherwise the isSelect flags change first, then the styles, then the scroll
     * position, and last the listener.
     */
    private void updateUI(int position) {
        mSelectPosition = bean.selectIndex;
        if (mSelectPosition == position) return;
        Logger.d(TAG, position + " , " + mSelectPosition);
        ((f_rec_recom_2_bean.list) items.get(mSelectPosition)).isSelect = false;
        ((f_rec_recom_2_bean.list) items.get(position)).isSelect = true;
        changeFocus(position);
        scrollToIndex(position, true);

        if (mHorizontalListener != null) {
            mHorizontalListener.ctg(position);
        }
    }

    /**
     * Restyles only the strip's children, not the grid chips. The new tab is styled before the old
     * one, and the two indices are never equal here because updateUI returns early in that case.
     */
    private void changeFocus(int currentPosition) {
        try {
            // 새로입력
            ((TextView) (this.mScrollContainer.getChildAt(currentPosition))).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) (this.mScrollContainer.getChildAt(currentPosition))).setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_select);
            ((TextView) (this.mScrollContainer.getChildAt(currentPosition))).setTypeface(Typeface.DEFAULT_BOLD);
            //이전 버튼
            ((TextView) (this.mScrollContainer.getChildAt(mSelectPosition))).setTextColor(Color.parseColor("#111111"));
            ((TextView) (this.mScrollContainer.getChildAt(mSelectPosition))).setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_unselect);
            ((TextView) (this.mScrollContainer.getChildAt(mSelectPosition))).setTypeface(Typeface.DEFAULT);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
