/*
 * Shows a horizontally rolling, endlessly looping pager of product pages with a progress bar that
 * tracks the current page, as one item of a scrolling list. init inflates the layout, builds the
 * pager in code and sets its rolling speed. onBind reads the bean's list and saved page, creates
 * the adapter and page listener on the first bind only, and on later binds swaps the items into
 * the same adapter. The page listener writes each selected page back into the bean, so binding the
 * same bean again reopens that page. onShow and onHide start and stop the pager's timer as the
 * item enters or leaves view.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.c_prd_1row_rol_swipe_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class c_prd_1row_rol_swipe extends ItemBaseView implements ScrollVisibilityListener {

    private GPNBannerViewPager mViewPager;
    private ArrayList items;
    private commonViewPagerAdapter mAdapter;
    private c_prd_1row_rol_swipe_bean bean;
    private ProgressBar mProgressBar;
    private boolean isAuto = true;

    @Override
    public void onShow() {
        Logger.d(TAG, "onShow()");
        // The null check covers a call that arrives before init has created the pager.
        if (mViewPager != null) mViewPager.setTimer(isAuto, 2300, true);
    }

    @Override
    public void onHide() {
        if (mViewPager != null) {
            // The timer is switched off and then cancelled, so the pager stops rolling while
            // hidden.
            mViewPager.setTimer(false, 2300, true);
            mViewPager.cancelTimer();
        }
    }

    @Override
    public void onScroll() {

    }
    public c_prd_1row_rol_swipe(Context context) {
        super(context);
    }

    public c_prd_1row_rol_swipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_prd_1row_rol_swipe, this);

        ViewGroup vpContainer = findViewById(AppResources.ViewIds.bannerContainer);
        mProgressBar = findViewById(AppResources.ViewIds.progress_bar);

        mOnPositionListener = this;

        // The pager is built in code and added to vpContainer, not taken from the inflated layout.
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), vpContainer);
        mViewPager.setRollingSpeed(800);
    }

    @Override
    protected void onBind(Object data) {

        if (data == null) return;
        try {
            bean = (c_prd_1row_rol_swipe_bean) data;
            items = bean.list;

            // Resets a saved page that no longer fits the list, e.g. currentPage 5 with 3 items
            // becomes 0. An empty list also resets it to 0.
            if (bean.currentPage >= items.size()) bean.currentPage = 0; //초기화

            // Only the first bind adds the page listener; later binds reuse the adapter, so no
            // second listener is attached.
            if(mAdapter==null) {
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, this.getClass().getSimpleName(), mFragmentListener);
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(1);
                mViewPager.setInfinity(true);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (items != null && items.size() != 0)
                        {
                            // Infinite paging makes positions grow past the list, so they are
                            // folded to a list index. For example, position 7 with 3 items gives
                            // index 1 and progress 2.
                            int index = position % items.size();
                            mProgressBar.setProgress(index + 1);
                            bean.currentPage = index;

                            if(mFragmentListener != null && mFragmentListener.isNowVisible()) {
                                Logger.d(TAG, "onPageSelected = "+mFragmentListener.isNowVisible());
                            }
                        }
                    }
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }else{
                mAdapter.setItems(items);
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(3);
                mViewPager.setInfinity(true);
            }

            // The bar appears only for two or more items, with max set to the item count and
            // progress set to the 1-based page.
            if(items != null && items.size() > 1)
            {
                setViewVisibility(mProgressBar, View.VISIBLE);
                mViewPager.setCurrentItem(bean.currentPage);
                mProgressBar.setMax(items.size());
                mProgressBar.setProgress((bean.currentPage + 1));
            }
            else
            {
                setViewVisibility(mProgressBar, View.GONE);
            }

            mViewPager.getAdapter().notifyDataSetChanged();

        } catch (Exception e) {
            // Any failure is only logged and leaves the item partly bound, including data of
            // another class failing the cast.
            Logger.e(TAG, e.getMessage());
        }
    }
}
