/*
 * Shows a rolling banner pager of list items and a progress bar of the current page. onBind builds
 * the pager adapter and page listener on the first bind and later only swaps the items.
 * onPageSelected moves the progress bar. onShow and onHide, from ScrollVisibilityListener, start
 * and stop the pager timer.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_wish_cnt_bean;
import com.fenretec.common.unit_new.view.common.commonNewViewPagerAdapter;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class f_n_prd_wish_cnt extends ItemBaseView implements ScrollVisibilityListener {
    private f_n_prd_wish_cnt_bean bean;

    private ViewGroup bannerContainer;
    private ProgressBar mProgressBar;

    private GPNBannerViewPager mViewPager;

    private commonNewViewPagerAdapter mAdapter;
    private ArrayList items;
    /**
     * Nothing in this class sets it to true, so onShow passes false to setTimer.
     */
    private boolean isAuto = false;
    private int listSize = 0;
    private int mPrevPos = 0;

    public f_n_prd_wish_cnt(Context context) {
        super(context);
    }

    public f_n_prd_wish_cnt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_prd_wish_cnt, this);
        bannerContainer = findViewById(AppResources.ViewIds.bannerContainer);
        mProgressBar = findViewById(AppResources.ViewIds.progress_bar);
        // Registers this view in the inherited mOnPositionListener field.
        mOnPositionListener = this;

        // The pager is created by ViewUtil inside bannerContainer and given a rolling speed of
        // 800.
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        int speed = 800;
        mViewPager.setRollingSpeed(speed);
    }


    @Override
    protected void onBind(Object o) {
        if (o == null)
            return;
        try {
            bean = (f_n_prd_wish_cnt_bean)o;
            // A null dataList throws at size(); the catch logs it and skips the rest of the bind.
            items = bean.dataList;
            listSize = items.size();

            // The adapter and page listener are attached only once, so rebinding does not stack
            // listeners.
            if(mAdapter == null) {
                mAdapter = new commonNewViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, getClass().getSimpleName(), mFragmentListener);
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(3);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int positionOffset, float positionOffsetPixels,int positionPixels) {
                    }
                    @Override
                    public void onPageScrollStateChanged(int position) {
                    }
                    @Override
                    public void onPageSelected(int position) {
                        if(items == null || items.size() == 0)
                            return;

                        // Pager positions are wrapped by the item count, e.g. position 7 with 3
                        // items gives 1, so mRollBannerIndex becomes 2 and the progress shows 2 of
                        // 3.
                        int actualPosition = position%items.size();

                        mRollBannerIndex = actualPosition + 1;
                        mProgressBar.setProgress(mRollBannerIndex);

                        if ( mFragmentListener != null && mFragmentListener.isNowVisible()) {
                            Logger.debug(TAG, "onPageSelected = " + mFragmentListener.isNowVisible());
                        }
                    }
                });
            }
            else{
                ((commonNewViewPagerAdapter)mAdapter).setItems(items);
                // Reattaches the adapter when the pager's core adapter is missing, with the same
                // offscreen limit of 3.
                if(mViewPager.getGPNBannerViewPagerCoreAdapter() == null){
                    mViewPager.setGpViewPagerAdapter(mAdapter);
                    mViewPager.setOffscreenPageLimit(3);
                }
            }

            // With zero or one item the bar is hidden. Otherwise its max is the item count and
            // progress is the 1-based current page.
            if(listSize <= 1) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setMax(items.size());
                mProgressBar.setProgress(mViewPager.getCurrentItem()+1);
            }

            mViewPager.getAdapter().notifyDataSetChanged();

        } catch (Exception ex) {
            Logger.error(TAG, ex.getMessage());
        }
    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onShow() {
        Logger.debug(TAG,"onShow()");
        if (mViewPager != null) {
            // Starts the timer with isAuto and the same 2300 argument that onHide uses to stop it.
            mViewPager.setTimer(isAuto,2300,true);
        }
    }

    @Override
    public void onHide() {
        if (mViewPager != null) {
            // Turns the timer off and then cancels it, so no rolling continues while the view is
            // hidden.
            mViewPager.setTimer(false,2300,true);
            mViewPager.cancelTimer();
        }
    }
}
