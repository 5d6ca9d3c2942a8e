/*
 * Shows recommended banners in a horizontally paged strip where part of the next page stays
 * visible. init adds the pager, sets right padding without clipping so the next page shows, and
 * shifts pages left as they slide in. onBind wraps the bean's list in an adapter, or reuses the
 * existing one, and refreshes it. onShow and onHide restart and cancel the pager timer as the row
 * scrolls in and out of view.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.f_bnr_letit_recom_1_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class f_bnr_letit_recom_1 extends ItemBaseView implements ScrollVisibilityListener {

    private ViewGroup bannerContainer;
    private GPNBannerViewPager mViewPager;
    private commonViewPagerAdapter mAdapter;
    private f_bnr_letit_recom_1_bean bean;
    private ArrayList items;
    /**
     * Passed as the timer's first argument. Nothing shown here sets it to true.
     */
    private boolean isAuto = false;

    private static final int LEFT_MINUS_RIGHT_PADDING = 9;
    private static final int NEXT_VIEW_VISIBLE_DP = 49;

    public f_bnr_letit_recom_1(Context context) {
        super(context);
    }

    public f_bnr_letit_recom_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_bnr_letit_recom_1, this);

        bannerContainer = findViewById(AppResources.ViewIds.bannerContainer);

        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.setClipToPadding(false);
        // The 49dp right padding, with clipping off, leaves the next page showing at the edge.
        mViewPager.setPadding(0, 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);

        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Pages at position 1 to 2 shift a full 9dp left, and pages at 0 to 1 shift in
                // proportion: at 0.5 the shift is 4.5dp. From 2 onwards and below 0 there is no
                // shift.
                if (position >= 1 && position < 2) {
                    page.setTranslationX(-ScreenUtil.getDipToPixel(LEFT_MINUS_RIGHT_PADDING));
                }
                else if (position >= 0 && position < 1) {
                    page.setTranslationX(-ScreenUtil.getDipToPixel(LEFT_MINUS_RIGHT_PADDING) * position);
                }
                else {
                    page.setTranslationX(0);
                }
            }
        });

        mOnPositionListener = this;
    }

    @Override
    protected void onBind(Object data) {

        if (data == null) {
            return;
        }

        try {
            bean = (f_bnr_letit_recom_1_bean) data;
            items = bean.list;

            if(items != null) {
                // A single banner is added twice to bean.list, so the pager holds two pages. Once
                // the list has two items this check stops matching.
                if (items.size() == 1) {
                    items.add(items.get(0));
                }

                if(mViewPager != null) {
                    mViewPager.setTimer(isAuto, 2300, true);
                }
            }

            if(mAdapter == null) {
                // The pager's context must be a FragmentActivity for its fragment manager. If not,
                // the cast throws, and the catch below ends the bind with no adapter set.
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity)mViewPager.getContext()).getSupportFragmentManager(),items, getClass().getSimpleName(), mFragmentListener);

                mAdapter.setAddViewSetTranslationX(LEFT_MINUS_RIGHT_PADDING);

                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setRollingSpeed(800);
                mViewPager.setInfinity(false);
            }
            else {
                mAdapter.setItems(items);
            }

            // Refreshes pages whether the adapter is new or reused.
            mViewPager.getAdapter().notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    @Override
    public void onShow() {
        Logger.debug(TAG, "onShow()");
        mViewPager.setTimer(isAuto,2300,true);
    }

    @Override
    public void onHide() {
        Logger.debug(TAG, "onHide()");
        // Turns the timer off and cancels it while the row is scrolled out of view. onShow sets it
        // again.
        mViewPager.setTimer(false, 2300, true);
        mViewPager.cancelTimer();
    }

    @Override
    public void onScroll() {

    }
}
