/*
 * Shows a product list as a horizontally paged carousel in which the neighbouring pages show at
 * both edges, and it remembers which page was last chosen. Each onBind clears any earlier pager
 * and builds a new one inside bannerContainer. It attaches the adapter, which is created once and
 * then refilled with setItems, then pads and sizes the pager and moves it to the page stored in
 * the bean. onPageSelected writes the new position back into bean.lastIndex and into the items'
 * isSelected flags, so a later onBind of the same bean returns to that page, and it tells the page
 * fragments at and beside the position whether they are selected.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.p_c_prd_mast_1row_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;
import com.fenretec.common.view.gpnbanner.BannerPageFragment;

import java.util.ArrayList;

public class p_c_prd_mast_1row extends ItemBaseView implements ScrollVisibilityListener, GPNBannerViewPager.PageChangeListener {

    /**
     * Side padding in dp for each edge; with setClipToPadding(false) this is how much of the
     * previous and next page stays visible.
     */
    private static final int PREV_VIEW_VISIBLE_DP = 16;
    private static final int NEXT_VIEW_VISIBLE_DP = 16;

    private p_c_prd_mast_1row_bean bean;
    private ViewGroup bannerContainer;

    private ArrayList items;

    /**
     * Passed unchanged as the second argument of setSidePadding.
     */
    private final float ratio = 1f;

    private GPNBannerViewPager mViewPager;
    private commonViewPagerAdapter mAdapter;

    public p_c_prd_mast_1row(Context context) {
        super(context);
    }

    public p_c_prd_mast_1row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void init() {
        inflate(getContext(), AppResources.LayoutIds.p_c_prd_mast_1row, this);
        bannerContainer = findViewById(AppResources.ViewIds.bannerContainer);
        // Registers this view in the inherited position-listener field.
        mOnPositionListener = this;
    }

    /**
     * The scroll visibility callbacks do nothing here.
     */
    @Override public void onShow() {}
    @Override public void onHide() {}
    @Override public void onScroll() {}


    @Override protected void onBind(Object item) {
        if(item == null) return;
        try {
            bean = (p_c_prd_mast_1row_bean) item;
            items = bean.list;

            // A pager from an earlier bind is emptied and dropped, so each bind starts from a
            // newly created pager.
            if(mViewPager != null) {
                mViewPager.clearDisappearingChildren();
                mViewPager.clearOnPageChangeListeners();

                mViewPager.setAdapter(null);
                mViewPager.removeAllViews();
                mViewPager = null;
            }

            bannerContainer.removeAllViews();
            mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
            mViewPager.setSidePadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP) + ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), ratio);

            // The adapter outlives rebinds; later binds only swap its items and attach it if the
            // new pager has no adapter yet.
            if(mAdapter == null){
                // The context must be a FragmentActivity to supply a fragment manager; otherwise
                // the cast throws and the catch at the end of this method ends the bind.
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, getClass().getSimpleName(), mFragmentListener);
                mViewPager.setGpViewPagerAdapter(mAdapter);

            }else{
                mAdapter.setItems(items);
                if(mViewPager.getAdapter() == null){
                    mViewPager.setGpViewPagerAdapter(mAdapter);
                }
            }

            mViewPager.setOffscreenPageLimit(3);

            mViewPager.setClipToPadding(false);
            mViewPager.setPadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);
            mViewPager.setInfinity(false);

            mViewPager.setGpPageMargin(ScreenUtil.getDipToPixel(12));
            mViewPager.setGpOnPageChangeListener(this);
            // Example: if getDipToPixel(16) returns 48, viewWidth is 312 and the page width ratio
            // is 250 / 312, about 0.80.
            float viewWidth = 360f - ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP) * 1.0f;
            mViewPager.setPageWidth(250 / viewWidth);

            final int height = ScreenUtil.getDipToPixel(173);

            mViewPager.setFixHeight(height);
            // A lastIndex of -1 means no page has been chosen yet, so the first item is marked.
            // Otherwise the item index is lastIndex modulo the list size: lastIndex 5 with 3 items
            // marks item 2, while the pager moves to position 5 itself. An empty list makes get
            // throw, and the catch absorbs it.
            if(bean.lastIndex == -1) {
                bean.list.get(0).isSelected = true;
                mViewPager.setCurrentItem(0, false);
            } else {
                bean.list.get(bean.lastIndex % items.size()).isSelected = true;
                mViewPager.setCurrentItem(bean.lastIndex, false);
            }

            mViewPager.getAdapter().notifyDataSetChanged();

        } catch (Exception e){}
    }

    @Override public void onPageSelected(int position, int status) {
        // Reselecting the stored position does nothing; any other position is stored so that the
        // next onBind restores it.
        if(position == bean.lastIndex) return;
        bean.lastIndex = position;

        // Only the item whose index equals status is flagged as selected and every other item is
        // cleared; a status outside the list clears them all.
        for(int i = 0; i < bean.list.size(); i++) {
            if(status == i) {
                bean.list.get(i).isSelected = true;
            } else {
                bean.list.get(i).isSelected = false;
            }
        }

        try {
            // 선택된 페이지와 양옆 페이지의 선택 상태 갱신
            if(mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position) != null) {
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position)).onPageSelected(true);
            }

            // The pages on both sides are told they are not selected. At position 0 this asks for
            // -1; null results are skipped, and any exception is logged.
            if(mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position - 1) != null) {
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position - 1)).onPageSelected(false);
            }

            if(mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position + 1) != null) {
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position + 1)).onPageSelected(false);
            }
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        }
    }

    @Override public void onPageScrolled(int position, int positionOffset, float positionOffsetPixels, int realPosition) {}
    @Override public void onPageScrollStateChanged(int state) {}
}
