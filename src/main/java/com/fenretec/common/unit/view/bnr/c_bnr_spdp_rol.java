/*
 * Horizontal product carousel under a fixed header banner. init adds a view pager to
 * bannerContainer with right padding that leaves part of the next page visible, plus a transformer
 * that shifts pages by their tagged index. onBind creates the adapter on first bind or swaps its
 * items later, then fills the header image, title and text. onShow and onHide drive the pager
 * timer, and tapping linkUrl logs the bean's tracking string and opens its link.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.c_bnr_spdp_rol_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class c_bnr_spdp_rol extends ItemBaseView implements ScrollVisibilityListener, View.OnClickListener{

    /**
     * Starts at 119 and is overwritten in init with a width-scaled pixel value; being static, the
     * latest init sets it for every instance and for the transformer.
     */
    private static int NEXT_VIEW_VISIBLE_DP = 119;
    private static final int LEFT_MINUS_RIGHT_PADDING = 10;

    private GPNBannerViewPager mViewPager;

    private ViewGroup bannerContainer;

    //bean
    private c_bnr_spdp_rol_bean bean;

    private ArrayList items;
    private commonViewPagerAdapter mAdapter;

    private ImageView bannerImgUrl;
    private MyTextView bannerTit;
    private MyTextView bannerTxt;
    private ViewGroup linkUrl;

    private boolean isAuto = false;

    public c_bnr_spdp_rol(Context context) {
        super(context);
    }

    public c_bnr_spdp_rol(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_bnr_spdp_rol, this);

        bannerContainer = (ViewGroup) findViewById(AppResources.ViewIds.bannerContainer);

        //배너 viewpager
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
        mViewPager.setClipToPadding(false);

        // Multiplies before dividing so integer division loses little: on a 1080-pixel-wide
        // screen, 119 * 1080 / 360 = 357 pixels of padding.
        NEXT_VIEW_VISIBLE_DP = 119 * ScreenUtil.getScreenWidth() / 360;

        mViewPager.setPadding(0, 0, NEXT_VIEW_VISIBLE_DP, 0);

        // the last two pages slide in from the right padding area; all others keep a fixed offset
        mViewPager.setPageTransformer(false, (view, position) ->
        {
            if (mAdapter.getItemCount() > 1) {
                // Each page view must carry its adapter index as a numeric tag; any other tag
                // makes parseInt throw inside the transformer.
                if (Integer.parseInt(view.getTag().toString()) == mAdapter.getItemCount() - 1) {
                    if (position >= 0 && position <= 1) {
                        // With N as the padding: when the last page is current (position 0) it
                        // moves N - 24dp + 16dp right, filling the space where no next page
                        // exists; at position 1 only the 16dp base offset remains.
                        view.setTranslationX(((1 - position) * (NEXT_VIEW_VISIBLE_DP - ScreenUtil.getDipToPixel(24))) + ScreenUtil.getDipToPixel(16));
                    } else {
                        view.setTranslationX(ScreenUtil.getDipToPixel(16));
                    }
                } else if (Integer.parseInt(view.getTag().toString()) == mAdapter.getItemCount() - 2) {
                    if (position < 0) {
                        // As the second-to-last page slides left, at position -0.5 it gains half
                        // of N - 24dp on top of 16dp, the same factor the last page uses while
                        // moving in.
                        view.setTranslationX(ScreenUtil.getDipToPixel(16) + ((-position) * (NEXT_VIEW_VISIBLE_DP - ScreenUtil.getDipToPixel(24))));
                    } else {
                        view.setTranslationX(ScreenUtil.getDipToPixel(16));
                    }
                } else {
                    view.setTranslationX(ScreenUtil.getDipToPixel(16));
                }
            } else {
                view.setTranslationX(ScreenUtil.getDipToPixel(16));
            }
        });

        //position listener
        mOnPositionListener = this;

        bannerImgUrl = (ImageView) findViewById(AppResources.ViewIds.bannerImgUrl);
        bannerTit = (MyTextView) findViewById(AppResources.ViewIds.bannerTit);
        bannerTxt = (MyTextView) findViewById(AppResources.ViewIds.bannerTxt);
        linkUrl = (ViewGroup) findViewById(AppResources.ViewIds.linkUrl);
        linkUrl.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;
        // Any exception, such as a bean of another type, ends binding at that step without
        // reaching the caller.
        try{
            bean = (c_bnr_spdp_rol_bean) data;

            //rolling 사용할 배열
            this.items = bean.list;

            // The timer is configured only when a list exists, passing isAuto, which nothing in
            // this class changes from false.
            if(items!=null){
                if(mViewPager!=null) {
                    mViewPager.setTimer(isAuto, 2300, true);
                }
            }

            //viewpager adapter
            if(mAdapter==null){
                // Built only on the first bind; the pager's context must be a FragmentActivity for
                // the fragment manager cast.
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items,getClass().getSimpleName(), mFragmentListener);
                mAdapter.setAddViewSetTranslationX(LEFT_MINUS_RIGHT_PADDING);
                mViewPager.setGpViewPagerAdapter(mAdapter);
                mViewPager.setRollingSpeed(800);
                mViewPager.setInfinity(false);
            }else{
                // Later binds keep the same adapter and only replace its items.
                mAdapter.setItems(items);
            }

            mViewPager.getAdapter().notifyDataSetChanged();

            Load(getContext(),bean.bannerImgUrl,bannerImgUrl, AppResources.DrawableIds.img_no_sq_m);
            // An empty or null title leaves both the description and the title text empty rather
            // than null.
            bannerImgUrl.setContentDescription(!TextUtils.isEmpty(bean.bannerTit) ? bean.bannerTit : "");
            bannerTit.setText(!TextUtils.isEmpty(bean.bannerTit) ? bean.bannerTit : "");

            bannerTxt.setText(!TextUtils.isEmpty(bean.bannerTxt) ? bean.bannerTxt : "");

        }catch(Exception e){
        }

    }

    @Override
    public void onHide() {
        Logger.d(TAG, "onHide()");
        // Disables the timer and cancels any pending one so the hidden unit stops rolling.
        mViewPager.setTimer(false, 2300, true);
        mViewPager.cancelTimer();
    }

    @Override
    public void onShow() {
        Logger.d(TAG, "onShow()");
        mViewPager.setTimer(isAuto, 2300, true);
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == AppResources.ViewIds.linkUrl){
            // Relies on bean being set by an earlier onBind; the tracking string is logged before
            // the link opens.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            EventUtil.openUrl(getContext(), bean.linkUrl);
        }
    }

    @Override
    public void onScroll() {

    }
}
