/*
 * Shows a horizontal pager of similar-product recommendations that lets the next page peek in.
 * init builds the pager inside bannerContainer, pads its right side so the following page shows,
 * and installs a transformer that slides nearby pages left. onBind creates one adapter on the
 * first bind and afterwards only refreshes it with the bean's list. The class is also its own
 * scroll-visibility listener: it stops the pager's timer in onHide and sets it again in onShow.
 */
package com.fenretec.common.unit.view.prd;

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
import com.fenretec.common.unit.bean.prd.f_prd_sim_recom_1_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class f_prd_sim_recom_1 extends ItemBaseView implements ScrollVisibilityListener {
    private f_prd_sim_recom_1_bean bean;

    private static final int LEFT_MINUS_RIGHT_PADDING = 8; // dp
    /**
     * Right padding on the pager, 24 dp, so that much of the next page stays visible.
     */
    private static final int NEXT_VIEW_VISIBLE_DP = 8 * 3;

    private ArrayList items;
    private ViewGroup bannerContainer;
    private GPNBannerViewPager mViewPager;
    private commonViewPagerAdapter mAdapter;

    public f_prd_sim_recom_1(Context context) {
        super(context);
    }

    public f_prd_sim_recom_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Assigned only here, so every setTimer call in this class passes false.
     */
    private boolean isAuto = false;
    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_sim_recom_1, this);

        bannerContainer = findViewById(AppResources.ViewIds.bannerContainer);
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);

        // Keeps up to three pages on each side of the current one alive, so the peeking neighbours
        // stay laid out.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(0, 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);
        
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Example with the 8 dp shift: a page halfway in (0.5) moves 4 dp left, and a page
                // from 1 up to 2 moves the full 8 dp. Pages at any other position are reset to 0,
                // so a reused page loses any earlier shift.
                if(position >= 1.0f && position < 2.0f) {
                    page.setTranslationX(-ScreenUtil.getDipToPixel(LEFT_MINUS_RIGHT_PADDING));
                } else if(position >= 0.0f && position < 1.0f) {
                    page.setTranslationX(-ScreenUtil.getDipToPixel(LEFT_MINUS_RIGHT_PADDING) * position);
                } else {
                    page.setTranslationX(0);
                }
            }
        });

        mOnPositionListener = this;
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) {
            return;
        }
        try {
            bean = (f_prd_sim_recom_1_bean) data;

            items = bean.list;

            if(items != null) {
                // A single item is added a second time, so the pager has at least two pages. This
                // changes the bean's own list, so a later bind of the same bean finds two items
                // and adds nothing.
                if(items.size() == 1) {
                    items.add(items.get(0));
                }

                if(mViewPager != null) {
                    mViewPager.setTimer(isAuto, 2300L, true);
                }

            }

            if(mAdapter == null) {
                // The context is cast to FragmentActivity; if it is not one, the exception is
                // swallowed by the catch below and no adapter is set.
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity)mViewPager.getContext()).getSupportFragmentManager(),
                        items, getClass().getSimpleName());
                mAdapter.setAddViewSetTranslationX(8);

                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setRollingSpeed(800);
                mViewPager.setInfinity(false);
            } else {
                mAdapter.setItems(items);
            }
            mViewPager.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {}
    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onHide() {
        Logger.d(TAG, "onHide()");

        // Turns auto-rolling off before cancelling the running timer.
        mViewPager.setTimer(false, 2300L, true);
        mViewPager.cancelTimer();
    }

    @Override
    public void onShow() {
        Logger.d(TAG, "onShow()");
        mViewPager.setTimer(isAuto, 2300L, true);
    }
}
