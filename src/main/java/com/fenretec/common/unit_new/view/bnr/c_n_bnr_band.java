/*
 * Shows a rolling banner carousel with a progress bar that tracks the current banner. init
 * inflates the layout, creates the GPNBannerViewPager inside bannerContainer and registers this
 * view as its position listener. onBind fills a commonNewViewPagerAdapter from the bean's list,
 * turns on infinite paging and sizes the progress bar. The page listener maps the pager position
 * back onto the list to update mRollBannerIndex and the progress, while onShow and onHide start
 * and stop the auto-rolling timer.
 */
package com.fenretec.common.unit_new.view.bnr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_band_bean;
import com.fenretec.common.unit_new.view.common.commonNewViewPagerAdapter;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

/**
 * 3륜배너 UI
 **/
public class c_n_bnr_band extends ItemBaseView implements ScrollVisibilityListener {

    private c_n_bnr_band_bean bean;
    private ArrayList items;
    private commonNewViewPagerAdapter mAdapter;

    private ViewGroup bannerContainer;
    private LinearLayout indicatorContainer;
    private ProgressBar mProgressBar;

    private GPNBannerViewPager mViewPager;
    /**
     * Passed to the timer in onShow; nothing in this class changes it, so auto-rolling is on
     * whenever the view is shown.
     */
    private boolean isAuto = true;
    private int listSize = 0;
    private int mPrevPos = 0;


    /**
     * Kept in a field so onBind can remove it before adding it again, leaving exactly one
     * registration however often the view is rebound.
     */
    protected ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            if(null != items && items.size() != 0) {
                // With infinite paging the position can exceed the list size, so it is wrapped;
                // with 3 items, page 7 gives 7 % 3 = 1, shown as progress 2.
                int pos = position % items.size();
                mRollBannerIndex = pos + 1;
                mProgressBar.setProgress(mRollBannerIndex);
                Logger.debug(TAG, "onPageSelected = " + pos);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public c_n_bnr_band(Context context) {
        super(context);
    }

    public c_n_bnr_band(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_n_bnr_band,this);
        bannerContainer = (ViewGroup) findViewById(AppResources.ViewIds.bannerContainer);
        indicatorContainer = (LinearLayout) findViewById(AppResources.ViewIds.indicatorContainer);
        mProgressBar = (ProgressBar) findViewById(AppResources.ViewIds.progress_bar);
        mOnPositionListener = this;

        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        mViewPager.setRollingSpeed(800);
    }

    @Override
    protected void onBind(Object obj) {
        if(null == obj) return;

        try {

            bean  = (c_n_bnr_band_bean) obj;
            this.items = bean.list;

            listSize = items.size();

            if (null == mAdapter) {
                // Assumes the pager's context is a FragmentActivity; otherwise the cast throws and
                // the bind ends with only a logged error.
                mAdapter = new commonNewViewPagerAdapter( mViewPager.getContext(),((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, this.getClass().getSimpleName(), mFragmentListener );
            } else {
                mAdapter.setItems(items);
            }

            mViewPager.setGpViewPagerAdapter(mAdapter);
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setInfinity(true);

            if (null != onPageChangeListener) {
                mViewPager.removeOnPageChangeListener(onPageChangeListener);
                mViewPager.addOnPageChangeListener(onPageChangeListener);
            }

            // A single banner or an empty list hides both the indicator and the progress bar.
            if(listSize <= 1) {
                indicatorContainer.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
            } else {
                indicatorContainer.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setMax(items.size());
                // Progress is 1-based, so the current banner counts from 1 up to the list size set
                // as max.
                mProgressBar.setProgress((mViewPager.getCurrentItem() % items.size()) + 1);
            }

            mViewPager.getAdapter().notifyDataSetChanged();

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onHide() {
        if (null != mViewPager) {
            // Turns auto-rolling off, then cancels the running timer.
            mViewPager.setTimer(false, 2800, true);
            mViewPager.cancelTimer();
        }
    }

    @Override
    public void onShow() {

        Logger.debug(TAG, "onShow()");

        if (null != mViewPager) {
            // Restarts rolling with the same interval argument used in onHide.
            mViewPager.setTimer(isAuto, 2800, true);
        }
    }

    @Override
    public void onScroll() {

    }
}
