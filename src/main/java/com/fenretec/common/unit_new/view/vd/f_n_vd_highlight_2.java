/*
 * Shows a paging control for a highlight list split into pages of SHOW_ITEM_COUNT items. onBind
 * computes the last page index from bean.list.data and shows the control only when the items
 * overflow one page. On each tap of reset, onClick advances bean.currentIndex, wrapping to 0 after
 * the last page, then refreshes the numbers. It then logs gaStr21 and asks mFragmentListener to
 * re-filter the target unit. The current page is stored in the bean, so rebinding the same bean
 * keeps the position.
 */
package com.fenretec.common.unit_new.view.vd;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_highlight_2_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_vd_highlight_2 extends ItemBaseView implements View.OnClickListener{
    private f_n_vd_highlight_2_bean bean;

    private LinearLayout reset;
    private MyTextView buttonText;
    private MyTextView currentPage;
    private MyTextView totalPage;
    /**
     * Zero-based index of the last page, so the displayed total page count is this value plus one.
     */
    private int totalPageIndex;
    /**
     * Items per page; it is used both for paging and for deciding whether the control is shown.
     */
    public int SHOW_ITEM_COUNT = 3;

    public f_n_vd_highlight_2(Context context) {super(context);}
    public f_n_vd_highlight_2(Context context, AttributeSet attrs) {super(context, attrs);}

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_vd_highlight_2,this);

        reset = (LinearLayout)findViewById(AppResources.ViewIds.reset);
        buttonText = (MyTextView)findViewById(AppResources.ViewIds.buttonText);
        currentPage = (MyTextView)findViewById(AppResources.ViewIds.currentPage);
        totalPage = (MyTextView)findViewById(AppResources.ViewIds.totalPage);

        reset.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        if (obj == null) return;
        try {
            bean = (f_n_vd_highlight_2_bean) obj;

            if(bean.list != null && bean.list.data.size() > 0){
                // This is ceil(size / SHOW_ITEM_COUNT) - 1. With 3 per page: 7 items gives a
                // remainder of 1, so 7 / 3 = 2. 6 items gives no remainder, so 6 / 3 - 1 = 1. 2
                // items gives 2 / 3 = 0.
                totalPageIndex = bean.list.data.size() % SHOW_ITEM_COUNT > 0 ? bean.list.data.size() / SHOW_ITEM_COUNT : bean.list.data.size() / SHOW_ITEM_COUNT -1;
            }else{
                // A null list or an empty data list is treated as a single page.
                totalPageIndex = 0;
            }

            buttonText.setText(bean.buttonText);

            if(reset == null)
                return;
            // Three items or fewer fit on one page, so the control is hidden. With 4 items it
            // appears and shows a total of 2.
            if(bean.list != null && bean.list.data.size() > SHOW_ITEM_COUNT){
                reset.setVisibility(View.VISIBLE);
                reset.setOnClickListener(this);
                if(currentPage != null){
                    // currentIndex is zero-based, so showing it plus one gives pages 1 to
                    // totalPageIndex + 1.
                    currentPage.setText(""+(bean.currentIndex+1));
                }
                if(totalPage != null){
                    totalPage.setText(""+(totalPageIndex+1));
                }
            }else{
                reset.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.reset) {
            // The page index cycles: with totalPageIndex 2, successive taps move 0 to 1, 1 to 2,
            // then 2 back to 0.
            if(bean.currentIndex < totalPageIndex){
                bean.currentIndex++;
            }else{
                bean.currentIndex = 0;
            }

            if(currentPage != null){
                currentPage.setText(""+(bean.currentIndex+1));
            }
            if(totalPage != null){
                totalPage.setText(""+(totalPageIndex+1));
            }

            // The page labels are updated before this point, so they change even without a
            // listener. filterFrom receives the new index, the item and section from mIndexPath,
            // refreshTargetSid and the whole list.
            if (mFragmentListener != null && bean != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr21);
                mFragmentListener.filterFrom(bean.currentIndex, mIndexPath.item, mIndexPath.section, bean.refreshTargetSid, bean.list);
            }
        }
    }
}
