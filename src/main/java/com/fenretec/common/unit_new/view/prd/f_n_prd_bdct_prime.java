/*
 * Shows a carousel of broadcast product pages with a title and a page indicator. init adds a pager
 * to the banner container. onBind feeds the bean's data list to a pager adapter, which is created
 * once and refilled on later binds. A page-change listener keeps the 1-based page number, progress
 * bar and bean.currentPageIndex in step. onShow and onHide start and stop the pager's 2300 ms
 * timer as the unit scrolls into or out of view.
 */
package com.fenretec.common.unit_new.view.prd;

import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_bdct_prime_bean;
import com.fenretec.common.unit_new.view.common.commonNewViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class f_n_prd_bdct_prime extends ItemBaseView implements ScrollVisibilityListener {
    private ConstraintLayout pageContainer;
    private final float ratio = 1.0f;
    private MyTextView mainTitleText;
    private MyTextView subTitleText;
    private MyTextView currentPage;
    private MyTextView totalPage;

    private ArrayList items;
    private int listSize = 0;

    private boolean isAuto = false;
    private ViewGroup bannerContainer;
    private GPNBannerViewPager mViewPager;
    private commonNewViewPagerAdapter mAdapter;
    private ProgressBar mProgressBar;
    private int mPrevPos = 0;
    private static final int PREV_VIEW_VISIBLE_DP = 16;
    private static final int NEXT_VIEW_VISIBLE_DP = 16;
    private f_n_prd_bdct_prime_bean bean;

    public String classNm = "";
    public ArrayList<String> bdAlarmClassNmList;
    public String gaStrBdAlarmOn;

    public f_n_prd_bdct_prime(Context context) {
        super(context);
    }

    public f_n_prd_bdct_prime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), LayoutIds.f_n_prd_bdct_prime, this);
        bannerContainer = findViewById(ViewIds.bannerContainer);
        mProgressBar = findViewById(ViewIds.progress_bar);
        pageContainer = findViewById(ViewIds.pageContainer);

        mainTitleText = findViewById(ViewIds.mainTitleText);
        subTitleText = findViewById(ViewIds.subTitleText);

        currentPage = findViewById(ViewIds.currentPage);
        totalPage = findViewById(ViewIds.totalPage);

        // The pager is created in code and added to bannerContainer; an offscreen limit of 1 keeps
        // one page on each side of the current one.
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void onBind(Object obj) {
        try {

            bean = (f_n_prd_bdct_prime_bean) obj;
            items = bean.dataList;
            listSize = items.size();
            // Every bind restarts the recorded page at the first item.
            bean.currentPageIndex = 0;

            if (bean != null && bean.titleMap != null) {
                mainTitleText.setText(!TextUtils.isEmpty(bean.titleMap.mainTitleText) ? bean.titleMap.mainTitleText : "");
                if (!TextUtils.isEmpty(bean.titleMap.subTitleText)) {
                    subTitleText.setText(bean.titleMap.subTitleText);
                    subTitleText.setVisibility(VISIBLE);
                } else {
                    subTitleText.setVisibility(GONE);
                }
            }

            // The adapter and its listener are set up on the first bind only. Later binds swap the
            // items into the same adapter, so only one listener is ever added.
            if (mAdapter == null) {
                mAdapter = new commonNewViewPagerAdapter(mViewPager.getContext(),
                        ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, getClass().getSimpleName(), mFragmentListener);
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        if (items == null || items.size() == 0)
                            return;
                        // The modulo maps any pager position onto the item list. Example: 3 items,
                        // position 4 gives 4 % 3 = 1, shown as "02" with currentPageIndex 1.
                        mRollBannerIndex = i % items.size();
                        mRollBannerIndex += 1;
                        mProgressBar.setProgress(mRollBannerIndex);
                        currentPage.setText(String.format("%02d", mRollBannerIndex));
                        bean.currentPageIndex = mRollBannerIndex - 1;

                        if (mFragmentListener != null) {
                            if (mFragmentListener.isNowVisible()) {
                                Logger.d(TAG, "onPageSelected = " + mFragmentListener.isNowVisible());
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
            } else {
                mAdapter.setItems(items);
                mViewPager.setGpViewPagerAdapter(mAdapter);
            }

            // With zero or one item, the page counter and progress bar are hidden. Otherwise the
            // progress max is the item count and the counter shows two digits, for example "01" /
            // "05".
            if (listSize <= 1) {
                pageContainer.setVisibility(GONE);
            } else {
                pageContainer.setVisibility(VISIBLE);
                mProgressBar.setMax(listSize);
                mProgressBar.setProgress(mViewPager.getCurrentItem() + 1);
                currentPage.setText(String.format("%02d", bean.currentPageIndex + 1));
                totalPage.setText(String.format("%02d", listSize));
            }

            mViewPager.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            // Errors such as a null bean or data list are logged and the unit stays as it was.
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onHide() {
        if(mViewPager != null){
            // Stops auto-rolling while the unit is hidden.
            mViewPager.setTimer(false, 2300, true);
            mViewPager.cancelTimer();
        }
    }

    @Override
    public void onShow() {
        Logger.d(TAG, "onShow()");
        if (mViewPager != null) {
            // isAuto is private and never set to true in this class, so showing the unit passes
            // false here.
            mViewPager.setTimer(isAuto, 2300, true);
        }
    }

    @Override
    public void onScroll() {
    }
}
