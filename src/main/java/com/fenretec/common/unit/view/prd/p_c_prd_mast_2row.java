/*
 * Shows a product list as a paged carousel with a progress bar that tracks the current page. Each
 * onBind clears any earlier pager, builds a new one in bannerContainer and reuses the adapter
 * after first creating it. It sets the progress bar's maximum to the list size. onPageSelected
 * then moves the progress to the page's one-based index and calls setRootViewClick on the fragment
 * at that position.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.p_c_prd_mast_2row_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;
import com.fenretec.common.view.gpnbanner.BannerPageFragment;

import java.util.ArrayList;

public class p_c_prd_mast_2row extends ItemBaseView implements CategoryListener, GPNBannerViewPager.PageChangeListener {

    private p_c_prd_mast_2row_bean bean;
    private ViewGroup bannerContainer;

    private ProgressBar mProgressBar;
    private ArrayList items;


    private int listSize = 0;
    /**
     * The page onBind moves to; it starts at 0.
     */
    private int mPrevPos = 0;

    private GPNBannerViewPager mViewPager;
    private commonViewPagerAdapter mAdapter;

    public p_c_prd_mast_2row(Context context) {
        super(context);
    }

    public p_c_prd_mast_2row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void init() {
        inflate(getContext(), AppResources.LayoutIds.p_c_prd_mast_2row, this);
        bannerContainer = findViewById(AppResources.ViewIds.bannerContainer);
        mProgressBar = findViewById(AppResources.ViewIds.progress_bar);
    }

    /**
     * The click, category and sub-category callbacks do nothing here.
     */
    @Override public void onClick(View v) {}

    @Override protected void onBind(Object item) {
        try {
            bean = (p_c_prd_mast_2row_bean) item;
            items = bean.list;

            if(items != null) listSize = items.size();
            // An empty list returns before the old pager is touched, so the old pager stays on
            // screen.
            if(listSize == 0) return;

            if(mViewPager != null) {
                mViewPager.clearDisappearingChildren();
                mViewPager.clearOnPageChangeListeners();

                mViewPager.setAdapter(null);
                mViewPager.removeAllViews();
                mViewPager = null;
            }

            bannerContainer.removeAllViews();
            mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);

            if(mAdapter == null) {
                // Needs a FragmentActivity context for its fragment manager; a failed cast is
                // caught and logged below.
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), (ArrayList) items, getClass().getSimpleName(), mFragmentListener);
                mViewPager.setGpViewPagerAdapter(mAdapter);
            } else {
                mAdapter.setItems(bean.list);
                if(mViewPager.getAdapter() == null){
                    mViewPager.setGpViewPagerAdapter(mAdapter);
                }
            }

            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setClipToPadding(false);
            mViewPager.setInfinity(false);
            mViewPager.setGpOnPageChangeListener(this);

            // With a single page the progress bar is hidden. Otherwise its maximum is the list
            // size: with 4 items and current item 0 it shows 1 of 4.
            if(listSize <= 1) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setMax(items.size());
                mProgressBar.setProgress((mViewPager.getCurrentItem() % items.size() + 1));
            }
            // The pager then moves to mPrevPos before the adapter is told to refresh.
            mViewPager.setCurrentItem(mPrevPos);

            mViewPager.getAdapter().notifyDataSetChanged();
        } catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override public void onPageSelected(int position, int status) {
        if(items != null && items.size() != 0) {
            // Positions wrap by modulo into a one-based index: position 5 with 4 items gives 2.
            mRollBannerIndex = position % items.size() + 1;
            mProgressBar.setProgress(mRollBannerIndex);
            Logger.d(TAG, "onPageSelected = " + (position % items.size()));
        }

        BannerPageFragment banner = (BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position);
        banner.setRootViewClick();
    }

    @Override public void onPageScrolled(int position, int positionOffset, float positionOffsetPixels, int realPosition) {}
    @Override public void onPageScrollStateChanged(int state) {}

    @Override public void ctg(int category) {  }

    @Override public void subCtg(int t, String _default) {}
}
