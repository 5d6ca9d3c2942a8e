/*
 * Shows a row of category chips for a display unit. onBind leaves exactly one list entry flagged
 * as selected and records each title's index, and initScrollChildItem builds tappable chips in a
 * horizontal strip that appears and scrolls to the selection after a short delay. The open button
 * builds the same chips into a wrapping flexbox panel, and expand swaps that panel in for the
 * strip; collapsing swaps it back, and both report the state to the fragment listener. A chip tap
 * logs its GA string, moves the highlight through updateUI and asks the fragment to reload the
 * unit from that chip's URL. onNotifyAttached and onDetachFromList move the selection by category
 * title without reloading.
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
import com.fenretec.common.unit.bean.dvpr.f_dvpr_cate_rank_gift_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 디스플레이 - 사은품/카테고리 가이드형
 *
 */
public class f_dvpr_cate_rank_gift_2_fix extends ItemBaseView implements View.OnClickListener, CollapsibleListItem {
    private ArrayList<f_dvpr_cate_rank_gift_2_bean.list> list;

    private f_dvpr_cate_rank_gift_2_bean bean;
    private LinearLayout mScrollContainer,mCtgCloseContainer;
    private ConstraintLayout mCtgOpenContainer;
    private HorizontalScrollView mScrollView;
    /**
     * Holds bean.list as a raw list, so entries are cast on every read. Their selectYn flags are
     * the selection state that all chip styling is built from.
     */
    private ArrayList items;
    private int mScrollWidth;
    private int mDeviceWidth;
    /**
     * Index of the chip currently styled as selected. updateUI and changeFocus read it as the
     * previous selection before it is overwritten.
     */
    private int mSelectPosition=0;

    /**
     * Maps a category title to its position and is filled in onBind. With duplicate titles the
     * later index wins, because put overwrites.
     */
    private Map<String,Integer> mCtgMap;

    private FlexboxLayout flexBoxLayout;

    private ConstraintLayout btnCtgOpen, btnCtgClose;
    private View dim;
    private boolean ctgOpenBind = false;
    /**
     * True while the flexbox panel is showing, so that a chip tap knows to collapse it after
     * reloading.
     */
    private boolean isExpand = false;

    f_dvpr_cate_rank_gift_2_fix(Context context) {
        super(context);
    }

    f_dvpr_cate_rank_gift_2_fix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        inflate(getContext(), AppResources.LayoutIds.common_dvpr_txt_title_fix, this);
        mOnAttachListener = this;

        ctgOpenBind = false;

        mCtgMap = new HashMap<>();
        mScrollView = (HorizontalScrollView)findViewById(AppResources.ViewIds.scrollView);
        dim = (View)findViewById(AppResources.ViewIds.dim);
        mScrollContainer = (LinearLayout)findViewById(AppResources.ViewIds.scroll_position_container);

        mCtgOpenContainer = (ConstraintLayout) findViewById(AppResources.ViewIds.ctg_open_container);
        mCtgCloseContainer = (LinearLayout) findViewById(AppResources.ViewIds.ctg_close_container);

        flexBoxLayout = (FlexboxLayout) findViewById(AppResources.ViewIds.flexBoxLayout);
        btnCtgOpen = (ConstraintLayout) findViewById(AppResources.ViewIds.btn_ctg_open);
        btnCtgClose = (ConstraintLayout) findViewById(AppResources.ViewIds.btn_ctg_close);

        mCtgOpenContainer.setOnClickListener(this);
        mCtgCloseContainer.setOnClickListener(this);
        btnCtgOpen.setOnClickListener(this);
        btnCtgClose.setOnClickListener(this);

        dim.setOnClickListener(this);

        mCtgOpenContainer.setVisibility(View.GONE);
        mCtgCloseContainer.setVisibility(View.VISIBLE);

        list = new ArrayList<>();
        mDeviceWidth = ScreenUtil.getScreenWidth();

        // 스크롤 항목 배치 후 노출 (initScrollChildItem 참고)
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBind(Object data) {
        // Null data leaves the previous chips and selection untouched.
        if (data == null) return;
        bean = (f_dvpr_cate_rank_gift_2_bean) data;
        items = bean.list;
        try {
            // Normalises the flags so that only bean.selectIndex ends up "Y". For example, with
            // selectIndex 2 and entries 0 and 2 flagged "Y", entry 0 is cleared here and entry 2
            // is set again just after the loop.
            for (int i = 0; i < items.size(); i++) {
                f_dvpr_cate_rank_gift_2_bean.list child = (f_dvpr_cate_rank_gift_2_bean.list)items.get(i);
                mCtgMap.put(bean.list.get(i).title,i);

                if (i != bean.selectIndex && child.selectYn.equals("Y")) {
                    child.selectYn = "N";
                }
            }
            // An out-of-range selectIndex throws here and is only logged, so the strip is not
            // rebuilt.
            f_dvpr_cate_rank_gift_2_bean.list child = (f_dvpr_cate_rank_gift_2_bean.list)items.get(bean.selectIndex);
            child.selectYn = "Y";
            mSelectPosition = bean.selectIndex;

            initScrollChildItem();

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Does nothing, so in this class the selection moves only through chip taps, onNotifyAttached
     * and onDetachFromList.
     */
    @Override
    public void movePositionTo(int position){
    }

    @Override
    public void onClick(View v) {
        try {
            // Taps on the two containers themselves only produce a debug log, which keeps them out
            // of the final chip branch.
            if (v.getId() == AppResources.ViewIds.ctg_open_container) {
                Logger.debug(TAG, "inside  click");
            } else if (v.getId() == AppResources.ViewIds.ctg_close_container) {
                Logger.debug(TAG, "inside  click");
            } else if (v.getId() == AppResources.ViewIds.btn_ctg_open) {
                // The flexbox panel is built from the current selectYn flags before it is shown.
                if (!ctgOpenBind) openBind();
                expand();
            } else if (v.getId() == AppResources.ViewIds.btn_ctg_close || v.getId() == AppResources.ViewIds.dim) {
                collapsing();
            } else {
                // Any other view is taken to be a chip from the strip or the panel, both tagged
                // with their Integer index in bean.list. A view without such a tag throws, and the
                // exception is only logged.
                int position = (int)v.getTag();
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(position).gaStr);
                // updateUI returns early when the tapped chip is already selected, but the GA log
                // and the reload below still run.
                updateUI(position, true);

                IndexPath idxPath = new IndexPath(mIndexPath.section, mIndexPath.item);
                mFragmentListener.reloadUnit(idxPath, getMeta(), bean.list.get(position).url, null, null, true, 1, true);

                if (isExpand) {
                    collapsing();
                }
            }
        }catch(Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    //collapsing , 접기 - 오픈된 카테고리 컨테이너 닫기 & 스크롤 뷰 노출
    @Override
    public void collapsing() {
        // isExpand is cleared first, so later chip taps do not try to collapse again.
        isExpand = false;
        Logger.debug(TAG, "collapse >>>>>>>>>> ");

        mCtgCloseContainer.setVisibility(View.VISIBLE);
        mCtgOpenContainer.setVisibility(View.GONE);

        mFragmentListener.attachCategoryExpand(false);
    }

    //expand , 펼치기 - 오픈된 카테고리 컨테이너 오픈 & 스크롤 뷰 숨김
    private void expand() {
        Logger.debug(TAG, "expand >>>>>>>>>> ");
        try {
            isExpand = true;
            mCtgCloseContainer.setVisibility(View.GONE);
            mCtgOpenContainer.setVisibility(View.VISIBLE);
            mFragmentListener.attachCategoryExpand(true);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    //카테고리 전체 오픈 (아이템 만들기) - 스크롤 대신 flexBoxLayout 레이아웃에 텍스트 콘테이너 아이템 붙여넣기
    private void openBind() {
        try {
            // Clearing first keeps a repeated open from stacking duplicate chips.
            flexBoxLayout.removeAllViews();
            for (int i = 0; i < bean.list.size(); i++) {
                //타이틀 맞춰넣기
                String ctg_title = bean.list.get(i).title;

                //아이템용 카테고리 텍스트 만들기
                MyTextView ctgItem = new MyTextView(getContext());
                // Uses the same 30dp-high, 11dp-padded chip as the strip, with an extra 8dp bottom
                // margin to space wrapped rows.
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(30));
                lp.rightMargin = ScreenUtil.getDipToPixel(8);
                lp.bottomMargin = ScreenUtil.getDipToPixel(8);
                ctgItem.setPadding(ScreenUtil.getDipToPixel(11),0,ScreenUtil.getDipToPixel(11),0);
                ctgItem.setGravity(Gravity.CENTER);
                ctgItem.setLayoutParams(lp);
                ctgItem.setBackgroundResource(AppResources.DrawableIds.dvpr_txt_title_unselect);

                ctgItem.setText(TextUtils.isEmpty(ctg_title) ? "" : ctg_title);
                ctgItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                // onClick reads this tag as the category index.
                ctgItem.setTag(i);
                if (bean.list.get(i).selectYn.equals("Y")) {
                    ctgItem.setTextColor(Color.parseColor("#ffffff"));
                    ctgItem.setBackgroundResource(AppResources.DrawableIds.dvpr_txt_title_select);
                    ctgItem.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    ctgItem.setTextColor(Color.parseColor("#111111"));
                    ctgItem.setBackgroundResource(AppResources.DrawableIds.dvpr_txt_title_unselect);
                    ctgItem.setTypeface(Typeface.DEFAULT);
                }
                ctgItem.setOnClickListener(this);
                flexBoxLayout.addView(ctgItem);
            }
            //선택된 아이템의 gaStr 체크하기
            if (!TextUtils.isEmpty(list.get(bean.selectIndex).gaStr) && mFragmentListener != null) {
                //GA 이벤트 전송
                WebManager.sharedManager().addUnitGaWebLogTracking(list.get(bean.selectIndex).gaStr);
            }
        }catch (Exception e){
            Logger.error(TAG, e.getMessage());
        }
    }
    
    private void initScrollChildItem() {
        // Rebuilds the strip from items on every bind, so chips never pile up across binds.
        mScrollContainer.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            f_dvpr_cate_rank_gift_2_bean.list child = (f_dvpr_cate_rank_gift_2_bean.list)items.get(i);

            MyTextView ctgItem = new MyTextView(getContext());
            ctgItem.setText(child.title);

            //padding 설정
            ctgItem.setPadding(ScreenUtil.getDipToPixel(11),0,ScreenUtil.getDipToPixel(11),0);
            ctgItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            ctgItem.setGravity(Gravity.CENTER);

            //all view 에 margin right 로 8dp 설정
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(30));
            lp.rightMargin = ScreenUtil.getDipToPixel(8);
            lp.gravity = Gravity.CENTER;
            ctgItem.setLayoutParams(lp);

            // Style comes from selectYn, so after onBind only the chip at bean.selectIndex is
            // white and bold on the selected background.
            if (child.selectYn.equals("Y")) {
                ctgItem.setTextColor(Color.parseColor("#ffffff"));
                ctgItem.setBackgroundResource(AppResources.DrawableIds.dvpr_txt_title_select);
                ctgItem.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                ctgItem.setTextColor(Color.parseColor("#111111"));
                ctgItem.setBackgroundResource(AppResources.DrawableIds.dvpr_txt_title_unselect);
                ctgItem.setTypeface(Typeface.DEFAULT);
            }

            ctgItem.setTag(i);
            ctgItem.setOnClickListener(this);

            mScrollContainer.addView(ctgItem);
        }

        Logger.debug(TAG, "bean.selectIndex = " + bean.selectIndex);
        // The 50ms post gives the new chips time to be laid out, so getX in scrollToIndex returns
        // real offsets. The unit is made visible only in this same step.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setVisibility(View.VISIBLE);
                    scrollToIndex(bean.selectIndex, false);
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                }
            }
        }, 50);
    }

    /**
     * Restyles only the two affected strip chips instead of rebuilding them, and flexbox chips are
     * not touched. Callers must update bean.selectIndex before calling and mSelectPosition after.
     * If both indexes are equal, the second block wins and the chip ends up unselected, which
     * updateUI's early return prevents.
     */
    private void changeFocus() {
        try {
            ((TextView) mScrollContainer.getChildAt(bean.selectIndex)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) mScrollContainer.getChildAt(bean.selectIndex)).setBackgroundResource(AppResources.DrawableIds.dvpr_txt_title_select);
            ((TextView) mScrollContainer.getChildAt(bean.selectIndex)).setTypeface(Typeface.DEFAULT_BOLD);

            ((TextView) mScrollContainer.getChildAt(mSelectPosition)).setTextColor(Color.parseColor("#111111"));
            ((TextView) mScrollContainer.getChildAt(mSelectPosition)).setBackgroundResource(AppResources.DrawableIds.dvpr_txt_title_unselect);
            ((TextView) mScrollContainer.getChildAt(mSelectPosition)).setTypeface(Typeface.DEFAULT);
        }catch(Exception e){
            Logger.error(TAG,e.getMessage());
        }
    }

    private void updateUI(int pos, boolean isAction) {
        // Reselecting the current index is a no-op, which also keeps changeFocus from unstyling
        // that chip.
        if(mSelectPosition == pos) return;

        Logger.debug(TAG, pos + " , " + mSelectPosition);

        //이전 선택 아이템 객체의 selectYn 상태 업데이트
        ((f_dvpr_cate_rank_gift_2_bean.list) items.get(mSelectPosition)).selectYn = "N";

        //현재 선택 아이템 객체의 selectYn 상태 체크
        ((f_dvpr_cate_rank_gift_2_bean.list) items.get(pos)).selectYn = "Y";

        bean.selectIndex = pos;

        changeFocus();

        // Splits the index into groups of three; for example, pos 7 gives sel_row 2 and sel_col 1.
        bean.sel_row = pos/3;
        bean.sel_col = pos%3;
        scrollToIndex(pos,true);

        if(mFragmentListener != null && isAction){
            ScreenUtil.getDipToPixel(50);
        }
        // Updated last because changeFocus above needs the old value.
        mSelectPosition = bean.selectIndex;
    }

    /**
     * Scrolls so that the chip's left edge, its x inside the container, meets the viewport's left
     * edge. The scroll is smooth for taps and instant on the initial bind, and an invalid idx is
     * caught and only logged.
     */
    private void scrollToIndex(int idx, boolean isSmooth) {

        try {
            if (mScrollWidth <= 0) mScrollWidth = mScrollContainer.getWidth();
            int pos = (int) mScrollContainer.getChildAt(idx).getX();

            if (isSmooth) mScrollView.smoothScrollTo(pos, 0);
            else mScrollView.scrollTo(pos, 0);
        }catch(Exception e){
            Logger.error(TAG, e.getMessage());
        }
    }

    //선택된 카테고리를 서브 카테고리에 반영함
    @Override
    public void onNotifyAttached(String headerTitle) {
        try{
            if(mCtgMap != null && mCtgMap.size()>0){
                // An unknown title fails in this lookup, and the catch leaves the selection
                // unchanged.
                int pos = mCtgMap.get(headerTitle);
                if(pos<0 || pos==mSelectPosition) return;
                // With isAction false, the highlight and scroll move but no reload or GA log is
                // sent.
                updateUI(pos, false);

                if(mIsAttached && mFragmentListener != null) {
                    mFragmentListener.notifyAttachedView(headerTitle);
                }
            }
        }catch(Exception e){
            Logger.error(TAG, e.getMessage());
        }
    }

    //List 내에서 부착된 상태를 해제
    @Override
    public void onDetachFromList() {
        bean.selectIndex = 0;
        if(mFragmentListener != null &&  EventUtil.isActive(getContext())) {
            mFragmentListener.hideViewOverList(getSid());
            mIsAttached = false;
            // Moves the strip highlight back to the first category. Because mIsAttached is already
            // false, this call does not forward notifyAttachedView.
            onNotifyAttached(bean.list.get(0).title);
        }
    }

    @Override
    public void onAttachToList() {

    }

    /**
     * In this class, isLastAttach and isAttached always report false, and both height getters
     * return 0.
     */
    @Override
    public boolean isLastAttach() {
        return false;
    }

    @Override
    public boolean isAttached() {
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
}
