/*
 * Binds a product-deal banner block, with a background color, a static or Lottie background image,
 * titles, and a horizontally rolling pager of goods whose position is mirrored in a progress bar.
 * init inflates the layout, looks up the child views and builds the pager, and onBind fills
 * everything from an f_prd_wthr_deal_bean. The first bind creates the pager adapter and a
 * page-change listener. Later binds only swap the adapter's items. onShow and onHide start and
 * stop the pager's auto-roll timer and the Lottie background animation.
 */
package com.fenretec.common.unit.view.prd;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_prd_wthr_deal_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class f_prd_wthr_deal extends ItemBaseView implements ScrollVisibilityListener {
    private LottieAnimationView lottie_bgImgUrl;
    private ImageView bgImgUrl;

    private ProgressBar mProgressBar;
    private GPNBannerViewPager mViewPager;
    private commonViewPagerAdapter mAdapter;
    /**
     * The page-change listener reads this field each time it is called, so replacing it in onBind
     * changes the list the listener uses for the modulo and bounds check.
     */
    private ArrayList items;
    private ViewGroup goodsContainer;
    /**
     * Size of the current goods list, used as both the pager's offscreen page limit and the
     * progress bar's maximum.
     */
    private int listSize = 0;
    /**
     * Reset to 0 on every bind, so each rebind returns the pager and progress bar to the first
     * item.
     */
    private int mPrevPos = 0;
    /**
     * Passed to the pager timer in onShow; nothing in this file changes it from true.
     */
    private boolean isAuto = true;
    private ConstraintLayout mClBackground;
    private MyTextView mainTitle;
    private MyTextView subTitle;

    private f_prd_wthr_deal_bean bean;

    public f_prd_wthr_deal(Context context) {
        super(context);
    }

    public f_prd_wthr_deal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_prd_wthr_deal, this);
        goodsContainer = findViewById(AppResources.ViewIds.goodsContainer);
        mProgressBar = findViewById(AppResources.ViewIds.progress_bar);
        lottie_bgImgUrl = findViewById(AppResources.ViewIds.lottie_bgImgUrl);
        bgImgUrl = findViewById(AppResources.ViewIds.bgImgUrl);
        mClBackground = findViewById(AppResources.ViewIds.parent);
        mainTitle = findViewById(AppResources.ViewIds.mainTitle);
        subTitle = findViewById(AppResources.ViewIds.subTitle);


        mOnPositionListener=this;

        // The pager is created in code and added to goodsContainer rather than found in the
        // inflated layout, so mViewPager exists only after init has run.
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), goodsContainer);
        mViewPager.setRollingSpeed(800);

    }

    @Override
    protected void onBind(Object bean) {
        if (bean == null)
            return;
        try {
            // A wrong bean type, or a null goodsList at items.size(), throws here and is swallowed
            // by the outer empty catch, leaving the view with its previous content.
            this.bean = (f_prd_wthr_deal_bean) bean;

            items = this.bean.goodsList;
            listSize = items.size();
            mPrevPos = 0;


            // Color.parseColor throws IllegalArgumentException on a malformed color code, and the
            // return in this catch then skips all pager setup for this bind.
            try {
                if (!TextUtils.isEmpty(this.bean.bgCode)) {
                    mClBackground.setBackgroundColor(Color.parseColor(this.bean.bgCode));
                }

                if (!TextUtils.isEmpty(this.bean.mainTitle)) {
                    mainTitle.setText(this.bean.mainTitle);
                }

                if (!TextUtils.isEmpty(this.bean.subTitle)) {
                    subTitle.setText(this.bean.subTitle);
                    subTitle.setVisibility(View.VISIBLE);
                } else {
                    subTitle.setVisibility(View.INVISIBLE);
                }

                // For example, type "J" with a URL plays a Lottie animation from that URL, type
                // "p" loads a static image, and a missing type or URL hides both image views.
                if (TextUtils.isEmpty(this.bean.bgImgType) || TextUtils.isEmpty(this.bean.bgImgUrl)) {
                    bgImgUrl.setVisibility(View.GONE);
                    lottie_bgImgUrl.setVisibility(View.GONE);
                } else {
                    if ("j".equalsIgnoreCase(this.bean.bgImgType)) {
                        bgImgUrl.setVisibility(View.GONE);
                        lottie_bgImgUrl.setVisibility(View.VISIBLE);
                        lottie_bgImgUrl.setAnimationFromUrl(this.bean.bgImgUrl);
                        lottie_bgImgUrl.playAnimation();
                    } else {
                        bgImgUrl.setVisibility(View.VISIBLE);
                        lottie_bgImgUrl.setVisibility(View.GONE);
                        ImageLoader2.Load(getContext(), this.bean.bgImgUrl, bgImgUrl, 0);
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e.toString());
                return;
            }


            // The adapter and the listener are created only on the first bind, so repeated binds
            // never stack extra page-change listeners.
            if (mAdapter == null) {
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(),
                        ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, getClass().getSimpleName(), mFragmentListener);
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(listSize);
                mViewPager.setInfinity(true);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        if (items == null || items.size() == 0) {
                            return;
                        }

                        // The pager runs in infinity mode, so raw positions grow past the list
                        // size; with 3 items, position 7 maps to index 1.
                        int currentPos = (position % items.size());

                        // One-based so that it matches the progress bar range of 1 to listSize;
                        // index 1 gives a progress value of 2.
                        mRollBannerIndex = currentPos + 1;

                        mProgressBar.setProgress(mRollBannerIndex);

                        if (mFragmentListener != null) {
                            mFragmentListener.isNowVisible();

                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });
            } else {
                mAdapter.setItems(items);
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(listSize);
                mViewPager.setInfinity(true);
            }
            // Runs on both the first bind and later binds, so the banner always restarts at page
            // 0.
            mViewPager.setCurrentItem(mPrevPos);

            // With zero or one item there is nothing to roll through, so the progress bar is
            // hidden but keeps its space.
            if (listSize <= 1) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);

                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setMax(listSize);
                mProgressBar.setProgress(mPrevPos + 1);
            }


            // Needed after setItems so the adapter rebuilds its pages for the new list.
            mViewPager.getAdapter().notifyDataSetChanged();


        } catch (Exception e) {
        }
    }

    @Override
    public void onHide() {
        if (mViewPager != null) {
            // The timer is switched off before it is cancelled; 2300 is the same interval that
            // onShow passes.
            mViewPager.setTimer(false, 2300, true);
            mViewPager.cancelTimer();
        }

        if (lottie_bgImgUrl != null) {
            lottie_bgImgUrl.pauseAnimation();
        }

    }

    @Override
    public void onShow() {
        if (mViewPager != null) {
            // Restarts rolling with the same interval that onHide uses, and resumes the background
            // animation that onHide paused.
            mViewPager.setTimer(isAuto, 2300, true);
        }

        if (lottie_bgImgUrl != null) {
            lottie_bgImgUrl.playAnimation();
        }
    }

    @Override
    public void onScroll() {
    }

}
