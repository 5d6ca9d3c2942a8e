/*
 * Shows a horizontally rolling banner strip inside a list item, with a "current/total" index and a
 * button that pauses or resumes automatic rolling. onBind takes the bean's list, builds the pager
 * adapter and page listener on the first bind and only swaps items afterward, then hides the
 * controls when there are fewer than two banners. The isAuto flag is shared by the button toggle,
 * onShow and onBind, so the show callback resumes rolling only if the user has not paused it and
 * there are enough banners.
 */
package com.fenretec.common.subnative.category.lcategory.view;

import a3.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.main.RollBannerAdapter;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_roll_banner_list_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class l_category_trend_roll_banner_list extends ItemBaseView implements View.OnClickListener, ScrollVisibilityListener {

    private GPNBannerViewPager mViewPager;
    private RollBannerAdapter mAdapter;
    private ArrayList items;
    private LinearLayout ll_common_space;
    private RelativeLayout bannerController;
    private TextView tvBannerIndex;
    private ImageView ivBannerAuto;
    /**
     * True means automatic rolling should run; the play/pause button flips it, and a bind with
     * fewer than two banners forces it to false.
     */
    private boolean isAuto = true;

    l_category_trend_roll_banner_list(Context context) {
        super(context);
    }

    l_category_trend_roll_banner_list(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.l_category_trend_roll_banner_list, this);
        mViewPager = findViewById(AppResources.ViewIds.l_category_roll_banner_list_pager); // viewpager
        bannerController = findViewById(AppResources.ViewIds.banner_controller);           // 자동롤링 / 인덱스 컨트롤러
        ll_common_space = findViewById(AppResources.ViewIds.ll_common_space);              // 배너 위 여백
        tvBannerIndex = findViewById(AppResources.ViewIds.banner_index);                   // 인덱스 번호표시
        ivBannerAuto = findViewById(AppResources.ViewIds.banner_auto);                     // 자동 롤링 재생 / 정지
        ivBannerAuto.setOnClickListener(this);

        // Stores this view in the inherited listener field; this class implements the
        // ScrollVisibilityListener callbacks below.
        mOnPositionListener = this;
    }

    @Override
    protected void onBind(Object o) {
        if(o == null) return;

        try {
            l_category_roll_banner_list_bean bean = (l_category_roll_banner_list_bean) o;
            items = bean.list;

            // The spacer above the banner is hidden when the inherited position is 0 or 1.
            if(mCurrentPosition <= 1) {
                ll_common_space.setVisibility(View.GONE);
            }

            // The adapter and page listener are created once per view; later binds only hand the
            // new list to the existing adapter, while the listener keeps reading the items field
            // that each bind replaces.
            if (mAdapter == null){
                mAdapter = new RollBannerAdapter(
                        mViewPager.getContext(),
                        ((FragmentActivity)mViewPager.getContext()).getSupportFragmentManager(),
                        items, getClass().getSimpleName());
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setRollingSpeed(800);
                // In infinite mode the pager position can grow past the list size, which is why
                // the page listener reduces it with a modulo.
                mViewPager.setInfinity(true);

                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int pos) {
                        if(null != items && 0 != items.size()){
                            // Maps the pager position to a 1-based banner number, e.g. pos 7 with
                            // 3 banners gives 7 % 3 + 1 = 2 and the text "2/3" with "2" in bold.
                            int currentIndex = pos % items.size() + 1;
                            String index = currentIndex + "/" + items.size();
                            ViewUtil.setSpanTextBold(tvBannerIndex, index, "" + currentIndex, null, 1);
                            mRollBannerIndex = currentIndex;
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                    {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state)
                    {

                    }
                });
            }else{
                mAdapter.setItems(items);
            }

            // A null list fails here at the latest, and the catch below logs it and skips the rest
            // of the bind; with 0 or 1 banner, rolling is disabled and the index and button block
            // is hidden.
            if(items.size() < 2){
                isAuto = false;
                bannerController.setVisibility(GONE);
            }else {
                // Builds the text from the last index stored by the page listener and bolds the
                // substring "1".
                String total = mRollBannerIndex + "/" + items.size();
                ViewUtil.setSpanTextBold(tvBannerIndex, total,  "1", null, 1);
            }

            mViewPager.getAdapter().notifyDataSetChanged();

        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Acts on the state before the flip: while rolling it stops the timer and shows the play icon,
     * while paused it restarts the timer with a 2300 interval and shows the pause icon, and isAuto
     * is inverted last.
     */
    private void setAuto(){
        if(isAuto){
            if (ivBannerAuto != null)
                ivBannerAuto.setImageResource(AppResources.DrawableIds.btn_banner_p_play);   // play -> pause
            if (mViewPager != null){
                // The same disable-then-cancel pair is used by cancelTimer and onHide to stop
                // rolling.
                mViewPager.setTimer(false, 2300, true);
                mViewPager.cancelTimer();
            }
        }else{
            if (ivBannerAuto != null)
                ivBannerAuto.setImageResource(AppResources.DrawableIds.btn_banner_p_pause);  // pause -> play
            if (mViewPager != null)
                mViewPager.setTimer(true,2300, true);
        }
        isAuto = !isAuto;
    }

    /**
     * Stops rolling regardless of isAuto and leaves the flag unchanged, so a later onShow restarts
     * rolling if isAuto is still true; mViewPager is only set after init has run.
     */
    public void cancelTimer(){
        Logger.d(TAG, "cancelTimer() sid = "+getSid());
        mViewPager.setTimer(false, 2300, true);
        mViewPager.cancelTimer();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.ViewIds.banner_auto){
            setAuto();
        }
    }

    @Override
    public void onHide() {
        Logger.d(TAG, "onHide()");
        mViewPager.setTimer(false, 2300, true);
        mViewPager.cancelTimer();
    }

    @Override
    public void onShow() {
        Logger.d(TAG, "onShow()");
        // Resumes only when isAuto is true, so a user pause or a single-banner list keeps the
        // timer off.
        mViewPager.setTimer(isAuto,2300, true);
    }

    @Override
    public void onScroll() {

    }
}
