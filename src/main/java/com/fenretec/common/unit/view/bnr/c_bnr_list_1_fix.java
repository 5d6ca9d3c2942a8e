/*
 * Shows the bound bean's categories as a horizontally scrolling strip of chips, plus an expandable
 * flexbox panel that lists the same categories. The selection is recorded in three places:
 * bean.selectIndex, mSelectPosition and each item's isSelect flag. updateUI changes all three
 * together, restyles the old and new chips through changeFocus, and scrolls the strip to the new
 * chip. The view starts invisible and becomes visible 50ms after binding, when it also jumps to
 * the selected chip. A chip tap logs the item's tracking string and moves the list to that
 * category. onNotifyAttached moves only the strip, to follow the list.
 */
package com.fenretec.common.unit.view.bnr;

import a3.AppResources;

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
import com.fenretec.common.unit.bean.bnr.c_bnr_list_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class c_bnr_list_1_fix extends ItemBaseView implements View.OnClickListener, CollapsibleListItem {

    /**
     * Untyped list of the bound bean's items, read with casts; the chip tags are indexes into it.
     */
    private ArrayList items;
    private ArrayList<c_bnr_list_1_bean.list> list;
    /**
     * Index of the chip currently styled as selected. It lags bean.selectIndex inside updateUI so
     * that changeFocus can restyle both the old chip and the new one.
     */
    private int mSelectPosition = 0;
    /**
     * Set false in init; while it is false, an open click runs openBind before expanding.
     */
    private boolean ctgOpenBind = false;
    /**
     * True while the full category panel is open; a chip click then also collapses it.
     */
    private boolean isExpand = false;

    private ConstraintLayout  mCtgOpenContainer;
    private LinearLayout mCtgCloseContainer;
    private ConstraintLayout btnCtgOpen, btnCtgClose;
    private FlexboxLayout flexBoxLayout;
    private LinearLayout mScrollContainer;
    private Map<String, Integer> mCtgMap;

    private View dim;
    private c_bnr_list_1_bean bean;
    private HorizontalScrollView mScrollView;

    private int mScrollWidth;
    private int mDeviceWidth;

    c_bnr_list_1_fix(Context context) {
        super(context);
    }
    c_bnr_list_1_fix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


      @Override
    public void init(){
        inflate(getContext(), AppResources.LayoutIds.common_dvpr_txt_title_fix,this);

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

        mCtgOpenContainer.setVisibility(View.GONE);
        mCtgCloseContainer.setVisibility(View.VISIBLE);

        list = new ArrayList<>();

        mDeviceWidth = ScreenUtil.getScreenWidth();
        // Starts hidden; the delayed runnable in initScrollChildItem makes it visible once the
        // chips are built.
        setVisibility(View.INVISIBLE);

    }

    @Override
    public void onBind(Object item){
        // A null item leaves the previous bind untouched.
        if( item == null ) return;

        bean = (c_bnr_list_1_bean) item;
        items = bean.list;

        try {
            // Records each item's category number against its index and clears stale isSelect
            // flags, so after the loop exactly the item at bean.selectIndex is marked. An index
            // outside the list throws and is logged, and then no chips are built.
            for(int i = 0; i < items.size(); i++) {
                c_bnr_list_1_bean.list b = (c_bnr_list_1_bean.list) items.get(i);
                mCtgMap.put(bean.list.get(i).ctgNo, i);
                if( i != bean.selectIndex && b.isSelect ) {
                    b.isSelect = false;
                }
            }
            ((c_bnr_list_1_bean.list)items.get(bean.selectIndex)).isSelect = true;
            mSelectPosition = bean.selectIndex;
            initScrollChildItem();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

    }


    /**
     * Rebuilds one chip per item in the strip, styled from isSelect. Each chip's tag is its index,
     * which onClick reads back.
     */
    private void initScrollChildItem(){
        mScrollContainer.removeAllViews();
        for( int i = 0; i < items.size(); i++ ) {
            c_bnr_list_1_bean.list info = (c_bnr_list_1_bean.list) items.get(i);

            MyTextView textView = new MyTextView(getContext());
            textView.setText(info.bannerTit);
            textView.setPadding(ScreenUtil.getDipToPixel(11), 0, ScreenUtil.getDipToPixel(11), 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(30));
            lp.rightMargin = ScreenUtil.getDipToPixel(8);
            lp.gravity = Gravity.CENTER;
            textView.setLayoutParams(lp);

            if( info.isSelect ) {
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackgroundResource(AppResources.DrawableIds.bnr_list_select);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTextColor(Color.parseColor("#111111"));
                textView.setBackgroundResource(AppResources.DrawableIds.bnr_list_unselect);
                textView.setTypeface(Typeface.DEFAULT);
            }

            textView.setTag(i);
            textView.setOnClickListener(this);
            mScrollContainer.addView(textView);
        }

        // scrollToIndex reads each chip's getX, which comes from layout, so showing the view and
        // scrolling run on a later message instead of right after addView.
        Logger.debug(TAG, "bean.selectIndex = "+bean.selectIndex);
        //50ms 뒤에 보이게 하고 선택 항목으로 스크롤
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    c_bnr_list_1_fix.this.setVisibility(View.VISIBLE);
                    scrollToIndex(bean.selectIndex, false);
                } catch(Exception e){
                    Logger.error(TAG, e.getMessage());
                }
            }
        }, 50);
    }

    @Override
    public boolean isLastAttach() {
        return false;
    }
    @Override
    public boolean isAttached() {
        // Reports false whatever mIsAttached holds.
        return false;
    }
    @Override
    public void onAttachToList() {
    }
    @Override
    public void onDetachFromList() {
        // Resets the selection to the first item, hides the overlay under this view's sid and
        // notifies with the first category; bean.list must hold at least one item here.
        bean.selectIndex = 0;

        if( mFragmentListener != null && EventUtil.isActive(getContext())) {

            mFragmentListener.hideViewOverList(getSid());
            mIsAttached = false;

            onNotifyAttached(bean.list.get(0).ctgNo);
        }
    }
    @Override
    public void onNotifyAttached(String ctgNo){
        try {
            if(mCtgMap != null && mCtgMap.size() > 0 ) {
                int index = mCtgMap.get(ctgNo);
                // A category already shown as selected is ignored; an unknown category throws when
                // unboxed and is logged.
                if( index < 0 || index == mSelectPosition ) return;
                // Passing false keeps updateUI from calling moveListCategoryTo, so following the
                // list does not move the list again.
                updateUI(index, false);

                if(mIsAttached && mFragmentListener != null) {
                    mFragmentListener.notifyAttachedView(ctgNo);
                }

            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());

        }
    }
    @Override
    public void movePositionTo(int pos){}
    @Override
    public int getFixedHeight() {
        return 0;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    /**
     * Styles the chip at bean.selectIndex as selected and the chip at mSelectPosition as
     * unselected. It must run after bean.selectIndex changes and before mSelectPosition does, as
     * updateUI orders it; when both are equal, that chip ends up unselected.
     */
    private void changeFocus(){
        try {
            ((TextView)mScrollContainer.getChildAt(bean.selectIndex)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView)mScrollContainer.getChildAt(bean.selectIndex)).setBackgroundResource(AppResources.DrawableIds.bnr_list_select);
            ((TextView)mScrollContainer.getChildAt(bean.selectIndex)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView)mScrollContainer.getChildAt(mSelectPosition)).setTextColor(Color.parseColor("#111111"));
            ((TextView)mScrollContainer.getChildAt(mSelectPosition)).setBackgroundResource(AppResources.DrawableIds.bnr_list_unselect);
            ((TextView)mScrollContainer.getChildAt(mSelectPosition)).setTypeface(Typeface.DEFAULT);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    private void scrollToIndex(int index, boolean smooth){
        try {
            // The container width is read once and kept while positive.
            if( mScrollWidth <= 0 ) {
                mScrollWidth = mScrollContainer.getWidth();
            }
            // Scrolls to the chip's x offset within the container; an index with no child throws
            // and is logged.
            int positionX = (int) mScrollContainer.getChildAt(index).getX();

            if( smooth ){
                mScrollView.smoothScrollTo(positionX,0);
            } else {
                mScrollView.scrollTo(positionX,0);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    private void expand(){
        Logger.debug(TAG, "expand >>>>>>>>>> ");
        try {

            // Swaps the collapsed bar for the open panel and tells the fragment listener; a null
            // listener throws here and is only logged.
            isExpand = true;
            mCtgCloseContainer.setVisibility(View.GONE);
            mCtgOpenContainer.setVisibility(View.VISIBLE);

            mFragmentListener.attachCategoryExpand(true);

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void collapsing() {
        // Reverses expand without a try block, so it needs a non-null fragment listener.
        isExpand = false;

        Logger.debug(TAG, "collapse >>>>>>>>>> ");
        mCtgCloseContainer.setVisibility(View.VISIBLE);
        mCtgOpenContainer.setVisibility(View.GONE);
        mFragmentListener.attachCategoryExpand(false);
    }

    /**
     * Keeps the three selection records in step. mSelectPosition is updated last, so changeFocus
     * still knows the old chip, and an unchanged position returns at once.
     */
    private void updateUI(int pos, boolean isFromList){
        if( mSelectPosition == pos ) return;
        Logger.debug(TAG, pos + " , "+ mSelectPosition);
        ((c_bnr_list_1_bean.list)items.get(mSelectPosition)).isSelect = false;
        ((c_bnr_list_1_bean.list)items.get(pos)).isSelect = true;
        bean.selectIndex = pos;

        changeFocus();

        // Row and column here use three items per row, for example index 7 gives row 2, column 1.
        int row = ((bean.selectIndex) / 3);
        int col = ((bean.selectIndex) % 3);
        bean.sel_row = row;
        bean.sel_col = col;

        scrollToIndex(bean.selectIndex, true);

        // Only selections made in this view move the list, with a 50dp offset.
        if(mFragmentListener != null && isFromList){
            int offset = ScreenUtil.getDipToPixel(50);
            mFragmentListener.moveListCategoryTo(bean.list.get(pos).ctgNo, offset);
        }

        mSelectPosition = bean.selectIndex;
    }

    @Override
    public void onClick(View view) {
        try {
            // Taps on the two containers themselves stop here with a log. Without this branch they
            // would reach the chip branch, whose cast of an untagged view's tag throws.
            if (view.getId() == AppResources.ViewIds.ctg_open_container || view.getId() == AppResources.ViewIds.ctg_close_container){
                Logger.debug(TAG, "inside  click");
            }else if (view.getId() == AppResources.ViewIds.btn_ctg_open){
                // Builds the panel's chips before expanding while ctgOpenBind is false.
                if(!ctgOpenBind){
                    openBind();
                }
                expand();
            }else if(view.getId() == AppResources.ViewIds.btn_ctg_close || view.getId() == AppResources.ViewIds.dim){
                collapsing();
            }else{
                // Any other view is a chip from the strip or the panel, and its tag is the item
                // index. The tracking string is logged before the selection changes, and an open
                // panel is closed after it.
                int pos = (int) view.getTag();
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(pos).gaStr);
                updateUI(pos, true);
                if(isExpand) collapsing();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

    }

    /**
     * Fills the flexbox panel with one wrapping chip per item, styled from isSelect and tagged
     * with its index. Its taps go through the same chip branch of onClick as the strip.
     */
    private void openBind(){
        try {
            flexBoxLayout.removeAllViews();
            for( int i = 0; i < bean.list.size(); i++ ) {
                String categoryName = bean.list.get(i).bannerTit;
                MyTextView textView = new MyTextView(getContext());
                ViewGroup.MarginLayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(30));
                lp.rightMargin = ScreenUtil.getDipToPixel(8);
                lp.bottomMargin = ScreenUtil.getDipToPixel(8);
                textView.setPadding(ScreenUtil.getDipToPixel(11), 0, ScreenUtil.getDipToPixel(11), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(lp);
                textView.setBackgroundResource(AppResources.DrawableIds.bnr_list_unselect);
                // A missing title shows as empty text.
                textView.setText(TextUtils.isEmpty(categoryName) ? "" : categoryName);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setTag(i);

                if( bean.list.get(i).isSelect ) {
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setBackgroundResource(AppResources.DrawableIds.bnr_list_select);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    textView.setTextColor(Color.parseColor("#111111"));
                    textView.setBackgroundResource(AppResources.DrawableIds.bnr_list_unselect);
                    textView.setTypeface(Typeface.DEFAULT);
                }

                textView.setOnClickListener(this);
                flexBoxLayout.addView(textView);
            }

            if( !TextUtils.isEmpty(list.get(bean.selectIndex).gaStr) && mFragmentListener != null ) {
                WebManager.sharedManager().addUnitGaWebLogTracking(list.get(bean.selectIndex).gaStr);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

    }
}
