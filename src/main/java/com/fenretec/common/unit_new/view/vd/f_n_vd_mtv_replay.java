/*
 * A horizontally paged strip of replay videos. init creates a GPNBannerViewPager inside
 * bannerContainer, and onBind fills it through a fragment adapter with the bean's dataList. The
 * padding, page width and margin are set so that neighbouring pages show at the edges. When a page
 * is selected, its fragment gets vod status 0 and the pages on either side get 1, unless a
 * picture-in-picture flag is set. The player callbacks send status 0 (onPlay), 2 (onPaused), 1
 * (onStop) or -1 (stopVod) to the fragment of the current page.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.VideoPlayable;
import com.fenretec.common.main.list.VodStoppable;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mtv_replay_bean;
import com.fenretec.common.unit_new.view.common.commonNewViewPagerAdapter;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.gpnbanner.BannerPageFragment;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class f_n_vd_mtv_replay extends ItemBaseView implements VideoPlayable, VodStoppable, GPNBannerViewPager.PageChangeListener {
    private f_n_vd_mtv_replay_bean bean;
    protected GPNBannerViewPager mViewPager;
    private commonNewViewPagerAdapter mAdapter;
    private ArrayList items;
    /**
     * This value is passed to setSidePadding and is also used in the page-width formula in onBind.
     */
    private final float ratio = 0.6666667f;

    private ViewGroup bannerContainer;
    /**
     * The peek width in dp for the next and the previous page.
     */
    private static final int NEXT_VIEW_VISIBLE_DP = 16;
    private static final int PREV_VIEW_VISIBLE_DP = 16;

    public f_n_vd_mtv_replay(Context context) {
        super(context);
    }

    public f_n_vd_mtv_replay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_vd_mtv_replay, this);
        bannerContainer = findViewById(AppResources.ViewIds.bannerContainer);

        // The pager is built at runtime and added to bannerContainer instead of coming from the
        // layout.
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        // Registers this view as the inherited video listener and stop listener, so those events
        // come to onPlay, onPaused, onStop and stopVod below.
        mOnVideoListener = this;
        mOnVideoStopListener = this;
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;
        try {
            bean = (f_n_vd_mtv_replay_bean) data;
            items = bean.dataList;

            // The first argument is the sum of both peeks in pixels, 16dp plus 16dp.
            mViewPager.setSidePadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP) + ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), ratio);
            // The adapter is created only on the first bind; later binds swap its items. The cast
            // needs the pager's context to be a FragmentActivity, and any failure is swallowed by
            // the empty catch.
            if (mAdapter == null) {
                mAdapter = new commonNewViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, getClass().getSimpleName(), mFragmentListener);
            } else {
                mAdapter.setItems(items);
            }
            mViewPager.setGpViewPagerAdapter(mAdapter);

            // Every bind returns the strip to its first page.
            mViewPager.setCurrentItem(0);
            mViewPager.setOffscreenPageLimit(3);
            // Turning off clipping lets pages draw inside the 16dp padding, which is what makes
            // the neighbouring pages visible.
            mViewPager.setClipToPadding(false);
            // PREV_VIEW_VISIBLE_DP is used for both sides; the two constants are equal at 16.
            mViewPager.setPadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0, ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0);
            mViewPager.setInfinity(false);
            // Example: if getDipToPixel(16) returns 48, then 48 × 0.6666667 = 32 and 180 / (360 −
            // 32) = 180 / 328 ≈ 0.549.
            mViewPager.setPageWidth(180f / (360f - ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP) * ratio));
            mViewPager.setFixHeight(ScreenUtil.getDipToPixel(135));
            mViewPager.setGpPageMargin(ScreenUtil.getDipToPixel(12));
            mViewPager.setGpOnPageChangeListener(this);
            // Refreshes the pages after all the pager settings have been applied.
            mViewPager.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrolled(int i, int i1, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i, int i1) {
        try{
            // While either PiP flag is set, a page change neither starts nor stops any page.
            if (CommonApplication.getGlobalApplicationContext().isShowPip || CommonApplication.getGlobalApplicationContext().isShowMobileTVPip) {
                return;
            }
            // play the selected page and stop its neighbours
            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i) != null) {
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i)).onPageSelected(true);
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i)).setVodStatus(0);
            }

            // The pages on each side of i are sent status 1. An exception from any of these calls
            // is caught below and logged only at debug level.
            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i - 1) != null) {
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i - 1)).onPageSelected(false);
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i - 1)).setVodStatus(1);
            }

            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i + 1) != null) {
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i + 1)).onPageSelected(false);
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i + 1)).setVodStatus(1);
            }
        } catch (Exception e){
            Logger.d(TAG, e.getMessage());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public ViewGroup getVideoView() {
        // This view has no player of its own; playback lives in the page fragments and is driven
        // through setVodStatus.
        return null;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isForcedAutoPlaying() {
        // Always true, whatever the user's auto-play setting.
        return true;
    }

    @Override
    public void onPaused() {
        // Unlike onPageSelected, this method and the three after it have no try/catch.
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null) {
            ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(2);
        }
    }

    @Override
    public void onPlay() {
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null) {
            ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(0);
        }
    }

    @Override
    public void onStop() {
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null) {
            ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(1);
        }
    }

    @Override
    public void stopVod() {
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null) {
            ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(-1);
        }
    }
}
