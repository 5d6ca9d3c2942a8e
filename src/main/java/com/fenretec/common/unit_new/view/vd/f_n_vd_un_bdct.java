/*
 * A horizontally paged banner unit whose pages are fragments showing videos. init inflates the
 * layout, adds a pager to bannerContainer and registers this view as the video, stop and refresh
 * listener. onBind configures the adapter and pager geometry, then restores a page after 300 ms.
 * onPageSelected starts the chosen page and stops its neighbours. bean.position is the shared
 * state: onPageSelected writes it and the next bind reads it. refresh reloads the unit, passing
 * the current page as refreshIndex so the reloaded data can return to it.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.VideoPlayable;
import com.fenretec.common.main.list.VodStoppable;
import com.fenretec.common.main.RefreshListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_un_bdct_bean;
import com.fenretec.common.unit_new.view.common.commonNewViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;
import com.fenretec.common.view.gpnbanner.BannerPageFragment;

import java.util.ArrayList;

public class f_n_vd_un_bdct extends ItemBaseView implements
        VideoPlayable,
        VodStoppable,
        GPNBannerViewPager.PageChangeListener,
        RefreshListener {


    /**
     * Holds the bound data and the last selected page, so a rebind of the same bean returns to
     * that page.
     */
    private f_n_vd_un_bdct_bean bean;
    private ArrayList items;

    private commonNewViewPagerAdapter mAdapter;
    protected GPNBannerViewPager mViewPager;
    /**
     * Multiplier used both in setSidePadding and in the page-width formula in onBind; at 1.0 it
     * leaves both values unchanged.
     */
    private final float ratio = 1.0f;
    /**
     * Each side gets 16dp of padding with clipToPadding off, so neighbouring pages stay partly
     * visible; setSidePadding receives the sum, 32dp.
     */
    private final static int PREV_VIEW_VISIBLE_DP = 16;
    private final static int NEXT_VIEW_VISIBLE_DP = 16;
    private ViewGroup bannerContainer;
    private ProgressBar goodsImgIndicator;
    /**
     * Passed to reloadUnit by refresh. It is created lazily in both init and onBind, so it exists
     * whichever runs first.
     */
    private Handler refreshHandler;

    public f_n_vd_un_bdct(Context context) {
        super(context);
    }

    public f_n_vd_un_bdct(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The unit never reports itself as playing or as forced to autoplay; per-page playback goes
     * through the fragment status calls below.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public ViewGroup getVideoView() {
        // Returns the video view of the fragment on the current page. A missing pager or a
        // fragment that is not a BannerPageFragment is logged and yields null.
        try {
            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null)
                return ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).getVideoView();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return null;
    }

    @Override
    public boolean isForcedAutoPlaying() {
        return false;
    }

    @Override
    protected void init() {
        View view = inflate(getContext(), AppResources.LayoutIds.f_n_vd_un_bdct, this);

        bannerContainer = (ViewGroup) view.findViewById(AppResources.ViewIds.bannerContainer);
        goodsImgIndicator = (ProgressBar) view.findViewById(AppResources.ViewIds.goodsImgIndicator);
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        // These base-class listener fields point at this view, so the list drives playback,
        // stopping and refresh through this class's overrides.
        mOnVideoListener = this;
        mOnVideoStopListener = this;
        refreshListener = this;
        if (refreshHandler == null)
            refreshHandler = new Handler();
    }

    @Override
    protected void onBind(Object item) {
        // A null item leaves the previous binding on screen.
        if (item == null) return;

        try {
            if (refreshHandler == null) {
                refreshHandler = new Handler();
            }


            // A non-matching item type throws here, and the outer catch swallows it silently,
            // leaving the view unchanged.
            bean = (f_n_vd_un_bdct_bean) item;
            items = bean.dataList;

            mViewPager.setSidePadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP) + ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), ratio);

            // The adapter is built only once, and the pager context must be a FragmentActivity for
            // the fragment manager cast. Later binds only swap the item list.
            if (mAdapter == null)
                mAdapter = new commonNewViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, getClass().getSimpleName(), mFragmentListener, this);
            else
                mAdapter.setItems(items);

            mViewPager.setGpViewPagerAdapter(mAdapter);
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setClipToPadding(false);
            mViewPager.setPadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);
            mViewPager.setInfinity(false);
            mViewPager.setGpOnPageChangeListener(this);
            // Page width is a fraction: 250 divided by 360 minus the right padding in pixels times
            // ratio. On a density-3 screen, dip(16) is 48, so 250/312 gives about 0.80.
            mViewPager.setPageWidth(250f / (360f - (ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP) * ratio)));
            mViewPager.setFixHeight(ScreenUtil.getDipToPixel(157));
            mViewPager.setGpPageMargin(ScreenUtil.getDipToPixel(16));
            mViewPager.getAdapter().notifyDataSetChanged();

            // Page restore runs 300 ms after bind on a new Handler, separate from refreshHandler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        //TODO position index 처리 방법에 대한 확인이 필요함.
                        if (bean.position == -1) {
                            // With no page selected yet (position -1), a server refreshIndex wins.
                            // "2" selects page 2, while "" or "-1" (the '-' fails isDigitsOnly)
                            // falls back to page 0. Either way, the fragment's
                            // onPageSelected(true) is called directly.
                            if (!TextUtils.isEmpty(bean.refreshIndex) && TextUtils.isDigitsOnly(bean.refreshIndex) && Integer.parseInt(bean.refreshIndex) >= 0) {
                                mViewPager.setCurrentItem(Integer.parseInt(bean.refreshIndex));

                                if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(Integer.parseInt(bean.refreshIndex)) != null) {
                                    ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(Integer.parseInt(bean.refreshIndex))).onPageSelected(true);
                                }
                            } else {
                                mViewPager.setCurrentItem(0);
                                if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(0) != null) {
                                    ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(0)).onPageSelected(true);
                                }
                            }
                        } else {
                            // A page recorded earlier by onPageSelected is restored without the
                            // direct fragment call.
                            mViewPager.setCurrentItem(bean.position);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                    }
                }
            }, 300);

            // The indicator is 1-based: 5 items with page 0 current gives max 5 and progress 1.
            // This runs before the delayed restore, so onPageSelected corrects the progress
            // afterwards.
            if (bean.dataList != null && bean.dataList.size() > 0) {
                goodsImgIndicator.setVisibility(VISIBLE);
                goodsImgIndicator.setMax(bean.dataList.size());
                goodsImgIndicator.setProgress(mViewPager.getCurrentItem() + 1);
            } else {
                goodsImgIndicator.setVisibility(GONE);
            }

        } catch (Exception e) {

        }
    }

    /**
     * The four playback callbacks forward status codes to the current fragment: play 0, stop 1,
     * pause 2 and stopVod -1. These match the codes vodPlay distinguishes in the item view. They
     * have no try block, so they rely on init having created mViewPager.
     */
    @Override
    public void onPlay() {
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null) {
            ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(0);
        }
    }

    @Override
    public void onPaused() {
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null) {
            ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(2);
        }
    }

    @Override
    public void onStop() {
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null) {
            ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(1);
        }
    }

    @Override
    public void stopVod() {
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null) {
            ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(-1);
        }
    }

    @Override
    public void onPageScrolled(int position, int positionOffset, float positionOffsetPercent, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position, int dataSize) {

        try {
            // While either PIP flag is set, page changes are ignored entirely, including the
            // bean.position and indicator updates.
            if (CommonApplication.getGlobalApplicationContext().isShowPip || CommonApplication.getGlobalApplicationContext().isShowMobileTVPip)
                return;

            // Only the selected page and its two direct neighbours are touched. The selected page
            // is marked selected with status 0, and each neighbour is unselected with status 1. If
            // any lookup throws, the catch also skips the position and indicator updates below.
            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position) != null) {
                ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position)).onPageSelected(true);
                ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position)).setVodStatus(0);
            }
            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position - 1) != null) {
                ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position - 1)).onPageSelected(false);
                ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position - 1)).setVodStatus(1);
            }
            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position + 1) != null) {
                ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position + 1)).onPageSelected(false);
                ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position + 1)).setVodStatus(1);
            }

            // Saving the position lets a later rebind restore this page; the progress shows page 3
            // as 3.
            bean.position = position;
            goodsImgIndicator.setProgress(position + 1);
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        try {
            // Each fragment still held by the adapter gets onDetachView when this unit leaves the
            // window.
            if (mViewPager != null && mViewPager.getGPNBannerViewPagerCoreAdapter() != null)
                for (int i = 0; i < mViewPager.getGPNBannerViewPagerCoreAdapter().getCount(); i++) {
                    if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i) != null) {
                        ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i)).onDetachView();
                    }
                }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void refresh(String refreshTag) {
        // Refresh happens only when useYn is "Y" (any case) and a fragment listener exists. The
        // current page is appended as refreshIndex, using & when the URL already has a query:
        // "a?x=1" on page 2 becomes "a?x=1&refreshIndex=2". The tag joins getSid() and refreshTag
        // with "_".
        if (TextUtils.isEmpty(bean.useYn) || !bean.useYn.equalsIgnoreCase("Y"))
            return;
        if (mFragmentListener != null)
            mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.asyncUrl + (bean.asyncUrl.contains("?") ? "&" : "?") + "refreshIndex=" + mViewPager.getCurrentItem(), null, null, true, 2, false, getSid() + "_" + refreshTag, bean.asyncUrl + (bean.asyncUrl.contains("?") ? "&" : "?") + "refreshIndex=" + mViewPager.getCurrentItem(), bean.refreshCycle, bean.refreshCount, refreshHandler);
    }

}
