/*
 * Rolling sub banner with a page counter and a more button. onBind creates the adapter and page
 * listener on first bind or reattaches the adapter later, then starts at position items.size() and
 * sets the counter, more button and top spacer. The page listener maps each pager position onto
 * the list for the counter. The more button opens a list viewer with the bean as JSON, and onShow
 * and onHide start and stop rolling.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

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
import com.fenretec.common.unit.bean.bnr.c_bnr_sub_rol_bean;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import java.util.ArrayList;

public class c_bnr_sub_rol extends ItemBaseView implements View.OnClickListener, ScrollVisibilityListener {

    protected GPNBannerViewPager mViewPager;
    private ViewGroup bannerContainer;

    //autoscroll
    private final boolean isAuto = true;

    //more btn
    private ViewGroup moreGroup;
    //more page
    private MyTextView bannerIndex;
    private MyTextView bannerSize;
    private View topSpace;
    //bean
    private c_bnr_sub_rol_bean bean;

    private ArrayList items;
    private commonViewPagerAdapter mAdapter;

    public c_bnr_sub_rol(Context context) {
        super(context);
    }

    public c_bnr_sub_rol(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_bnr_sub_rol, this);

        //배너
        bannerContainer = (ViewGroup) findViewById(AppResources.ViewIds.bannerContainer);

        //더보기
        moreGroup = (ViewGroup) findViewById(AppResources.ViewIds.moreGroup);
        moreGroup.setOnClickListener(this);
        //more페이지 처리
        bannerIndex = (MyTextView) findViewById(AppResources.ViewIds.bannerIndex);
        bannerSize = (MyTextView) findViewById(AppResources.ViewIds.bannerSize);

        topSpace = (View) findViewById(AppResources.ViewIds.topSpace);

        this.mOnPositionListener = this;

        //배너 viewpager
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        mViewPager.setRollingSpeed(800);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;
        try{
            //bean 저장
            bean = (c_bnr_sub_rol_bean) data;

            //rolling 사용할 배열
            this.items = bean.list;

            if(mAdapter == null){
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items,getClass().getSimpleName(), mFragmentListener);
                mViewPager.setGpViewPagerAdapter(mAdapter);
                // Keeps three pages on each side of the current one alive between swipes.
                mViewPager.setOffscreenPageLimit(3);
                mViewPager.setInfinity(true);
                //page change listener//
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // An empty or missing list returns early, which also avoids a modulo by
                        // zero below.
                        if(items == null || items.size() == 0) return;

                        // Maps the pager position onto the list: with 3 items, position 7 gives 7
                        // % 3 = 1, shown as 02.
                        int real = position % items.size();

                        bannerIndex.setText(String.format( "%02d", real+1));
                        bannerSize.setText(String.format( "%02d", items.size()));

                        // Kept one-based to match the counter text.
                        mRollBannerIndex = real + 1;

                        common_banner_bean bean = (common_banner_bean) items.get(real);
                        if(mFragmentListener != null && mFragmentListener.isNowVisible()){
                            Logger.d(TAG, "onPageSelected = " + mFragmentListener.isNowVisible());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }else{
                mAdapter.setItems(items);
                // On rebind the adapter is reattached and the same limit and infinity settings are
                // applied again; the page listener added on the first bind stays in place.
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(3);
                mViewPager.setInfinity(true);
            }

            // Starting at items.size() maps to the first item (3 % 3 = 0 with 3 items) while
            // leaving that many positions to its left; a null list throws here and the catch ends
            // the bind.
            mViewPager.setCurrentItem(items.size(), false);
            mRollBannerIndex = 1;

            if(items != null){
                // With one item or none there is nothing to page through, so the more button is
                // hidden.
                if(items.size() <= 1){
                    moreGroup.setVisibility(View.GONE);
                }else{
                    moreGroup.setVisibility(View.VISIBLE);
                }

                bannerIndex.setText(String.format( "%02d", mRollBannerIndex ));
                bannerSize.setText(String.format( " %02d", items.size() ));

            }

            mViewPager.getAdapter().notifyDataSetChanged();

            // The spacer is hidden for section 0, and for section 1 when the fragment listener
            // reports a sub menu tab; every other case shows it.
            if(mIndexPath != null && mIndexPath.section == 0) {
                topSpace.setVisibility(View.GONE);
            }else if(mFragmentListener != null && mFragmentListener.isSubMenuTab() && mIndexPath != null && mIndexPath.section == 1) {
                topSpace.setVisibility(View.GONE);
            }else {
                topSpace.setVisibility(View.VISIBLE);
            }

        }catch(Exception e){}
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == AppResources.ViewIds.moreGroup) {
            if(items == null || items.size() <= 0) return;

            // The whole bean, list included, is serialised with Gson and handed to the list viewer
            // together with getSid().
            String jsonValues = new Gson().toJson(bean);
            if(items != null && items.size() > 0) {

                LogEntry logEntry = WiseLog.MC_ROLLBANNER_EXPAND_BTN;

                // Logging failures are swallowed so the viewer still opens.
                try {
                    if (logEntry != null) {
                        // The same entry is sent both as a GA media request and as a wise log.
                        WebManager.sharedManager().addGAMediaRequest(logEntry.getDataAction(), logEntry.getEventCategory(), logEntry.getEventAction(), logEntry.getCode(), logEntry.getPrName());
                        WebManager.sharedManager().sendWiseLog(logEntry);
                    }

                    if(bean != null && !TextUtils.isEmpty(bean.gaStr2)) {
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr2);
                    }

                } catch (Exception ex) {
                }

                EventUtil.runBannerListViewer(getContext(), jsonValues, getSid());
            }
        }
    }

    @Override
    public void onHide() {
        Logger.d(TAG, "onHide()");

        // Guarded so a missing pager skips the timer calls.
        if(mViewPager!=null) {
            mViewPager.setTimer(false, 2300, true);
            mViewPager.cancelTimer();
        }
    }

    @Override
    public void onShow() {
        Logger.d(TAG, "onShow()");

        if(mViewPager!=null) {
            // Uses the same 2300 argument as onHide, with auto rolling on.
            mViewPager.setTimer(isAuto, 2300, true);
        }
    }

    @Override
    public void onScroll() {

    }
}
