/*
 * Horizontal pager of short video cards. init adds a dynamic GPNBannerViewPager to the container
 * and points the inherited video and VOD-stop listener fields at this view. onBind gives the
 * bean's dataList to an adapter that is created once and reused, goes back to the first page, and
 * sets padding, page width, height and margin so that neighbouring cards peek in. Playback is
 * controlled by sending status codes to BannerPageFragment pages. A page change sends 0 to the
 * selected page and 1 to its two direct neighbours. The VideoPlayable and VodStoppable callbacks
 * send 0, 2, 1 or -1 to the current page, and the stop calls also reach the next page.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.VideoPlayable;
import com.fenretec.common.main.list.VodStoppable;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_shrt_time_bean;
import com.fenretec.common.unit_new.view.common.commonNewViewPagerAdapter;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.gpnbanner.BannerPageFragment;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class f_n_vd_shrt_time extends ItemBaseView implements VideoPlayable, VodStoppable, GPNBannerViewPager.PageChangeListener {

    private ViewGroup bannerContainer;
    protected GPNBannerViewPager mViewPager;
    /**
     * Raw list taken from the bean and passed unchanged to the adapter.
     */
    private ArrayList items;

    private f_n_vd_shrt_time_bean bean;
    private commonNewViewPagerAdapter mAdapter;

    /**
     * About 0.667; used both for the side padding call and in the page-width formula below.
     */
    private final float ratio = 1 / 1.5f;
    /**
     * 다음 페이지가 보이는 여백(dp)
     */
    private static final int NEXT_VIEW_VISIBLE_DP = 16;
    /**
     * 이전 페이지가 보이는 여백(dp)
     */
    private static final int PREV_VIEW_VISIBLE_DP = 16;

    @Override
    public void onPageScrolled(int position, int initPosition, float positionOffset, int positionOffsetPixels) {

    }

    // vod 상태값 - 0: 재생, 1: 정지, 2: 일시정지, -1: 강제 정지
    @Override
    public void onPageSelected(int position, int prevPosition) {
        // While any PiP mode is showing, page changes leave every page's playback status as it is.
        try {
            //pip mode에서는 pass
            if (CommonApplication.getGlobalApplicationContext().isShowPip ||
                    CommonApplication.getGlobalApplicationContext().isShowMobileTVPip) {
                return;
            }

            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position) != null) {
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position)).onPageSelected(true);
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position)).setVodStatus(0);
            }
            // Only the pages directly next to the selected one are told to stop; pages further
            // away keep their previous status.
            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position - 1) != null) {
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position - 1)).onPageSelected(false);
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position - 1)).setVodStatus(1);
            }
            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position + 1) != null) {
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position + 1)).onPageSelected(false);
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position + 1)).setVodStatus(1);
            }
        } catch (Exception e) {
            // Logged only at debug level, so a failed page cast goes unnoticed in error logs.
            Logger.d(TAG, e.getMessage());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public f_n_vd_shrt_time(Context context) {
        super(context);
    }

    public f_n_vd_shrt_time(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_vd_shrt_time, this);      //레이아웃을 inflate
        bannerContainer = findViewById(AppResources.ViewIds.bannerContainer);           //banner를 보여주는 layout

        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);

        // Pointing the inherited listener fields at this view routes play, pause and stop
        // callbacks to the methods below.
        mOnVideoListener = this;
        mOnVideoStopListener = this;

    }

    @Override
    protected void onBind(Object arg1) {
        if (arg1 == null)
            return;

        // Every failure in this block is swallowed by an empty catch, leaving the pager with
        // whatever settings it already had.
        try {
            bean = (f_n_vd_shrt_time_bean) arg1;
            items = bean.dataList;

            // Combined left and right peek width, 16 dp + 16 dp, converted to pixels.
            mViewPager.setSidePadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP)+ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), ratio);

            if (mAdapter == null) {
                // Created only on the first bind; later binds just swap the items. The context
                // must be a FragmentActivity, otherwise the cast fails into the silent catch and
                // no adapter is set.
                mAdapter = new commonNewViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, this.getClass().getSimpleName(), mFragmentListener);
            } else {
                mAdapter.setItems(items);
            }

            mViewPager.setGpViewPagerAdapter(mAdapter);

            // Every rebind goes back to the first card.
            mViewPager.setCurrentItem(0);

            // Keeps up to three offscreen pages alive, so neighbouring fragments exist when their
            // status is set.
            mViewPager.setOffscreenPageLimit(3);


            // With clipping off, the 16 dp left and right padding shows parts of the adjacent
            // cards.
            mViewPager.setClipToPadding(false);
            mViewPager.setPadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);
            mViewPager.setInfinity(false);
            // Example: if getDipToPixel(16) returns 48, then 48 × 0.667 = 32, and the width factor
            // is 180 / (360 - 32) ≈ 0.55.
            mViewPager.setPageWidth(180/(360-ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP) * ratio));


            mViewPager.setFixHeight(ScreenUtil.getDipToPixel(70));
            mViewPager.setGpPageMargin(ScreenUtil.getDipToPixel(12));

            mViewPager.setGpOnPageChangeListener(this);

            // Refresh runs after all layout settings so the pages are rebuilt with them.
            mViewPager.getAdapter().notifyDataSetChanged();
        } catch (Exception arge) {
        }
    }

    /**
     * The pager itself never reports a video view or a playing state; playback lives in the page
     * fragments, and it asks to be treated as forced autoplay.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public ViewGroup getVideoView() {
        return null;
    }

    @Override
    public boolean isForcedAutoPlaying() {
        return true;
    }

    /**
     * VideoPlayable interface 구현
     */

    @Override
    public void onPlay() {
        // Play resumes only the current page with status 0.
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null)
            ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(0);
    }

    @Override
    public void onPaused() {
        // Pause sends status 2 to the current page only.
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null)
            ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(2);
    }

    @Override
    public void onStop() {
        // Stop sends status 1 to the current and next pages; the previous page is not touched.
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null)
            ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(1);

        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem() + 1) != null)
            ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem() + 1)).setVodStatus(1);
    }

    /**
     * VodStoppable interface 구현
     */
    @Override
    public void stopVod() {
        // Forced stop sends -1 to the same two pages as onStop.
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null)
            ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(-1);

        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem() + 1) != null)
            ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem() + 1)).setVodStatus(-1);
    }

}
