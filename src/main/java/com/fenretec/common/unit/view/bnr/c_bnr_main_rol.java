/*
 * Rolling banner unit. init inflates the layout, adds a paging view to the banner container,
 * registers this view as its position listener, and makes the more group clickable. Each bind
 * gives the bean's list to a pager adapter, which is created once together with an infinite pager
 * and a page listener; later binds only give it new items. The bind then jumps to the first banner
 * and resets the counter to 01. onShow starts the pager timer and onHide stops and cancels it.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.c_bnr_main_rol_bean;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

/**
 * 배너롤링
 */

public class c_bnr_main_rol extends ItemBaseView implements View.OnClickListener, ScrollVisibilityListener {

    private c_bnr_main_rol_bean bean;
    protected GPNBannerViewPager mViewPager;
    private ViewGroup bannerContainer;
    private MyTextView bannerIndex, bannerSize;
    private ArrayList items;
    private ViewGroup moreGroup;

    private commonViewPagerAdapter mAdapter;
    private final boolean isAuto = true; //기본적으로 롤링은 자동이다

    public c_bnr_main_rol(Context context) {
        super(context);
    }

    public c_bnr_main_rol(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * init view
     */
    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_main_rol, this);

        bannerContainer = (ViewGroup) findViewById(AppResources.ViewIds.bannerContainer);
        moreGroup = (ViewGroup) findViewById(AppResources.ViewIds.moreGroup);
        moreGroup.setOnClickListener(this);

        bannerIndex = (MyTextView) findViewById(AppResources.ViewIds.bannerIndex);
        bannerSize = (MyTextView) findViewById(AppResources.ViewIds.bannerSize);

        mOnPositionListener = this;

        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        mViewPager.setRollingSpeed(800);
    }

    /**
     * onBind
     *
     * @param data
     */
    @Override
    protected void onBind(Object data) {
        // Null data returns before anything changes, keeping the current pages and counter.
        if (data == null) {
            return;
        }

        try {
            bean = (c_bnr_main_rol_bean) data;
        items = bean.list;

        if (mAdapter == null) {
            // The adapter takes its fragment manager from the pager's context, so this view must
            // sit in a FragmentActivity. Otherwise the cast throws, and the empty catch drops the
            // whole bind.
            mAdapter = new commonViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, this.getClass().getSimpleName(), mFragmentListener);
            mViewPager.setGpViewPagerAdapter(mAdapter);

            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setInfinity(true);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Guards the modulo below against division by zero when the list is unset or
                    // empty.
                    if (items == null || items.size() == 0) {
                        return;
                    }
                    // With infinite paging, the pager position can go past the list size. For
                    // example, with 5 items, position 7 gives 7 % 5 = 2: the counter shows "03" of
                    // "05" and mRollBannerIndex becomes 3.
                    final int newPosition = position % items.size();
                    bannerIndex.setText(String.format("%02d", newPosition + 1));
                    bannerSize.setText(String.format("%02d", items.size()));
                    mRollBannerIndex = newPosition + 1;

                    common_banner_bean bean = (common_banner_bean) items.get(newPosition);
                    if (mFragmentListener != null){
                        mFragmentListener.isNowVisible();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            // Later binds reuse the adapter and the page listener added on the first bind. The
            // adapter is set again and the offscreen limit and infinite mode are repeated.
            mAdapter.setItems(items);
            mViewPager.setGpViewPagerAdapter(mAdapter);
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setInfinity(true);
        }

        // Starting at position items.size() lands on the first banner: with 5 items the start
        // position is 5, and the page listener maps it to 5 % 5 = 0.
        mViewPager.setCurrentItem(items.size(), false);
        mRollBannerIndex = 1;

        if (items != null) {
            bannerIndex.setText(String.format("%02d", 1));
            bannerSize.setText(String.format(" %02d", items.size()));

            // The more group is shown only when there are two or more banners.
            if (items.size() <= 1) {
                moreGroup.setVisibility(GONE);
            } else {
                moreGroup.setVisibility(VISIBLE);
            }
        }

        mViewPager.getAdapter().notifyDataSetChanged();

        }catch (Exception e){

        }
    }

    /**
     * onclick
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.moreGroup) {
            // Taps on the more group do nothing when the list is unset or empty.
            if (items == null || items.size() <= 0)
                return;
            Gson gson = new Gson();
            // The whole bean is serialised with Gson and sent to the banner list viewer together
            // with this unit's sid.
            String json = gson.toJson(bean);

            if (items == null || items.size() > 0) {
                /**
                 * GA 넣기
                 */
                if(bean != null && !TextUtils.isEmpty(bean.gaStr2)){
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr2);
                }

                EventUtil.runBannerListViewer(getContext(),json, getSid());
            }
        }
    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onShow() {
        Logger.debug(TAG, "onShow()");
        if (mViewPager != null) {
            // onShow turns the pager timer on, and onHide turns it off with the same 2300 and true
            // arguments and then cancels it. Both skip the pager when init has not run.
            mViewPager.setTimer(true, 2300, true);
        }

    }

    @Override
    public void onHide() {
        Logger.debug(TAG, "onHide()");
        if (mViewPager != null) {
            mViewPager.setTimer(false, 2300, true);
            mViewPager.cancelTimer();
        }
    }
}
