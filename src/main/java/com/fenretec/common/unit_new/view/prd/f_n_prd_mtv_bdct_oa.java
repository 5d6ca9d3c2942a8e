/*
 * A list item view that shows bound broadcast items as a horizontally paged carousel, where each
 * page is a BannerPageFragment served by a shared pager adapter. onBind takes the bean and picks a
 * starting page from each item's broadcast status flag. It then sets the pager geometry and, 200
 * ms later, marks that page selected and its neighbours unselected. Page changes and the play,
 * pause and stop callbacks pass numeric vod status codes to the fragments. Attach and detach
 * events fan out to every fragment, and refresh asks mFragmentListener to reload the unit with the
 * bean's async settings.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.VideoPlayable;
import com.fenretec.common.main.list.VodStoppable;
import com.fenretec.common.main.RefreshListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_mtv_bdct_oa_bean;
import com.fenretec.common.unit_new.view.common.commonNewViewPagerAdapter;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.gpnbanner.BannerPageFragment;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class f_n_prd_mtv_bdct_oa extends ItemBaseView implements VideoPlayable, VodStoppable, GPNBannerViewPager.PageChangeListener, RefreshListener {
    protected GPNBannerViewPager mViewPager;
    /**
     * Used both for the side padding and to shrink the 10dp next-view padding in the page width
     * denominator.
     */
    private final float ratio            = 0.5642857f;
    private final static int NEXT_VIEW_VISIBLE_DP =10;           // Next View 가 Next를 침범하는 영역의 dp 크기
    private final static int PREV_VIEW_VISIBLE_DP =10;
    private ViewGroup        bannerContainer;
    private final float scaleRatio = 0.91525424f;
    private commonNewViewPagerAdapter mAdapter;
    private f_n_prd_mtv_bdct_oa_bean bean;
    /**
     * Index of the first page shown, chosen in onBind and read again by the delayed selection
     * runnable.
     */
    private int defaultPosition = 0;
    /**
     * Last screen width seen, compared by the layout listener to detect a width change such as
     * rotation.
     */
    private int screenWidth     = 0;

    /**
     * Created once and handed to reloadUnit in refresh, so repeated refreshes share one handler.
     */
    private Handler refreshHandler;
    private ArrayList items;

    public f_n_prd_mtv_bdct_oa(Context context) {
        super(context);
    }

    public f_n_prd_mtv_bdct_oa(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_prd_mtv_bdct_oa, this);
        bannerContainer = findViewById(AppResources.ViewIds.bannerContainer);
        mViewPager      = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        // Registers this view as the base class's video, stop and refresh listener, so those
        // callbacks arrive here.
        mOnVideoListener        = this;
        mOnVideoStopListener    = this;
        refreshListener         = this;

        // The null check keeps an existing handler if init runs again; onBind repeats the check.
        if(refreshHandler == null){
            refreshHandler  = new Handler();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        try{
            // Walks every page index, but only fragments that already exist are told to detach;
            // any exception is logged and the rest are skipped.
            if(mViewPager != null && mViewPager.getGPNBannerViewPagerCoreAdapter() != null){
                for (int i = 0; i < mViewPager.getGPNBannerViewPagerCoreAdapter().getCount(); i++) {
                    if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i) != null) {
                        ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i)).onDetachView();
                    }
                }
            }
        }catch (Exception e){
            Logger.error(TAG,e.getMessage());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try{
            // Mirrors the detach loop, telling each existing page fragment it is attached again.
            if(mViewPager != null && mViewPager.getGPNBannerViewPagerCoreAdapter() != null){
                for (int i = 0; i < mViewPager.getGPNBannerViewPagerCoreAdapter().getCount(); i++) {
                    if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i) != null) {
                        ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(i)).onAttachView();
                    }
                }
            }
        }catch (Exception e){
            Logger.error(TAG,e.getMessage());
        }
    }

    @Override
    public ViewGroup getVideoView() {
        ViewGroup videoView = null;

        try{
            // Returns the current page's video view, or null when that fragment has not been
            // created or any lookup throws.
            if(mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null){
                videoView  = ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).getVideoView();
            }
        }catch (Exception e){
            Logger.error(TAG,e.getMessage());
        }
        return videoView;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isForcedAutoPlaying() {
        return true;
    }

    @Override
    protected void onBind(Object data) {
        // With null data nothing is rebound, and the previous bean and pager state stay as they
        // were.
        if (data == null) {
            return;
        }
        try {
            if(refreshHandler == null){
                refreshHandler = new Handler();
            }

            bean = (f_n_prd_mtv_bdct_oa_bean)data;
            items = bean.dataList;
            // Reset first, so if no item has flag "0" or "1" the carousel starts on page 0.
            defaultPosition = 0;
            screenWidth = ScreenUtil.getScreenWidth();
            // Start on the first item whose broadcast status flag is "0" or "1"
            if(bean != null && bean.dataList != null){
                for (int i = 0; i < bean.dataList.size(); i++) {
                    // The first match wins; for flags "2", "1", "0" the start page is 1. A null
                    // bdctInfo throws, and the empty outer catch ends the bind without logging.
                    if("0".equals(bean.dataList.get(i).bdctInfo.bdctStatFlag) || "1".equals(bean.dataList.get(i).bdctInfo.bdctStatFlag)){
                        defaultPosition = i;
                        break;
                    }
                }
            }

            // One adapter is kept across binds; later binds only swap its items. Building it casts
            // the pager's context to FragmentActivity.
            if(mAdapter == null)
                mAdapter = new commonNewViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, this.getClass().getSimpleName(),
                        mFragmentListener, this);
            else
                mAdapter.setItems(items);

            mViewPager.setGpViewPagerAdapter(mAdapter);
            mViewPager.setCurrentItem(defaultPosition);
            // Asks the pager to keep up to three pages on each side, so neighbour fragments can be
            // looked up.
            mViewPager.setOffscreenPageLimit(3);
            // Leaves 10dp at each edge, where parts of the previous and next pages show.
            mViewPager.setPadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);
            mViewPager.setInfinity(false);
            mViewPager.setGpOnPageChangeListener(this);

            mViewPager.setClipToPadding(false); // Next View 가 Next를 침범하게 하기 위해서 설정해야 함.
            // Total side padding is 10dp + 10dp converted separately, so rounding applies to each
            // half.
            mViewPager.setSidePadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP) + ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), ratio);
            // Page width as a fraction of the available width. At density 1 on a 360px screen, 166
            // / (360 − 10 × 0.5642857) = 166 / 354.36 ≈ 0.468. The float ratio makes the division
            // non-integer.
            mViewPager.setPageWidth((ScreenUtil.getDipToPixel(166)) / (ScreenUtil.getScreenWidth() - ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP) * ratio));
            mViewPager.setFixHeight(ScreenUtil.getDipToPixel(46));
            mViewPager.setGpPageMargin(ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP));
            // Notified after all geometry is set, so pages are rebuilt with the new layout.
            mViewPager.getAdapter().notifyDataSetChanged();

            // Delayed 200 ms so the pages have a chance to exist. At either end, the −1 or +1
            // neighbour has no page, so that case depends on getFragment returning null or on the
            // catch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        if(mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(defaultPosition) != null){
                            ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(defaultPosition)).onPageSelected(true);
                        }
                        if(mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(defaultPosition-1) != null){
                            ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(defaultPosition-1)).onPageSelected(false);
                        }
                        if(mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(defaultPosition+1) != null){
                            ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(defaultPosition+1)).onPageSelected(false);
                        }
                    }catch (Exception e){
                        Logger.error(TAG,e.getMessage());
                    }
                }
            }, 200);

            // Removing before adding keeps repeated binds from stacking duplicate listeners.
            mViewPager.removeOnLayoutChangeListener(viewLayoutChangeListener);
            mViewPager.addOnLayoutChangeListener(viewLayoutChangeListener);
        } catch (Exception e) {

        }
    }

    private final OnLayoutChangeListener viewLayoutChangeListener = new OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            try{
                // 가로모드로 레이아웃이 변경되는 상황일때 setSidePadding 다시 설정
                if(screenWidth != ScreenUtil.getScreenWidth()){
                    screenWidth = ScreenUtil.getScreenWidth();

                    // Waits 500 ms before asking the list to refresh this row, letting the new
                    // screen size settle.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mFragmentListener != null){
                                mFragmentListener.refreshRecyclerViewItem();
                            }
                        }
                    }, 500);
                }
            }catch (Exception e){
                Logger.error(TAG,e.getMessage());
            }
        }
    };

    @Override
    public void onPageScrolled(int position, int realPosition, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position, int realPosition) {
        try{
            // While either picture-in-picture flag is set, swiping leaves every fragment's
            // selection and vod status unchanged.
            if (CommonApplication.getGlobalApplicationContext().isShowPip || CommonApplication.getGlobalApplicationContext().isShowMobileTVPip) {
                return;
            }

            // The new page gets status 0 (the same code onPlay sends) and its two neighbours get 1
            // (the code onStop sends). Pages further away are not touched here.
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
        }catch (Exception e){
            // Failures here are logged only at debug level, unlike the error logging elsewhere.
            Logger.debug(TAG, e.getMessage());
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPaused() {
        // These four callbacks have no try/catch, so they need the core adapter set up by onBind.
        // Each changes only the current page: pause sends 2.
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null) {
            ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(2);
        }
    }

    @Override
    public void onPlay() {
        // Play sends status 0 to the current page.
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null) {
            ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(0);
        }
    }

    @Override
    public void onStop() {
        // Stop sends status 1 to the current page.
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null) {
            ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(1);
        }
    }

    @Override
    public void stopVod() {
        // stopVod sends status −1, a code distinct from the plain stop sent by onStop.
        if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem()) != null) {
            ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(mViewPager.getCurrentItem())).setVodStatus(-1);
        }
    }

    @Override
    public void refresh(String act) {
        // Needs a bound bean; it reloads only when useYn is "Y" in any case, and a null or empty
        // useYn does nothing.
        if(!TextUtils.isEmpty(bean.useYn)){
            if(bean.useYn.equalsIgnoreCase("Y")) {
                if (mFragmentListener != null) {
                    // The reload key joins the sid and the action, for example sid "A" with act
                    // "auto" gives "A_auto". The async URL is passed twice, together with the
                    // bean's refresh cycle and count and the shared handler.
                    mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.asyncUrl,null, null, true, 2, false, getSid() + "_" + act, bean.asyncUrl, bean.refreshCycle, bean.refreshCount, refreshHandler);
                }
            }
        }
    }
}
