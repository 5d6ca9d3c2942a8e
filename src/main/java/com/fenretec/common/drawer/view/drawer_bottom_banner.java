/*
 * Drawer banner carousel that pages through a list of banner items with a progress bar showing the
 * current page. init builds the layout and creates the pager inside bannerContainer. onBind
 * creates the adapter and page listener on the first call and reuses them on later calls. onShow
 * and onHide start and stop the pager's rolling timer. The static onBannerClick logs the tap,
 * opens the banner's target and closes the drawer screen.
 */
package com.fenretec.common.drawer.view;

import res.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.drawer.DrawerActivity;
import com.fenretec.common.drawer.bean.drawer_bottom_banner_bean;
import com.fenretec.common.drawer.bean.drawer_bottom_banner_item_bean;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.view.common.commonNewViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class drawer_bottom_banner extends ItemBaseView implements ScrollVisibilityListener {
    /**
     * Holds the latest list from onBind. The page listener reads this field on each selection, so
     * a rebind changes the modulo base without registering a new listener.
     */
    private ArrayList items;
    private commonNewViewPagerAdapter mAdapter;
    private GPNBannerViewPager mViewPager;
    private ViewGroup bannerContainer;
    private ProgressBar mProgressBar;
    /**
     * Passed to setTimer by onShow. It starts true and nothing here changes it.
     */
    private boolean isAuto = true;

    public drawer_bottom_banner(Context context) {
        super(context);
    }

    public drawer_bottom_banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        inflate(getContext(), R.layout.drawer_bottom_banner, this);
        bannerContainer = findViewById(R.id.bannerContainer);
        mProgressBar = findViewById(R.id.progress_bar);
        // Stores this view, as a ScrollVisibilityListener, in the inherited position-listener
        // field.
        mOnPositionListener = this;
        // The pager is created at runtime inside bannerContainer, not taken from the layout. init
        // must run before onBind, which dereferences mViewPager.
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        mViewPager.setRollingSpeed(800);
    }

    @Override
    public void onBind(Object object) {
        if (object != null) {
            items = ((drawer_bottom_banner_bean) object).dataList;
            if (items != null && !items.isEmpty()) {
                int pageCount = items.size();
                try {
                    // The adapter, pager settings and page listener are built only on the first
                    // bind, so listeners are never added twice.
                    if (mAdapter == null) {
                        // The pager's context must be a FragmentActivity. Any other context makes
                        // the cast throw, and the catch below logs it and skips the rest of the
                        // bind.
                        mAdapter = new commonNewViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, getClass().getSimpleName(), mFragmentListener);
                        mViewPager.setGpViewPagerAdapter(mAdapter);
                        mViewPager.setOffscreenPageLimit(3);
                        mViewPager.setInfinity(true);
                        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // 페이지가 선택될 때
                                if (items == null || items.size() == 0) return;
                                // In infinite mode the pager reports positions past the list size,
                                // so the modulo maps them back. With 3 items, position 7 gives 7 %
                                // 3 = 1, and the bar shows page 2 of 3.
                                int realPosition = position % items.size();
                                mRollBannerIndex = realPosition + 1; // 실제 보여지는 position  값으로 전달
                                mProgressBar.setProgress(mRollBannerIndex);
                                if (mFragmentListener != null) {
                                    if (mFragmentListener.isNowVisible()) {
                                        Logger.d(TAG, "onPageSelected = " + mFragmentListener.isNowVisible());
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    } else {
                        // On later binds the adapter gets the new list, and it is reattached only
                        // if the pager's core adapter has gone.
                        mAdapter.setItems(items);
                        if (mViewPager.getGPNBannerViewPagerCoreAdapter() == null) {
                            // core gpnviewpageradapter 가 비어 있으면 adapter 붙여준다
                            mViewPager.setGpViewPagerAdapter(mAdapter);
                            mViewPager.setOffscreenPageLimit(3);
                            mViewPager.setInfinity(true);
                        }
                    }

                    // A single page gets no progress bar. With several pages, the bar runs from 1
                    // to size and the pager returns to the first page on every bind.
                    if (pageCount <= 1) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setMax(items.size());
                        mProgressBar.setProgress(1);
                        mViewPager.setCurrentItem(0);
                    }

                    // Runs after either path so the pages reflect the new items.
                    mViewPager.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            } else {
                // A missing or empty list hides the whole banner view, while a null bound object
                // changes nothing.
                setViewVisibility(this, View.GONE);
            }
        }

    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onHide() {
        // Clears the auto flag and cancels any pending timer, so rolling stops while the view is
        // hidden.
        if (mViewPager != null) {
            mViewPager.setTimer(false, 2800L, true);
            mViewPager.cancelTimer();
        }
    }

    @Override
    public void onShow() {
        if (mViewPager != null) {
            // Restarts rolling with isAuto and the same other arguments onHide passes.
            mViewPager.setTimer(isAuto, 2800L, true);
        }
    }

    /**
     * 배너 클릭.
     *
     * @param context the context
     * @param item    배너 아이템을 넘긴다.
     */
    public static void onBannerClick(Context context, drawer_bottom_banner_item_bean item) {
        // Static, so it needs no view instance. A null context or item does nothing.
        if (context == null || item == null) {
            return;
        }


        // GA 로깅
        if (!TextUtils.isEmpty(item.gaStr)) {
            // Logging runs before navigation, whichever target is chosen.
            WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
        }
        // 웹브라우저 열기
        if(!TextUtils.isEmpty(item.browser) && "y".equalsIgnoreCase(item.browser)){
            // Targets are tried in this order: a browser flag of "y" in any case opens linkUrl
            // externally; otherwise a non-empty scheme is opened with pkgName and linkUrl as
            // fallback; otherwise linkUrl goes to openUrl.
            EventUtil.openBrowser(context, item.linkUrl);
        }
        else if (!TextUtils.isEmpty(item.scheme)) {/* Scheme 타입 */
            EventUtil.openOnLotte(context, item.scheme, item.pkgName, item.linkUrl/*fallback_url*/);
        }else {
            EventUtil.openUrl(context, item.linkUrl);
        }

        // After navigating, the screen closes only when the context is the DrawerActivity itself.
        if (context instanceof DrawerActivity) {
            ((DrawerActivity) context).finish();
        }
    }
}
