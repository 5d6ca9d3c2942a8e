/*
 * Shows rolling top banners in an infinite GPNBannerViewPager, with an "n/total" counter and a
 * play/pause button. isAuto tracks whether auto-rolling should run. The button flips it through
 * setAuto, and onShow and onHide stop or resume the 2300ms timer from that flag as the view's
 * visibility changes. The adapter is built on the first bind and only given new items on later
 * binds.
 */
package com.fenretec.common.subnative.category.lcategory.view;

import resources.AppResources;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.main.RollBannerAdapter;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_roll_banner_list_bean;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

/**
 * 상단 롤링 배너
 */
public class l_category_top_roll_banner_list extends ItemBaseView implements View.OnClickListener, ScrollVisibilityListener {
    private RollBannerAdapter mAdapter;
    private GPNBannerViewPager mViewPager;
    private RelativeLayout bannerController;
    private TextView tvBannerIndex;
    private ImageView ivBannerAuto;

    private ArrayList items;
    /**
     * True while auto-rolling is meant to run; onShow reads it to decide whether to restart.
     */
    private boolean isAuto = true;
    private LinearLayout ll_common_space;

    l_category_top_roll_banner_list(Context context) {
        super(context);
    }

    l_category_top_roll_banner_list(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies the opposite of the current state, then flips isAuto. When running, it shows the
     * play icon and stops the timer; when stopped, it shows the pause icon and starts rolling
     * every 2300ms.
     */
    private void setAuto() {
        if (isAuto) {
            if (ivBannerAuto != null) ivBannerAuto.setImageResource(AppResources.DrawableIds.btn_banner_p_play);
            if (mViewPager != null) mViewPager.setTimer(false, 2300L, true);
            if (mViewPager != null) mViewPager.cancelTimer();
        } else {
            if (ivBannerAuto != null) ivBannerAuto.setImageResource(AppResources.DrawableIds.btn_banner_p_pause);
            if (mViewPager != null) mViewPager.setTimer(true, 2300L, true);
        }
        isAuto = !isAuto;
    }

    /**
     * Stops rolling without touching isAuto, so a later onShow can restart it.
     */
    public void cancelTimer() {
        AppLog.d(TAG, "cancelTimer() sid = " + getSid());
        mViewPager.setTimer(false, 2300L, true);
        mViewPager.cancelTimer();
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.l_category_top_roll_banner_list, this);
        mViewPager = findViewById(AppResources.ViewIds.l_category_roll_banner_list_pager);
        bannerController = findViewById(AppResources.ViewIds.banner_controller);
        ll_common_space = findViewById(AppResources.ViewIds.ll_common_space);


        tvBannerIndex = findViewById(AppResources.ViewIds.banner_index);
        ivBannerAuto = findViewById(AppResources.ViewIds.banner_auto);
        ivBannerAuto.setOnClickListener(this);

        // Hands this view to the inherited mOnPositionListener field; its onShow and onHide below
        // drive the timer.
        mOnPositionListener = this;
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;
        try {
            items = ((l_category_roll_banner_list_bean) data).list;

            if (mAdapter == null) {
                // Created once; the cast requires the pager's context to be a FragmentActivity,
                // and a failure is caught and logged below.
                mAdapter = new RollBannerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, getClass().getSimpleName());
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setRollingSpeed(800);
                mViewPager.setInfinity(true);

                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (items == null || items.size() == 0) {
                            return;
                        }
                        // The infinite pager reports ever-growing positions, so the modulo maps
                        // them back: with 3 banners, position 7 gives 7%3+1 = 2, shown as "2/3"
                        // with the 2 bold.
                        int index = position % items.size() + 1;
                        String text = index + "/" + items.size();
                        ViewUtil.setSpanTextBold(tvBannerIndex, text, index + "", null, Typeface.BOLD);
                        mRollBannerIndex = index;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            } else {
                mAdapter.setItems(items);
            }

            // A single banner (or none) turns auto-rolling off, so onShow will not start the
            // timer, and hides the counter and button.
            if (items.size() < 2) {
                isAuto = false;
                bannerController.setVisibility(View.GONE);
            } else {
                // The counter text is rebuilt from the last recorded mRollBannerIndex.
                String text = mRollBannerIndex + "/" + items.size();
                ViewUtil.setSpanTextBold(tvBannerIndex, text, "1", null, Typeface.BOLD);
            }

            mViewPager.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.banner_auto) {
            setAuto();
        }
    }

    @Override
    public void onScroll() {
    }

    @Override
    public void onHide() {
        // Leaving view stops rolling; isAuto is kept for onShow.
        AppLog.d(TAG, "onHide()");
        mViewPager.setTimer(false, 2300L, true);
        mViewPager.cancelTimer();
    }

    @Override
    public void onShow() {
        AppLog.d(TAG, "onShow()");
        // Restarts rolling only if auto mode was on.
        mViewPager.setTimer(isAuto, 2300L, true);
    }
}
