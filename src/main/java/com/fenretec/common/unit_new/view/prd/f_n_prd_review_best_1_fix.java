/*
 * Shows a horizontal strip of category tabs built from the bound bean's category list, plus an
 * expandable panel that lays out the same categories in a wrapping flexbox. onBind clears every
 * stale isSelect flag except the one at bean.selectIndex, maps each cateNo to its index and builds
 * the tabs; a delayed task then reveals the view and scrolls to the selected tab. A layout-change
 * listener shows the open button and gradient only while the tabs are wider than the scroll view.
 * A tab click logs its tracking string and goes through updateUI, which moves the selection flags,
 * recolors the old and new tabs, scrolls and asks the fragment listener to move the list.
 * onNotifyAttached runs the same update from a cateNo without moving the list, and
 * bean.selectIndex, mSelectPosition and the items' isSelect flags are the shared selection state
 * that all of these keep in step.
 */
package com.fenretec.common.unit_new.view.prd;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_review_best_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class f_n_prd_review_best_1_fix extends ItemBaseView implements CategoryListener, View.OnClickListener, CollapsibleListItem {
    private ConstraintLayout mCtgOpenContainer;
    private LinearLayout mCtgCloseContainer;
    private LinearLayout mScrollContainer;

    private HorizontalScrollView mScrollView;

    private int mScrollWidth;
    private View dim;

    private static final int COLOR_OF_TXT_SELECT = Color.parseColor("#111111");
    private static final int COLOR_OF_TXT_UN_SELECT = Color.parseColor("#777777");

    private f_n_prd_review_best_1_bean bean;

    private ArrayList<f_n_prd_review_best_1_bean.categoryInfoItem> list;
    /**
     * Raw alias of bean.dataList.categoryInfo, set in onBind; each element is cast to
     * categoryInfoItem on read.
     */
    private ArrayList items;
    private ConstraintLayout btnCtgOpen;
    private ConstraintLayout btnCtgClose;
    private FlexboxLayout flexBoxLayout;
    private ImageView gradient;

    private Map<String, Integer> mCtgMap; // 카테고리 , 포지션
    private int mSelectPosition = 0; // 선택 포지션

    f_n_prd_review_best_1_fix(Context context) {
        super(context);
    }

    f_n_prd_review_best_1_fix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Depends on call order: updateUI calls this after bean.selectIndex holds the new tab but
     * before mSelectPosition is updated, so the first block styles the new tab and the second
     * unstyles the old one. For example, moving from 0 to 3 bolds child 3 and resets child 0. A
     * missing child makes findViewById fail on null, and that exception is only logged.
     */
    private void changeFocus() {

        try {
            ((TextView) mScrollContainer.getChildAt(bean.selectIndex).findViewById(AppResources.ViewIds.cateNm)).setTextColor(COLOR_OF_TXT_SELECT);
            ((TextView) mScrollContainer.getChildAt(bean.selectIndex).findViewById(AppResources.ViewIds.cateNm)).setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_select);
            ((TextView) mScrollContainer.getChildAt(bean.selectIndex).findViewById(AppResources.ViewIds.cateNm)).setTypeface(Typeface.DEFAULT_BOLD);

            ((TextView) mScrollContainer.getChildAt(mSelectPosition).findViewById(AppResources.ViewIds.cateNm)).setTextColor(COLOR_OF_TXT_UN_SELECT);
            ((TextView) mScrollContainer.getChildAt(mSelectPosition).findViewById(AppResources.ViewIds.cateNm)).setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
            ((TextView) mScrollContainer.getChildAt(mSelectPosition).findViewById(AppResources.ViewIds.cateNm)).setTypeface(Typeface.DEFAULT);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Swaps the collapsed bar for the open panel and reports true to the fragment listener;
     * collapsing undoes each step.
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
     * Rebuilds one inflated tab per category and styles it from the isSelect flags that onBind has
     * just set.
     */
    private void initScrollChildItem() {
        mScrollContainer.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            f_n_prd_review_best_1_bean.categoryInfoItem item = (f_n_prd_review_best_1_bean.categoryInfoItem) items.get(i);
            View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutIds.f_n_prd_review_best_1_item, null);
            MyTextView myTextView = view.findViewById(AppResources.ViewIds.cateNm);
            myTextView.setText(item.cateNm);

            if (item.isSelect) {
                myTextView.setTextColor(COLOR_OF_TXT_SELECT);
                myTextView.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_select);
                myTextView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                myTextView.setTextColor(COLOR_OF_TXT_UN_SELECT);
                myTextView.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
                myTextView.setTypeface(Typeface.DEFAULT);
            }

            // The index stored as the tag is what onClick reads back to know which category was
            // tapped.
            myTextView.setTag(i);
            myTextView.setOnClickListener(this);
            mScrollContainer.addView(view);
        }

        Logger.d(TAG, "bean.selectIndex = " + bean.selectIndex);

        // The 50 ms delay lets the new children be laid out, so getX in scrollToIndex gives real
        // positions; it also reveals the view that init left INVISIBLE.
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

        // Removing before adding keeps a rebind from registering the same listener twice.
        mScrollView.removeOnLayoutChangeListener(viewLayoutChangeListener);
        mScrollView.addOnLayoutChangeListener(viewLayoutChangeListener);
    }

    /**
     * openBind runs on an open-button click while this is false; init resets it.
     */
    private boolean ctgOpenBind = false;

    /**
     * Fills the flexbox panel with the same tabs as the strip, with 10dp right and 8dp bottom
     * padding so wrapped rows are spaced. Each tab carries its index tag and this listener, so a
     * panel tap takes the same path in onClick as a strip tap.
     */
    private void openBind() {
        try {
            flexBoxLayout.removeAllViews();

            for (int i = 0; i < bean.dataList.categoryInfo.size(); i++) {

                String cateNm = bean.dataList.categoryInfo.get(i).cateNm;

                f_n_prd_review_best_1_bean.categoryInfoItem item = (f_n_prd_review_best_1_bean.categoryInfoItem) items.get(i);
                View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutIds.f_n_prd_review_best_1_item, null);
                MyTextView myTextView = view.findViewById(AppResources.ViewIds.cateNm);
                myTextView.setText(item.cateNm);
                view.setPadding(0, 0, ScreenUtil.getDipToPixel(10), ScreenUtil.getDipToPixel(8));

                // TextUtils.isEmpty also covers null, so a missing name is shown as an empty
                // label.
                if (TextUtils.isEmpty(cateNm)) {
                    cateNm = "";
                }

                myTextView.setText(cateNm);
                myTextView.setTag(i);

                if (bean.dataList.categoryInfo.get(i).isSelect) {
                    myTextView.setTextColor(COLOR_OF_TXT_SELECT);
                    myTextView.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_select);
                    myTextView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    myTextView.setTextColor(COLOR_OF_TXT_UN_SELECT);
                    myTextView.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
                    myTextView.setTypeface(Typeface.DEFAULT);
                }

                myTextView.setOnClickListener(this);
                flexBoxLayout.addView(view);
            }

            if (!TextUtils.isEmpty(list.get(bean.selectIndex).gaStr)) {
                if (mFragmentListener != null) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(list.get(bean.selectIndex).gaStr);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Scrolls so the tab's left edge, its x inside the container, sits at the start of the view.
     * For a tab at x = 300 this calls scrollTo(300, 0), and HorizontalScrollView clamps that to
     * its maximum scroll. An index with no child gives a null from getChildAt, and the resulting
     * exception is only logged.
     */
    private void scrollToIndex(int index, boolean smooth) {

        try {
            int scrollX;

            if (mScrollWidth <= 0) {
                mScrollWidth = mScrollContainer.getWidth();
            }
            scrollX = (int) mScrollContainer.getChildAt(index).getX();

            if (smooth) {
                mScrollView.smoothScrollTo(scrollX, 0);
            } else {
                mScrollView.scrollTo(scrollX, 0);
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Shows the open button and gradient only when the tabs overflow: the content width plus 16dp
     * is compared with the scroll view's width. For example, with a 360px view, 350px of tabs and
     * 16dp at 48px, 360 < 398, so the button is shown.
     */
    private final View.OnLayoutChangeListener viewLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
            try {
                if (mScrollView.getMeasuredWidth() < mScrollView.getChildAt(0).getWidth() + ScreenUtil.getDipToPixel(16)) {

                    if (btnCtgOpen.getVisibility() != View.VISIBLE) {
                        // Set only when a visibility actually flips, so the delayed requestLayout
                        // is posted after a real change. The layout pass it triggers finds no flip
                        // and posts nothing more.
                        isLayoutChange = true;
                    }

                    btnCtgOpen.setVisibility(View.VISIBLE);
                    gradient.setVisibility(View.VISIBLE);

                } else {

                    if (btnCtgOpen.getVisibility() != View.GONE) {
                        isLayoutChange = true;
                    }

                    btnCtgOpen.setVisibility(View.GONE);
                    gradient.setVisibility(View.GONE);
                }

                if (isLayoutChange) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mScrollView.requestLayout();
                                isLayoutChange = false;
                            } catch (Exception e) {
                                Logger.e(TAG, e.getMessage());
                            }
                        }
                    }, 200);

                }

            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    };

    /**
     * True between expand and collapsing; onClick uses it to close the panel after a tab is picked
     * there.
     */
    private boolean isExpand = false;
    private boolean isLayoutChange = false;

    /**
     * Inflates the layout and registers this view as its own attach listener. The open panel
     * starts hidden and the whole view stays INVISIBLE until the first delayed scroll in
     * initScrollChildItem.
     */
    @Override
    public void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_prd_review_best_1_fix, this);
        mOnAttachListener = this;
        ctgOpenBind = false;
        mCtgMap = new HashMap<>();
        this.mScrollView = (HorizontalScrollView) findViewById(AppResources.ViewIds.scrollView);
        this.dim = (View) findViewById(AppResources.ViewIds.dim);
        this.mScrollContainer = (LinearLayout) findViewById(AppResources.ViewIds.scroll_position_container);
        this.mCtgOpenContainer = (ConstraintLayout) findViewById(AppResources.ViewIds.ctg_open_container);
        this.mCtgCloseContainer = (LinearLayout) findViewById(AppResources.ViewIds.ctg_close_container);
        this.flexBoxLayout = (FlexboxLayout) findViewById(AppResources.ViewIds.flexBoxLayout);
        this.gradient = (ImageView) findViewById(AppResources.ViewIds.gradient);
        this.btnCtgOpen = (ConstraintLayout) findViewById(AppResources.ViewIds.btn_ctg_open);
        this.btnCtgClose = (ConstraintLayout) findViewById(AppResources.ViewIds.btn_ctg_close);
        mCtgOpenContainer.setOnClickListener(this);
        mCtgCloseContainer.setOnClickListener(this);
        btnCtgOpen.setOnClickListener(this);
        btnCtgClose.setOnClickListener(this);
        dim.setOnClickListener(this);
        mCtgOpenContainer.setVisibility(View.GONE);
        mCtgCloseContainer.setVisibility(View.VISIBLE);
        this.list = new ArrayList<f_n_prd_review_best_1_bean.categoryInfoItem>();
        setVisibility(View.INVISIBLE);
    }

    /**
     * A null or wrongly typed value, or a selectIndex outside the list, ends in a logged exception
     * before any tabs are built.
     */
    @Override
    public void onBind(Object vo) {
        if (vo == null)
            return;

        try {
            bean = (f_n_prd_review_best_1_bean) vo;
            items = bean.dataList.categoryInfo;

            for (int i = 0; i < items.size(); i++) {
                f_n_prd_review_best_1_bean.categoryInfoItem item = (f_n_prd_review_best_1_bean.categoryInfoItem) items.get(i);
                // Maps cateNo to position for onNotifyAttached; if a cateNo repeats, the later
                // index overwrites the earlier one.
                mCtgMap.put(bean.dataList.categoryInfo.get(i).cateNo, i);

                // Clears stale flags left over from earlier selections, so after the next line
                // only selectIndex is marked.
                if (i != bean.selectIndex) {
                    if (item.isSelect)
                        item.isSelect = false;
                }
            }

            ((f_n_prd_review_best_1_bean.categoryInfoItem) items.get(bean.selectIndex)).isSelect = true;
            // Syncing this with the bound selection lets updateUI treat a tap on the current tab
            // as a no-op.
            mSelectPosition = bean.selectIndex;
            initScrollChildItem();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void subCtg(int index, String cateNo) {
    }

    /**
     * Moves the flags and bean.selectIndex, jumps without animation to the tab and moves the list
     * with a 52dp offset. It does not call changeFocus or update mSelectPosition. Reselecting the
     * current index does nothing, and any exception is dropped silently.
     */
    @Override
    public void ctg(int index) {
        if (bean == null)
            return;

        try {
            if (index != bean.selectIndex) {
                bean.dataList.categoryInfo.get(bean.selectIndex).isSelect = false;
                bean.dataList.categoryInfo.get(index).isSelect = true;
                bean.selectIndex = index;
                scrollToIndex(index, false);

                if (this.mFragmentListener != null) {
                    mFragmentListener.moveListCategoryTo(bean.dataList.categoryInfo.get(index).cateNo, ScreenUtil.getDipToPixel(52));
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        try {

            // Clicks on the containers themselves stop here; without this check they would reach
            // the last branch, which casts a view tag those containers do not carry.
            if (v.getId() == AppResources.ViewIds.ctg_open_container || v.getId() == AppResources.ViewIds.ctg_close_container) {
                Logger.d(TAG, "inside  click");
            } else if (v.getId() == AppResources.ViewIds.btn_ctg_open) {

                if (!ctgOpenBind) {
                    openBind();
                }

                expand();
            } else if (v.getId() == AppResources.ViewIds.btn_ctg_close || v.getId() == AppResources.ViewIds.dim) {
                collapsing();
            } else {
                // The tag is the category index set in initScrollChildItem or openBind.
                int pos = (int) v.getTag();

                WebManager.sharedManager().addUnitGaWebLogTracking(bean.dataList.categoryInfo.get(pos).gaStr);

                // Passing true makes updateUI also move the list to the picked category.
                updateUI(pos, true);

                if (isExpand) {
                    collapsing();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Resets the selection to the first category when the strip leaves the list. mIsAttached is
     * cleared before onNotifyAttached so that call does not echo notifyAttachedView back to the
     * listener.
     */
    @Override
    public void onDetachFromList() {
        bean.selectIndex = 0;

        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            mFragmentListener.hideViewOverList(getSid());
            mIsAttached = false;
            onNotifyAttached(bean.dataList.categoryInfo.get(0).cateNo);
        }
    }

    /**
     * Order matters here: the flags and bean.selectIndex change first, then changeFocus recolors
     * using the old mSelectPosition, and only then is mSelectPosition updated. For example, from 1
     * to 4: item 1 is cleared, item 4 is set, both tabs are restyled, the strip smooth-scrolls to
     * 4, the list moves with a 50dp offset when moveList is true, and mSelectPosition becomes 4.
     */
    private void updateUI(int index, boolean moveList) {
        if (mSelectPosition == index) {
            return;
        }

        Logger.d(TAG, index + " , " + mSelectPosition);

        ((f_n_prd_review_best_1_bean.categoryInfoItem) items.get(mSelectPosition)).isSelect = false;
        ((f_n_prd_review_best_1_bean.categoryInfoItem) items.get(index)).isSelect = true;
        bean.selectIndex = index;
        changeFocus();
        scrollToIndex(bean.selectIndex, true);

        if (this.mFragmentListener != null && moveList) {
            int pos = ScreenUtil.getDipToPixel(50);
            mFragmentListener.moveListCategoryTo(bean.dataList.categoryInfo.get(index).cateNo, pos);
        }

        mSelectPosition = bean.selectIndex;
    }

    @Override
    public boolean isAttached() {
        return false;
    }

    @Override
    public void onAttachToList() {
    }

    /**
     * Syncs the strip with the category the list reports. An unknown cateNo makes mCtgMap.get
     * return null, and unboxing it throws, which is caught and logged.
     */
    @Override
    public void onNotifyAttached(final String cateNo) {
        try {
            if (mCtgMap != null && mCtgMap.size() > 0) {
                int index = mCtgMap.get(cateNo);

                if (index >= 0) {
                    if (index == mSelectPosition) {
                        return;
                    }

                    // moveList is false because the list already drives this call, so moving it
                    // again is not needed.
                    updateUI(index, false);
                    if (mIsAttached && mFragmentListener != null) {
                        mFragmentListener.notifyAttachedView(cateNo);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Reverses expand: shows the collapsed bar, hides the panel and reports false to the fragment
     * listener.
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
    public boolean isLastAttach() {
        return false;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public int getFixedHeight() {
        return 0;
    }

    @Override
    public void movePositionTo(int index) {

    }

}
