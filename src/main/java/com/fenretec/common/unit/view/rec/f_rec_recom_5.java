/*
 * Shows a list of recommendation items as a horizontally paged banner and keeps one item marked as
 * selected. Each bind throws away the previous pager and adds a new one to bannerContainer, while
 * the adapter survives and just receives the new list. The chosen page is stored in the bean's
 * lastIndex, so rebinding the same bean returns to it. A page change updates every item's
 * isSelected flag, tells the adjacent page fragments whether they are selected, and asks
 * mFragmentListener to reload the unit with the chosen item's swipeRefreshUrl.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_recom_5_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;
import com.fenretec.common.view.gpnbanner.BannerPageFragment;

import java.util.ArrayList;

public class f_rec_recom_5 extends ItemBaseView implements ScrollVisibilityListener , GPNBannerViewPager.PageChangeListener {
    /**
     * Side padding in dp, applied on both sides of the pager below; with clipToPadding off, part
     * of the previous and next page is drawn inside it.
     */
    private static final int NEXT_VIEW_VISIBLE_DP = 35;
    private ViewGroup bannerContainer;
    private GPNBannerViewPager mViewPager;
    private ArrayList items;
    private f_rec_recom_5_bean bean;
    private boolean isAuto = false;
    private commonViewPagerAdapter mAdapter;


    public f_rec_recom_5(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_rec_recom_5, this);
        bannerContainer = findViewById(AppResources.ViewIds.bannerContainer);

        mOnPositionListener = this;
    }

    @Override
    protected void onBind(final Object object) {
        if(object == null) return;

        try {
            bean = (f_rec_recom_5_bean)object;
            items = bean.list;

            // The old pager loses its listeners and adapter before being dropped, so it can no
            // longer call onPageSelected on this view.
            if(mViewPager != null) {
                mViewPager.clearDisappearingChildren();
                mViewPager.clearOnPageChangeListeners();
                mViewPager.setAdapter(null);
                mViewPager.removeAllViews();
                mViewPager = null;
            }

            bannerContainer.removeAllViews();

            mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);

            // The adapter is built once, using the pager's context as a FragmentActivity for its
            // fragment manager; later binds only swap its items and attach it to the fresh pager.
            if(mAdapter == null){
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(),((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, getClass().getSimpleName());
                mViewPager.setGpViewPagerAdapter(mAdapter);
            } else {
                mAdapter.setItems(items);
                if (mViewPager.getAdapter() == null) {
                    mViewPager.setGpViewPagerAdapter(mAdapter);
                }
            }
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setClipToPadding(false);
            mViewPager.setPadding(ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP),0,ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP),0);
            mViewPager.setInfinity(false);
            mViewPager.setGpPageMargin(ScreenUtil.getDipToPixel(10));

            mViewPager.setGpOnPageChangeListener(this);



            // A lastIndex of -1 means no page has been chosen yet, so the first item is selected.
            // Otherwise the item is lastIndex modulo the list size: lastIndex 7 with 5 items marks
            // item 2, while the pager moves to position 7. An empty list throws here, and the
            // catch ends the bind.
            if(bean.lastIndex== -1)
            {
                bean.list.get(0).isSelected = true;
                mViewPager.setCurrentItem(0, false);
            } else {
                bean.list.get(bean.lastIndex%items.size()).isSelected = true;
                mViewPager.setCurrentItem(bean.lastIndex, false);
            }

            // Redraws the pages so they pick up the isSelected flags just set.
            mViewPager.getAdapter().notifyDataSetChanged();



        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPageSelected(final int position, int realPosition) {
        // Reselecting the stored position does nothing, so no repeat reload is sent.
        if(bean.lastIndex == position)return;
        bean.lastIndex=position;

        // Only the item at realPosition ends with isSelected true; all others are cleared.
        int cntPos = 0;
        for (cntPos=0;cntPos<bean.list.size();cntPos++)
        {

            if(realPosition == cntPos) {
                bean.list.get(cntPos).isSelected = true;

            } else {
                bean.list.get(cntPos).isSelected = false;
            }
        }


        // The fragment at the new position is told it is selected and its two neighbours that they
        // are not; any failure here is ignored, so the reload below still runs.
        try {
            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position) != null)
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position)).onPageSelected(true);
            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position - 1) != null)
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position - 1)).onPageSelected(false);
            if (mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position + 1) != null)
                ((BannerPageFragment) mViewPager.getGPNBannerViewPagerCoreAdapter().getFragment(position + 1)).onPageSelected(false);
        } catch(Exception ignored) {

        }

        // position may exceed the list size, so it is wrapped with modulo to find the item.
        f_rec_recom_5_bean.f_rec_recom_5_list item = (f_rec_recom_5_bean.f_rec_recom_5_list)items.get(position % items.size());

        mFragmentListener.reloadUnit(mIndexPath,getMeta(),item.swipeRefreshUrl,null,null,true,2,true);
    }

    @Override
    public void onPageScrolled(int arg0, int arg1, float arg2, int arg3) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onScroll() {

    }


    public f_rec_recom_5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
