/*
 * Renders a horizontal strip of category chips and an expandable panel of wrapping chips, keeping
 * one category selected and in step with a list driven through mFragmentListener. onBind stores
 * the bean, maps each ctg_disp_no to its index, normalises the isSelect flags and rebuilds the
 * strip; the open button builds the panel and expands it. Tapping a chip records its gaStr,
 * restyles the old and new chip, scrolls the strip and asks the listener to move the list.
 * onNotifyAttached applies a selection reported from the list side without moving the list back.
 */
package com.fenretec.common.unit.view.etc;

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
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_1_bean;
import com.fenretec.common.util.ActivityUtil;
import com.fenretec.common.util.LogUtil;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class f_etc_letit_conts_1_fix extends ItemBaseView implements View.OnClickListener, CollapsibleListItem {
    private int mScrollWidth;
    /**
     * Index of the chip currently styled as selected; inside updateUI it trails
     * bean.currentSelectIndex so changeFocus can still find the old chip, and it catches up only
     * at the end.
     */
    private int mSelectPosition = 0;
    private int mDeviceWidth;

    private HorizontalScrollView mScrollView;
    private View dim;
    private LinearLayout mScrollContainer;
    private ConstraintLayout mCtgOpenContainer;
    private LinearLayout mCtgCloseContainer;
    /**
     * Same list object as bean.list, held untyped, so entries are cast to letit_ctg_list_inner
     * when read.
     */
    private ArrayList items;
    /**
     * Maps each category's ctg_disp_no to its position in bean.list, so onNotifyAttached can turn
     * a list-side id into a chip index; a repeated ctg_disp_no keeps the last index.
     */
    private Map<String, Integer> mCtgMap;
    private FlexboxLayout flexBoxLayout;
    private ConstraintLayout btnCtgOpen;
    private TextView mCtgOpenTitle;
    private ImageView btnCtgClose;
    /**
     * Nothing in this class sets this to true, so openBind runs on every open tap and the panel
     * always reflects the current isSelect flags.
     */
    private boolean ctgOpenBind = false;
    private boolean isExpand = false;
    private ArrayList<f_etc_letit_conts_1_bean.letit_ctg_list_inner> list;
    private f_etc_letit_conts_1_bean bean;

    f_etc_letit_conts_1_fix(Context context) {
        super(context);
    }

    f_etc_letit_conts_1_fix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restyles just two chips instead of rebuilding the strip: the one at bean.currentSelectIndex
     * gets the selected look, the one at mSelectPosition the unselected look. It must run after
     * bean.currentSelectIndex changes but before mSelectPosition does; if both indices were equal
     * the unselect calls run last and leave no chip highlighted. A missing child makes the call
     * throw, which is logged.
     */
    private void changeFocus() {
        try {
            ((TextView) mScrollContainer.getChildAt(bean.currentSelectIndex)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) mScrollContainer.getChildAt(bean.currentSelectIndex)).setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_select);
            ((TextView) mScrollContainer.getChildAt(bean.currentSelectIndex)).setTypeface(Typeface.DEFAULT_BOLD);


            ((TextView) mScrollContainer.getChildAt(mSelectPosition)).setTextColor(Color.parseColor("#111111"));
            ((TextView) mScrollContainer.getChildAt(mSelectPosition)).setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_unselect);
            ((TextView) mScrollContainer.getChildAt(mSelectPosition)).setTypeface(Typeface.DEFAULT);

        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * isExpand is set before the containers swap so a later chip tap knows to collapse; if the
     * listener is null the views are still switched and the failure is only logged.
     */
    private void expand() {
        LogUtil.d(TAG, "expand >>>>>>>>>> ");
        try {
            isExpand = true;
            mCtgCloseContainer.setVisibility(View.GONE);
            mCtgOpenContainer.setVisibility(VISIBLE);
            mFragmentListener.attachCategoryExpand(true);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void collapsing() {
        // Reverse of expand; reached from the close button, the dim view, and after any chip tap
        // while the panel is open.
        isExpand = false;
        LogUtil.d(TAG, "collapse >>>>>>>>>> ");
        mCtgCloseContainer.setVisibility(View.VISIBLE);
        mCtgOpenContainer.setVisibility(View.GONE);
        mFragmentListener.attachCategoryExpand(false);
    }

    @Override
    public void onAttachToList() {
    }

    @Override
    public void onDetachFromList() {
        // Resets the selection to the first category when the unit leaves the list. mIsAttached is
        // cleared before onNotifyAttached, so the resulting updateUI(0, false) restyles the strip
        // without notifyAttachedView and without moving the list.
        bean.currentSelectIndex = 0;
        if (mFragmentListener != null && ActivityUtil.isActive(getContext())) {
            mFragmentListener.hideViewOverList(this.getSid());
            mIsAttached = false;
            onNotifyAttached(bean.list.get(0).ctg_disp_no);
        }
    }

    @Override
    public void init() {
        // The view starts INVISIBLE and becomes visible only in the delayed task posted by
        // initScrollChildItem, after the strip has been scrolled to the selected chip.
        View.inflate(getContext(), AppResources.LayoutIds.f_etc_letit_conts_1_fix, this);
        mOnAttachListener = this;
        ctgOpenBind = false;
        mCtgMap = new HashMap<>();
        this.mScrollView = (HorizontalScrollView) findViewById(AppResources.ViewIds.scrollView);
        this.dim = (View) findViewById(AppResources.ViewIds.dim);
        this.mScrollContainer = (LinearLayout) findViewById(AppResources.ViewIds.scroll_position_container);
        this.mCtgOpenContainer = (ConstraintLayout) findViewById(AppResources.ViewIds.ctg_open_container);
        this.mCtgCloseContainer = (LinearLayout) findViewById(AppResources.ViewIds.ctg_close_container);
        this.flexBoxLayout = (FlexboxLayout) findViewById(AppResources.ViewIds.flexBoxLayout);
        this.btnCtgOpen = (ConstraintLayout) findViewById(AppResources.ViewIds.btn_ctg_open);
        this.mCtgOpenTitle = (TextView) findViewById(AppResources.ViewIds.ctg_open_title);
        this.btnCtgClose = (ImageView) findViewById(AppResources.ViewIds.btn_ctg_close);
        // The containers get listeners so taps on their empty space are consumed here; onClick
        // only logs them.
        mCtgOpenContainer.setOnClickListener(this);
        mCtgCloseContainer.setOnClickListener(this);
        btnCtgOpen.setOnClickListener(this);
        btnCtgClose.setOnClickListener(this);
        dim.setOnClickListener(this);
        mCtgOpenContainer.setVisibility(View.GONE);
        mCtgCloseContainer.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        mDeviceWidth = DisplayUtil.getScreenWidth();
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBind(Object obj) {
        // Null input leaves the previous bean and views untouched.
        if (obj == null) {
            return;
        }
        bean = (f_etc_letit_conts_1_bean) obj;
        items = bean.list;

        try {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                f_etc_letit_conts_1_bean.letit_ctg_list_inner inner = (f_etc_letit_conts_1_bean.letit_ctg_list_inner) items.get(i);
                // Example: ctg_disp_no values A, B, C give {A=0, B=1, C=2}; entries other than
                // currentSelectIndex lose a stale isSelect, so at most one chip is styled as
                // selected.
                mCtgMap.put(bean.list.get(i).ctg_disp_no, i);
                if (i != bean.currentSelectIndex && inner.isSelect) {
                    inner.isSelect = false;
                }
            }

            ((f_etc_letit_conts_1_bean.letit_ctg_list_inner) items.get(bean.currentSelectIndex)).isSelect = true;

            // An empty list or an out-of-range currentSelectIndex throws on the line above; the
            // exception is logged, the strip is not rebuilt, and on a first bind the view stays
            // invisible.
            initScrollChildItem();

            // Set only after the strip is rebuilt, so the next updateUI treats this index as the
            // previously selected chip.
            mSelectPosition = bean.currentSelectIndex;

        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }

    }


    /**
     * Rebuilds one chip per entry, each tagged with its index so onClick can map a tap back to
     * bean.list.
     */
    private void initScrollChildItem() {
        mScrollContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            f_etc_letit_conts_1_bean.letit_ctg_list_inner inner = (f_etc_letit_conts_1_bean.letit_ctg_list_inner) items.get(i);
            MyTextView textView = new MyTextView(getContext());
            textView.setText(inner.ctgNm);
            textView.setPadding(DisplayUtil.getDipToPixel(11), 0, DisplayUtil.getDipToPixel(11), 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            final LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    DisplayUtil.getDipToPixel(30));
            vlp.rightMargin = DisplayUtil.getDipToPixel(8);
            vlp.gravity = Gravity.CENTER;
            textView.setLayoutParams(vlp);
            if (inner.isSelect) {
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_select);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTextColor(Color.parseColor("#111111"));
                textView.setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_unselect);
                textView.setTypeface(Typeface.DEFAULT);
            }
            textView.setTag(i);
            textView.setOnClickListener(this);
            mScrollContainer.addView(textView);
        }
        LogUtil.d(TAG, "bean.selectIndex = " + bean.currentSelectIndex);
        // The scroll is posted 50 ms later because the chips just added have not been laid out yet
        // and getX would not give their real positions; the same task makes the view visible.
        final Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                try {
                    setVisibility(View.VISIBLE);
                    scrollToIndex(bean.currentSelectIndex, false);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        };
        handler.postDelayed(r, 50);
    }

    /**
     * Fills the wrapping panel with one chip per category, tagged with its index like the strip
     * chips so both share onClick's index branch. The title is replaced only when txtBnrTit is
     * non-empty, otherwise the previous text remains. An exception anywhere in the block is logged
     * and stops further chips from being added.
     */
    private void openBind() {

        try {
            flexBoxLayout.removeAllViews();
            // 타이틀 설정
            if (bean != null && !TextUtils.isEmpty(bean.txtBnrTit)) {
                mCtgOpenTitle.setText(bean.txtBnrTit);
            }
            for (int i = 0; i < bean.list.size(); i++) {
                String contents = bean.list.get(i).ctgNm;

                MyTextView flexText = new MyTextView(getContext());

                android.view.ViewGroup.MarginLayoutParams flexParams = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        DisplayUtil.getDipToPixel(30));
                flexParams.rightMargin = DisplayUtil.getDipToPixel(8);
                flexParams.bottomMargin = DisplayUtil.getDipToPixel(8);
                flexText.setPadding(DisplayUtil.getDipToPixel(11), 0, DisplayUtil.getDipToPixel(11), 0);
                flexText.setGravity(Gravity.CENTER);
                flexText.setLayoutParams(flexParams);
                flexText.setBackgroundResource(AppResources.DrawableIds.dvpr_txt_title_unselect);
                // A null or empty ctgNm is shown as an empty chip.
                if (TextUtils.isEmpty(contents))
                    contents = "";
                flexText.setText(contents);
                flexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                flexText.setTag(i);
                if (bean.list.get(i).isSelect) {
                    flexText.setTextColor(Color.parseColor("#ffffff"));
                    flexText.setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_select);
                    flexText.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    flexText.setTextColor(Color.parseColor("#111111"));
                    flexText.setBackgroundResource(AppResources.DrawableIds.f_etc_letit_conts_1_unselect);
                    flexText.setTypeface(Typeface.DEFAULT);
                }
                flexText.setOnClickListener(this);
                flexBoxLayout.addView(flexText);
            }
            if (!TextUtils.isEmpty(list.get(bean.currentSelectIndex).gaStr) && mFragmentListener != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(list.get(bean.currentSelectIndex).gaStr);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == AppResources.ViewIds.ctg_open_container || v.getId() == AppResources.ViewIds.ctg_close_container) {
                LogUtil.d(TAG, "inside  click");


            } else if (v.getId() == AppResources.ViewIds.btn_ctg_open) {
                if (!ctgOpenBind) {
                    openBind();
                }
                expand();
            } else if (v.getId() == AppResources.ViewIds.btn_ctg_close || v.getId() == AppResources.ViewIds.dim) {
                collapsing();
            } else {
                int index = (int) v.getTag();
                // Tracking is sent before updateUI, so it is recorded even when the tapped chip is
                // already selected and updateUI returns early.
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(index).gaStr);
                updateUI(index, true);
                // A tap on a panel chip closes the panel; taps on the strip while collapsed skip
                // this.
                if (isExpand) {
                    collapsing();
                }
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }

    }

    /**
     * Moves the selection from mSelectPosition to index: flips the two isSelect flags, advances
     * bean.currentSelectIndex, restyles via changeFocus, smooth-scrolls the strip and, when isMove
     * is true, asks the listener to scroll the list. isMove is true for taps and false when the
     * list itself reported the category, so the list is not moved back at itself.
     */
    private void updateUI(int index, boolean isMove) {
        if (mSelectPosition == index) return;
        LogUtil.d(TAG, index + " , " + mSelectPosition);
        ((f_etc_letit_conts_1_bean.letit_ctg_list_inner) items.get(mSelectPosition)).isSelect = false;
        ((f_etc_letit_conts_1_bean.letit_ctg_list_inner) items.get(index)).isSelect = true;
        bean.currentSelectIndex = index;

        // 이전에 선택된 카테고리만 선택 해제하고 새 카테고리를 선택 상태로 변경
        changeFocus();

        scrollToIndex(bean.currentSelectIndex, true);
        if (mFragmentListener != null && isMove) {
            // Offset sent with the category id: 50 dp normally, 50 − 11 = 39 dp for index 0; at
            // density 2 that is about 100 px versus 78 px.
            int mlistTop = DisplayUtil.getDipToPixel(50);
            if (index == 0) { // 첫번째 카테고리 선택 시 이동 오프셋에서 11dp를 뺌
                mlistTop = DisplayUtil.getDipToPixel(50) - DisplayUtil.getDipToPixel(11);
            }
            mFragmentListener.moveListCategoryTo(bean.list.get(index).ctg_disp_no, mlistTop);
        }
        // Updated last, after changeFocus has used the old value.
        mSelectPosition = bean.currentSelectIndex;
    }

    @Override
    public void movePositionTo(int yPosition) {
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

    @Override
    public boolean isLastAttach() {
        return false;
    }

    @Override
    public void onNotifyAttached(String sid) {
        try {
            if (mCtgMap != null && mCtgMap.size() > 0) {
                int position = mCtgMap.get(sid);
                if (position >= 0) {
                    if (position == mSelectPosition) {
                        return;
                    }
                    updateUI(position, false);
                    if (mIsAttached && mFragmentListener != null) {
                        mFragmentListener.notifyAttachedView(sid);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Scrolls so the chosen chip's left edge lines up with the strip's left edge: a chip at getX
     * 240 px scrolls the strip to x = 240, which HorizontalScrollView clamps to its range near the
     * end. A missing child at index throws and is logged.
     */
    private void scrollToIndex(int index, boolean smoothScroll) {
        try {
            if (mScrollWidth <= 0)
                mScrollWidth = mScrollContainer.getWidth();
            int xPosition = 0;
            float posX = mScrollContainer.getChildAt(index).getX();
            xPosition = (int) posX;
            if (smoothScroll) {
                mScrollView.smoothScrollTo(xPosition, 0);
            } else {
                mScrollView.scrollTo(xPosition, 0);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }
}
