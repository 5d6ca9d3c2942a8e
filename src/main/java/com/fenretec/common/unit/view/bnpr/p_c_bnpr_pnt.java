/*
 * Shows a bean's list as a paged banner carousel in which 16dp strips of the neighbouring pages
 * stay visible on each side. Each bind with a non-empty list discards the previous
 * GPNBannerViewPager, adds a new one to bannerContainer and reattaches a single
 * commonViewPagerAdapter that is kept across binds. The class listens to page changes: it records
 * the last settled page in the bean's lastIndex, marks one list entry as selected and tells the
 * BannerPageFragment for that page and its two neighbours whether they are current.
 */
package com.fenretec.common.unit.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnpr.p_c_bnpr_pnt_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnbanner.BannerPageFragment;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class p_c_bnpr_pnt extends ItemBaseView implements GPNBannerViewPager.PageChangeListener {
    /**
     * The page aspect factor is 250/324, about 0.772; it is used both for the side padding and for
     * the page width passed to the pager.
     */
    private static final float ratio = (float) 250/324;
    private static final int PREV_VIEW_VISIBLE_DP = 16;
    private static final int NEXT_VIEW_VISIBLE_DP = 16;

    /**
     * Stays 0 until a bind sees a list; it is used only to stop binding an empty carousel.
     */
    private int listSize = 0;
    private  ViewGroup bannerContainer;
    private GPNBannerViewPager mViewPager;
    private commonViewPagerAdapter mAdapter;
    private ArrayList items;
    private p_c_bnpr_pnt_bean bean;

    public p_c_bnpr_pnt(Context context) {
        super(context);
    }

    public p_c_bnpr_pnt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.p_c_bnpr_pnt, this);
        bannerContainer = (ViewGroup) findViewById(AppResources.ViewIds.bannerContainer);
    }

    @Override
    protected void onBind(Object obj) {
        try{
            bean = (p_c_bnpr_pnt_bean) obj;
            items = bean.list;
            if (items != null) listSize = items.size();
            // With nothing to show, the method returns before touching the existing pager, so the
            // previous content stays on screen.
            if (listSize == 0) return;

            // The old pager is fully detached (listeners, adapter, children) before the container
            // is emptied, so it no longer calls back into this view or holds the adapter.
            if(mViewPager != null){
                mViewPager.clearDisappearingChildren();
                mViewPager.clearOnPageChangeListeners();
                mViewPager.setAdapter(null);
                mViewPager.removeAllViews();
                mViewPager = null;
            }
            bannerContainer.removeAllViews();
            mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);

            mViewPager.setSidePadding((ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP) + ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP)), ratio);
            if (mAdapter == null) {
                // The view's context must be a FragmentActivity, or the cast throws and the catch
                // below logs it. Later binds reuse the adapter with new items and attach it to the
                // new pager, which starts without one.
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, this.getClass().getSimpleName());
                mViewPager.setGpViewPagerAdapter(mAdapter);
            } else {
                mAdapter.setItems(items);
                if (mViewPager.getAdapter() == null) mViewPager.setGpViewPagerAdapter(mAdapter);
            }
            // Clip-to-padding off together with equal left and right padding lets parts of the
            // previous and next pages show in the 16dp strips; three pages are kept alive off
            // screen on either side.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setClipToPadding(false);
            mViewPager.setPadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);
            mViewPager.setInfinity(false);
            mViewPager.setGpPageMargin(ScreenUtil.getDipToPixel(12));
            mViewPager.setGpOnPageChangeListener(this);
            mViewPager.setPageWidth((float)250/(360-ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP)*ratio));
            mViewPager.setFixHeight(ScreenUtil.getDipToPixel(228));
            // The pager is fully configured before the adapter is told its data changed.
            mViewPager.getAdapter().notifyDataSetChanged();

        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Each scroll step runs setRootViewClick on the fragment at the current position; the cast
     * assumes every page is a BannerPageFragment.
     */
    @Override
    public void onPageScrolled(int position, int positionOffset, float positionOffsetPixels, int positionOffsetPixelsInt) {
        ((BannerPageFragment)mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position)).setRootViewClick();
    }

    @Override
    public void onPageSelected(int dragLastPosition, int position) {

        // Repeated events for the same settled page are ignored. For example, with lastIndex 0 and
        // dragLastPosition 2, lastIndex becomes 2 and only the entry at position is marked
        // selected. Fragment 2 then gets onPageSelected(true), and fragments 1 and 3 get false.
        if (bean.lastIndex == dragLastPosition) return;

        bean.lastIndex = dragLastPosition;
        for (int j = 0 ; j < bean.list.size() ; j++) {
            if (position == j) bean.list.get(j).isSelected = true;
            else bean.list.get(j).isSelected = false;
        }
        try {
            // Neighbours that the adapter has not created return null and are skipped; any other
            // failure is logged at debug level only.
            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(dragLastPosition) != null) {
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(dragLastPosition)).onPageSelected(true);
            }

            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(dragLastPosition - 1) != null) {
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(dragLastPosition - 1)).onPageSelected(false);
            }

            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(dragLastPosition + 1) != null) {
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(dragLastPosition + 1)).onPageSelected(false);
            }
        }catch (Exception e){
            Logger.d(TAG, e.getMessage());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
