/*
 * Renders a category tab bar for a list item: a horizontal strip of text chips built from the
 * bound bean's list, plus an expandable panel that lays out the same categories in a wrapping flex
 * grid. onBind normalises the selection flags, fills the ctgNo lookup and builds the strip. The
 * selection then changes either from a chip tap, where updateUI runs with showList true and asks
 * the fragment listener to move the list, or from the list side through onNotifyAttached, which
 * only restyles and scrolls. updateUI keeps mSelectPosition, bean.selectIndex and each item's
 * selectYn flag in step, and the open and close buttons swap the two containers and report the
 * state to the fragment listener.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.dvpr.common_dvpr_txt_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for the buttons, the containers, the dim overlay and each
 * generated chip, telling them apart by view id and, for chips, by an Integer tag.
 */
public class common_dvpr_txt_title_fix extends ItemBaseView implements View.OnClickListener, CollapsibleListItem {
    private LinearLayout mScrollContainer, mCtgCloseContainer;
    private ConstraintLayout mCtgOpenContainer, btnCtgOpen, btnCtgClose;
    private FlexboxLayout flexBoxLayout;
    private HorizontalScrollView mScrollView;
    private View dim;
    /**
     * Index of the chip currently styled as selected; updateUI reads it as the previous selection
     * and overwrites it only after restyling.
     */
    private int mSelectPosition = 0;
    private int mScrollWidth;
    private int mDeviceWidth;
    /**
     * Holds the same list as bean.list but untyped, so each read casts to
     * common_dvpr_txt_bean.list.
     */
    private ArrayList items;
    private common_dvpr_txt_bean bean;
    private ArrayList<common_dvpr_txt_bean.list> list;
    private static final int COLOR_OF_TXT_SELECT = Color.parseColor("#111111");
    private static final int COLOR_OF_TXT_UN_SELECT = Color.parseColor("#777777");
    /**
     * Guards openBind so the flex grid is built only while this flag is false; init resets it.
     */
    private boolean ctgOpenBind = false;
    private boolean isExpand=false;
    /**
     * Maps each category number to its index in bean.list; onBind fills it and onNotifyAttached
     * uses it to turn a ctgNo back into a position. A repeated ctgNo keeps the last index.
     */
    private Map<String, Integer> mCtgMap;

    common_dvpr_txt_title_fix(Context context) {
        super(context);
    }

    common_dvpr_txt_title_fix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        // The layout must be inflated into this view before the findViewById lookups below, or
        // they would return null.
        inflate(getContext(), AppResources.LayoutIds.common_dvpr_txt_title_fix, this);
        mOnAttachListener = this;
        ctgOpenBind = false;
        mCtgMap = new HashMap<>();
        mScrollView = findViewById(AppResources.ViewIds.scrollView);
        dim = findViewById(AppResources.ViewIds.dim);
        mScrollContainer = findViewById(AppResources.ViewIds.scroll_position_container);
        mCtgOpenContainer = findViewById(AppResources.ViewIds.ctg_open_container);
        mCtgCloseContainer = findViewById(AppResources.ViewIds.ctg_close_container);
        flexBoxLayout = findViewById(AppResources.ViewIds.flexBoxLayout);
        btnCtgOpen = findViewById(AppResources.ViewIds.btn_ctg_open);
        btnCtgClose = findViewById(AppResources.ViewIds.btn_ctg_close);

        mCtgOpenContainer.setOnClickListener(this);
        mCtgCloseContainer.setOnClickListener(this);
        btnCtgOpen.setOnClickListener(this);
        btnCtgClose.setOnClickListener(this);
        dim.setOnClickListener(this);


        // Starts collapsed, so only the closed container shows until expand() runs.
        mCtgOpenContainer.setVisibility(View.GONE);
        mCtgCloseContainer.setVisibility(View.VISIBLE);

        list=new ArrayList<>();
        mDeviceWidth = ScreenUtil.getScreenWidth();
        // Stays invisible until the delayed task in initScrollChildItem has scrolled to the
        // selection, so the strip does not appear at the wrong offset.
        setVisibility(View.INVISIBLE);
    }


    @Override
    public void onClick(View v) {
        try {
            // Taps on the containers themselves are only logged, so they do not fall through to
            // the chip branch, whose cast needs an Integer tag.
            if (v.getId() == AppResources.ViewIds.ctg_open_container || v.getId() == AppResources.ViewIds.ctg_close_container) {
                Logger.debug(TAG,"inside  click");
            } else if (v.getId() == AppResources.ViewIds.btn_ctg_open){
               // The flex grid is built lazily on the first open rather than in onBind.
               if(!ctgOpenBind){
                    openBind();
                }
                expand();
            } else if (v.getId() == AppResources.ViewIds.btn_ctg_close || v.getId() == AppResources.ViewIds.dim) {
               // The close button and the dim backdrop both collapse the panel.
               collapsing();
            } else {
                // category chip: its tag holds the list index
                int selectPosition = (int) v.getTag();
                // Tracking runs before updateUI, so it also fires when the tapped chip is already
                // selected.
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(selectPosition).gaStr);
                // showList is true, so the fragment listener scrolls the list to this category; if
                // the panel is open, it closes after the choice.
                updateUI(selectPosition, true);
                if (isExpand) collapsing();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onBind(Object data) {
        if (data == null) {
            return;
        }

        // The cast throws ClassCastException for any other type, and it sits outside the try.
        bean = (common_dvpr_txt_bean) data;
        items = bean.list;

        try {
            for (int i = 0; i < items.size(); i++) {
                common_dvpr_txt_bean.list item = (common_dvpr_txt_bean.list) items.get(i);


                     mCtgMap.put(bean.list.get(i).ctgNo,i);
                // Clears any stray "Y" flags, so after the next statement only the item at
                // selectIndex is marked selected. For example, flags Y,N,Y with selectIndex 1
                // become N,Y,N.
                if (i != bean.selectIndex && item.selectYn.equals("Y")) {
                    item.selectYn = "N";
                }
            }

            ((common_dvpr_txt_bean.list) items.get(bean.selectIndex)).selectYn = "Y";
            // Syncing mSelectPosition tells the first updateUI which chip to unstyle. If
            // selectIndex is out of range, the get above throws, the catch logs it and the strip
            // is not built.
            mSelectPosition = bean.selectIndex;


            initScrollChildItem();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    private void initScrollChildItem() {
        // Removing the old chips stops a rebind from appending duplicates; child index i must
        // equal list index i because changeFocus and scrollToIndex look children up by position.
        mScrollContainer.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            common_dvpr_txt_bean.list item = (common_dvpr_txt_bean.list) items.get(i);

            MyTextView textView = new MyTextView(getContext());
            textView.setText(item.ctgTxt);
            textView.setPadding(ScreenUtil.getDipToPixel(14F), 0, ScreenUtil.getDipToPixel(14F), 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
            textView.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams parser = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(34F));
            parser.rightMargin = ScreenUtil.getDipToPixel(10F);
            parser.gravity = Gravity.CENTER;
            textView.setLayoutParams(parser);

            // Style follows the selectYn flag set in onBind: bold dark text on the select
            // background, otherwise regular grey text.
            if (item.selectYn.equals("Y")) {
                textView.setTextColor(COLOR_OF_TXT_SELECT);
                textView.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_select);
                textView.setTypeface(Typeface.DEFAULT_BOLD);

            } else {
                textView.setTextColor(COLOR_OF_TXT_UN_SELECT);
                textView.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
                textView.setTypeface(Typeface.DEFAULT);
            }

            // The tag carries the list index back to onClick.
            textView.setTag(Integer.valueOf(i));
            textView.setOnClickListener(this);
            mScrollContainer.addView(textView);
        }

        Logger.debug(TAG, "bean.selectIndex = " + bean.selectIndex);

        // wait for layout so child positions are known before scrolling
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setVisibility(View.VISIBLE);
                    // The strip becomes visible and jumps without animation to the bound selection
                    // once the 50 ms delay has let it lay out.
                    scrollToIndex(bean.selectIndex, false);
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                }
            }
        }, 50);
    }

    private void openBind() {
        try {
            // Rebuilds the grid from scratch; its chips use the strip's size, padding and tag
            // scheme, so onClick handles both kinds alike.
            flexBoxLayout.removeAllViews();
            for (int j = 0; j < bean.list.size(); j++) {
                String text = bean.list.get(j).ctgTxt;
                MyTextView textView = new MyTextView(getContext());

                FlexboxLayout.LayoutParams parser = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(34F));
                parser.rightMargin = ScreenUtil.getDipToPixel(10F);
                parser.bottomMargin = ScreenUtil.getDipToPixel(8F);

                textView.setPadding(ScreenUtil.getDipToPixel(14F), 0, ScreenUtil.getDipToPixel(14F), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(parser);
                textView.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);


                // A null or empty ctgTxt shows as an empty chip.
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }

                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
                textView.setTag(j);


                // Selection styling here reflects the flags when the grid is built, because
                // changeFocus restyles only the horizontal strip's children.
                if (bean.list.get(j).selectYn.equals("Y")) {
                    textView.setTextColor(COLOR_OF_TXT_SELECT);
                    textView.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_select);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);

                } else {
                    textView.setTextColor(COLOR_OF_TXT_UN_SELECT);
                    textView.setBackgroundResource(AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
                    textView.setTypeface(Typeface.DEFAULT);
                }



                textView.setOnClickListener(this);
                flexBoxLayout.addView(textView);
            }


            if(!TextUtils.isEmpty(list.get(bean.selectIndex).gaStr) && mFragmentListener !=null){
                WebManager.sharedManager().addUnitGaWebLogTracking(list.get(bean.selectIndex).gaStr);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }


    @Override
    public void onAttachToList() {

    }

    @Override
    public void onDetachFromList() {
        // The selection resets to the first category whenever the view leaves the list.
        bean.selectIndex = 0;

        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            mFragmentListener.hideViewOverList(getSid());
            // mIsAttached is cleared before onNotifyAttached, so that call restyles the strip but
            // does not call notifyAttachedView back.
            mIsAttached = false;
            onNotifyAttached(bean.list.get(0).ctgNo);
        }
    }

    @Override
    public boolean isAttached() {
        // These are fixed answers for the CollapsibleListItem contract: never attached or last
        // attached, no move handling and zero heights.
        return false;
    }

    @Override
    public boolean isLastAttach() {
        return false;
    }

    @Override
    public void movePositionTo(int position) {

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
    public void onNotifyAttached(String ctgNo) {
        try {
            if (mCtgMap != null && mCtgMap.size() > 0) {

                // Unboxes the mapped index; an unknown ctgNo yields null, so the unboxing throws,
                // the catch logs it and the selection stays unchanged.
                int selectPosition = mCtgMap.get(ctgNo);
                if (selectPosition >= 0 && selectPosition != mSelectPosition) {
                    // showList is false because the list itself reported this category, so it is
                    // not told to move again.
                    updateUI(selectPosition, false);

                    if (mIsAttached && mFragmentListener != null) {

                        mFragmentListener.notifyAttachedView(ctgNo);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    private void updateUI(int selectPosition, boolean showList) {
        // Reselecting the current index does nothing: no restyle, no scroll and no list move.
        if (mSelectPosition == selectPosition) return;
        Logger.debug(TAG,selectPosition+" , "+mSelectPosition );
        ((common_dvpr_txt_bean.list) items.get(mSelectPosition)).selectYn = "N";
        ((common_dvpr_txt_bean.list) items.get(selectPosition)).selectYn = "Y";
        bean.selectIndex = selectPosition;
        // changeFocus must run while mSelectPosition still holds the old index, since it styles
        // bean.selectIndex as selected and mSelectPosition as unselected.
        changeFocus();

        // Row and column in a three-column grid; for example, index 7 gives row 2, column 1.
        bean.sel_row = bean.selectIndex / 3;
        bean.sel_col = bean.selectIndex % 3;


        scrollToIndex(bean.selectIndex, true);

        if (mFragmentListener != null && showList) {
            // The list is moved to the category with a 50 dp margin converted to pixels.
            int margin = ScreenUtil.getDipToPixel(50F);
            mFragmentListener.moveListCategoryTo(bean.list.get(selectPosition).ctgNo, margin);

        }

        mSelectPosition = bean.selectIndex;
    }

    private void changeFocus() {
        try {
            ((TextView) mScrollContainer.getChildAt(bean.selectIndex)).setTextColor(COLOR_OF_TXT_SELECT);
            ((TextView) mScrollContainer.getChildAt(bean.selectIndex)).setBackgroundResource( AppResources.DrawableIds.f_n_rnk_rt_best_2_select);
            ((TextView) mScrollContainer.getChildAt(bean.selectIndex)).setTypeface(Typeface.DEFAULT_BOLD);

            ((TextView) mScrollContainer.getChildAt(mSelectPosition)).setTextColor(COLOR_OF_TXT_UN_SELECT);
            ((TextView) mScrollContainer.getChildAt(mSelectPosition)).setBackgroundResource( AppResources.DrawableIds.f_n_rnk_rt_best_2_unselect);
            ((TextView) mScrollContainer.getChildAt(mSelectPosition)).setTypeface(Typeface.DEFAULT);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    private void scrollToIndex(int index, boolean smooth) {
        try {
            // Caches the container width the first time it is positive, since getWidth returns 0
            // before layout.
            if (mScrollWidth <= 0) mScrollWidth = mScrollContainer.getWidth();

            // getX is the chip's left edge inside the strip, so scrolling there puts that chip at
            // the left of the scroll view, with the scroll view clamping offsets past the end. A
            // missing child throws, and the catch logs it.
            int location = (int) mScrollContainer.getChildAt(index).getX();

            if (smooth) {
                mScrollView.smoothScrollTo(location, 0);
            } else {
                mScrollView.scrollTo(location, 0);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    private void expand() {
        Logger.debug(TAG, "expand >>>>>>>>>> " );
        try {
            // isExpand lets a chip tap in onClick know to collapse the panel afterwards.
            isExpand=true;
            mCtgCloseContainer.setVisibility(View.GONE);
            mCtgOpenContainer.setVisibility(View.VISIBLE);
            mFragmentListener.attachCategoryExpand(isExpand);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void collapsing() {

        isExpand=false;
        Logger.debug(TAG, "collapse >>>>>>>>>> ");
        mCtgCloseContainer.setVisibility(View.VISIBLE);
        mCtgOpenContainer.setVisibility(View.GONE);
        // Reports the collapsed state to the fragment listener; unlike expand, this runs outside a
        // try.
        mFragmentListener.attachCategoryExpand(isExpand);
    }


}
