/*
 * Pager button under a list of previous VOD episodes. On bind it works out the last page index
 * from the list size in groups of SHOW_ITEM_COUNT, fills the "current / total" labels, and hides
 * the button when the list fits on one page. Each click moves bean.currentIndex forward, wrapping
 * back to 0 after the last page, then refreshes the labels and hands the new index to the fragment
 * listener to refilter the list. The current page is kept on the bound bean, not on the view.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_replay_2_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

/**
 * VOD - 이전편 더보기 버튼
 */
public class f_n_vd_replay_2 extends ItemBaseView implements View.OnClickListener {


    private f_n_vd_replay_2_bean bean;
    private LinearLayout reset;
    private MyTextView buttonText, currentPage, totalPage;

    /**
     * Items per page; the page count in onBind divides by it, and the button's visibility test
     * compares against it.
     */
    public int SHOW_ITEM_COUNT = 3; //한번에 보여지는 outer 카운트값
    /**
     * Zero-based index of the last page, so the total shown to the user is this value plus one.
     */
    private int totalPageIndex;

    public f_n_vd_replay_2(Context context) {
        super(context);
    }

    public f_n_vd_replay_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_vd_replay_2, this);               //레이아웃을 inflate
        reset = findViewById(AppResources.ViewIds.reset);
        buttonText = findViewById(AppResources.ViewIds.buttonText);
        currentPage = findViewById(AppResources.ViewIds.currentPage);
        totalPage = findViewById(AppResources.ViewIds.totalPage);

        reset.setOnClickListener(this);


    }

    @Override
    protected void onBind(Object arg1) {
        if (arg1 == null)
            return;

        try {
            bean = (f_n_vd_replay_2_bean) arg1;

            if (bean.list != null && bean.list.data.size() > 0) {
                // This is ceil(size / SHOW_ITEM_COUNT) - 1. For example, 7 items: 7 % 3 = 1, so 7
                // / 3 = 2 (pages 0..2). For 6 items: 6 % 3 = 0, so 6 / 3 - 1 = 1 (pages 0..1).
                totalPageIndex = bean.list.data.size() % SHOW_ITEM_COUNT > 0 ? bean.list.data.size() / SHOW_ITEM_COUNT : bean.list.data.size() / SHOW_ITEM_COUNT - 1;
            } else {
                // A missing or empty list counts as a single page.
                totalPageIndex = 0;
            }

            buttonText.setText(bean.buttonText);

            if (reset != null) {
                // The button is shown only when there are more items than fit on one page, so
                // exactly 3 items hides it.
                if (bean.list != null && bean.list.data.size() > SHOW_ITEM_COUNT) {
                    reset.setVisibility(View.VISIBLE);
                    reset.setOnClickListener(this);

                    // currentIndex is zero-based but shown one-based.
                    if (currentPage != null)
                        currentPage.setText("" + (bean.currentIndex + 1));

                    if (totalPage != null)
                        totalPage.setText("" + (totalPageIndex + 1));

                } else
                    reset.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // A failed cast or field access is only logged, which can leave the view partly bound.
            Logger.e(TAG, e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.reset) {

            // Wraps around: with totalPageIndex 2, clicks go 0 → 1 → 2 → 0.
            if (bean.currentIndex < totalPageIndex)
                bean.currentIndex++;
            else
                bean.currentIndex = 0;

            if (currentPage != null)
                currentPage.setText("" + (bean.currentIndex + 1));
            if (totalPage != null)
                totalPage.setText("" + (totalPageIndex + 1));

            // Tracking and refiltering run only when a listener is attached. The listener gets the
            // new page index, this unit's item and section position, the refresh target sid and
            // the full list.
            if (mFragmentListener != null && bean != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr21);
                mFragmentListener.filterFrom(bean.currentIndex, mIndexPath.item, mIndexPath.section, bean.refreshTargetSid, bean.list);
            }
        }
    }

}
