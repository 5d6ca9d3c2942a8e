/*
 * Shows the main rolling banner carousel with a two-digit "current / total" counter and a more
 * button that opens the full banner list. init inflates the layout, wires the more button and
 * creates the GPNBannerViewPager in bannerContainer. onBind fills a commonNewViewPagerAdapter,
 * jumps to the first banner in the middle of the infinite range and resets the counter. The page
 * listener keeps the counter and mRollBannerIndex in step with the pager, while onShow and onHide
 * start and stop auto-rolling.
 */
package com.fenretec.common.unit_new.view.bnr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_td_main_rol_bean;
import com.fenretec.common.unit_new.view.common.commonNewViewPagerAdapter;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class c_n_bnr_td_main_rol extends ItemBaseView implements View.OnClickListener, ScrollVisibilityListener {

    private c_n_bnr_td_main_rol_bean bean;
    private ArrayList items;
    private commonNewViewPagerAdapter mAdapter;

    /**
     * moreGroup is the button that opens the banner list; it is hidden when there is at most one
     * banner.
     */
    private ViewGroup bannerContainer, moreGroup;
    /**
     * Counter texts: bannerIndex shows the current banner, bannerSize the total.
     */
    private MyTextView bannerIndex, bannerSize;

    private GPNBannerViewPager mViewPager;
    private boolean isAuto = true;

    public c_n_bnr_td_main_rol(Context context) {
        super(context);
    }

    public c_n_bnr_td_main_rol(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_n_bnr_td_main_rol,this);
        bannerContainer = (ViewGroup) findViewById(AppResources.ViewIds.bannerContainer);
        moreGroup = (ViewGroup) findViewById(AppResources.ViewIds.moreGroup);
        moreGroup.setOnClickListener(this);
        bannerIndex = (MyTextView) findViewById(AppResources.ViewIds.bannerIndex);
        bannerSize = (MyTextView) findViewById(AppResources.ViewIds.bannerSize);
        mOnPositionListener = this;

        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        mViewPager.setRollingSpeed(800);
    }

    @Override
    protected void onBind(Object obj) {
        // A null bean leaves the previous banners and counter as they were.
        if(null == obj) return;

        try {

            bean  = (c_n_bnr_td_main_rol_bean) obj;
            this.items = bean.list;

            if (null == mAdapter) {
                // Assumes the pager's context is a FragmentActivity; otherwise the cast throws and
                // the bind ends with only a logged error.
                mAdapter = new commonNewViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, this.getClass().getSimpleName(), mFragmentListener);

                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(3);
                mViewPager.setInfinity(true);

                // Added only when the adapter is first created, so rebinding never stacks a second
                // listener.
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if(null != items && items.size() != 0) {
                            // Wraps the infinite page position back onto the list; with 4 items,
                            // page 9 gives 9 % 4 = 1, shown as "02" of "04".
                            int pos = position % items.size();
                            bannerIndex.setText(String.format("%02d", pos + 1));
                            bannerSize.setText(String.format("%02d", items.size()));
                            mRollBannerIndex = pos + 1;

                            common_banner_bean bannerItem = (common_banner_bean) items.get(pos);
                            if (null != mFragmentListener && mFragmentListener.isNowVisible()) {
                                Logger.debug(TAG, "onPageSelected = " + mFragmentListener.isNowVisible());
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else {
                // Later binds reuse the adapter with the new items and apply the pager settings
                // again.
                mAdapter.setItems(items);
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(3);
                mViewPager.setInfinity(true);
            }

            // 무한롤링때문에 중간으로 맞추어 놓기
            mViewPager.setCurrentItem(items.size(), false);
            mRollBannerIndex = 1; // index 1값 부터 시작

            if(null != items) {
                if(items.size() <= 1) {
                    moreGroup.setVisibility(View.GONE);
                } else {
                    moreGroup.setVisibility(View.VISIBLE);
                }

                // For 4 items the counter reads "01" and " 04", with the total carrying a leading
                // space here.
                bannerIndex.setText(String.format("%02d", mRollBannerIndex));
                bannerSize.setText(String.format(" %02d", items.size()));
            }

            mViewPager.getAdapter().notifyDataSetChanged();

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.moreGroup) { // 리스트 보기
            try {
                // Does nothing without banners. Otherwise the whole bean goes to the list viewer
                // as JSON, with this unit's sid and gaStr3, and gaStr2 is then logged for web
                // tracking.
                if(null != items && items.size() > 0) {

                    Gson gson = new Gson();
                    String json = gson.toJson(bean);

                    if(null != items && items.size() > 0) {
                        EventUtil.runBannerListViewer(getContext(), json , getSid() ,bean.gaStr3);
                    }

                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr2);

                }
            } catch(Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onHide() {
        if (null != mViewPager) {
            // Turns auto-rolling off, then cancels the running timer.
            mViewPager.setTimer(false, 2800, true);
            mViewPager.cancelTimer();
        }
    }

    @Override
    public void onShow() {
        if (null != mViewPager) {
            // Restarts rolling with the same interval argument used in onHide; isAuto is never
            // changed in this class, so rolling always resumes.
            mViewPager.setTimer(isAuto, 2800, true);
        }
    }

    @Override
    public void onScroll() {

    }
}
