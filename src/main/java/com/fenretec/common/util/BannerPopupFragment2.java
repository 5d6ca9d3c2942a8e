/*
 * Shows a dimmed popup with a paged banner of caller-supplied items, previous/next arrows and a
 * row of indicator dots. The host calls setData first to supply the context, the listener for the
 * dim area and the two close labels, and the items. onAttach and onActivityCreated remove the
 * fragment straight away if no items are set by then. onCreateView binds the views and calls
 * setupBanner, which builds the dots, attaches the inner adapter and adds a page listener that
 * keeps one dot active. The arrows are handled here; closing is left to the supplied listener.
 */
package com.fenretec.common.util;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.view.gpnbanner.BannerAdapter;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import res.AppResources;

import java.util.ArrayList;

public class BannerPopupFragment2 extends Fragment implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    private View dimView;
    private LinearLayout popupLayout;
    private GPNBannerViewPager  bannerPager;
    private LinearLayout        indicatorWrap;
    private ImageView           prevButton;
    private ImageView           nextButton;

    private TextView   closeTodayText;
    private TextView   closeText;
    private  Context         context;
    private  View.OnClickListener    clickListener;

    private PopupPagerAdapter adapter;
    /**
     * Starts empty and is changed only by setData; its size sets the adapter count, the number of
     * dots, whether the arrows show and whether paging loops.
     */
    private ArrayList<Object>      items = new ArrayList<>();

    // 애니메이션
    private Animation                  fadeAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try
        {
            if(items == null || items.size() == 0)
            {
                // Removal uses the framework fragment manager because this class extends
                // android.app.Fragment, and allows state loss so it can still run after the
                // activity has saved its state. Any exception is only logged.
                getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            // Runs the same emptiness check as onActivityCreated, but earlier, so a popup with no
            // items is removed as soon as it attaches.
            if(items == null || items.size() == 0)
            {
                getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // 뷰 생성
        View v = inflater.inflate(AppResources.LayoutIds.popup_dialog, null);
        dimView = (View)v.findViewById(AppResources.ViewIds.popup_dim);
        popupLayout = (LinearLayout)v.findViewById(AppResources.ViewIds.popup_layout);
        bannerPager = (GPNBannerViewPager)v.findViewById(AppResources.ViewIds.popup_viewpager);
        indicatorWrap = (LinearLayout)v.findViewById(AppResources.ViewIds.indicator_wrap);
        prevButton = (ImageView)v.findViewById(AppResources.ViewIds.btn_prev);
        nextButton = (ImageView)v.findViewById(AppResources.ViewIds.btn_next);

        closeTodayText = (TextView)v.findViewById(AppResources.ViewIds.popup_today_close);
        closeText = (TextView)v.findViewById(AppResources.ViewIds.popup_close);

        // The arrows are handled by this class's onClick, while the close and dim views below go
        // to the host.
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // These three views get the listener stored by setData, so setData must run before the
        // view is created or they end up with a null listener.
        dimView.setOnClickListener(clickListener);
        closeTodayText.setOnClickListener(clickListener);
        closeText.setOnClickListener(clickListener);

        // 뷰페이저 생성
        setupBanner();

        return v;
    }

    @Override
    public void onClick(View v)
    {
        Logger.debug(TAG, "onClick v = " + v.getId());

        if(v.getId() == AppResources.ViewIds.btn_prev)
        {
            // Moves one page back with smooth scrolling; with fewer than two items both arrows are
            // hidden and this branch cannot be reached.
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() - 1, true);
        }
        else if(v.getId() == AppResources.ViewIds.btn_next)
        {
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * Keeps the context used to inflate pages and the host's close/dim listener, and copies the
     * given elements into items. A null DataItems leaves the earlier items unchanged. It must run
     * before the fragment attaches, or the empty-items check removes it.
     */
    public void setData(Context context, View.OnClickListener clickListener, ArrayList DataItems)
    {
        this.context = context;
        this.clickListener = clickListener;

        if(DataItems != null)
        {
            items.clear();
            items.addAll(DataItems);
        }
    }

    /**
     * Pager adapter whose page count is the size of items and whose pages are each inflated from
     * the popup item layout; its other callbacks do nothing.
     */
    class PopupPagerAdapter extends BannerAdapter
    {
        public PopupPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getItemCount()
        {
            if(items == null)
                return 0;

            return items.size();
        }

        @Override
        public ViewGroup getAddView()
        {
            // Needs the context stored by setData, so that context must be set before the pager
            // asks for pages.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup layout = (ViewGroup) inflater.inflate(AppResources.LayoutIds.popup_dialog_item, null);

            return layout;
        }

        @Override
        public void setVodStatus(ViewGroup layout, int pos) {

        }

        @Override
        public void getImageView(ImageView imgView, int position)
        {
        }

        @Override
        public void onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, int pos)
        {
        }

        @Override
        public void onClickItem(int position)
        {
        }

        @Override
        public void onCreateAddView(ViewGroup layout, int position)
        {

        }

        @Override
        public void notifyPageChanged(ViewGroup layout, boolean isAutoPlay) {

        }
    }


    /**
     * Index of the dot now shown as active; it starts at 0 to match the first dot, which
     * buildIndicatorDots marks active.
     */
    private int currentPosition = 0;

    private void setupBanner()
    {
        // Dots are built before the adapter is attached, so updateIndicator has children to switch
        // when pages are selected.
        buildIndicatorDots();

        // The pager's context is cast to AppCompatActivity to get its support fragment manager, so
        // the host must be an AppCompatActivity or this throws ClassCastException.
        adapter = new PopupPagerAdapter(((androidx.appcompat.app.AppCompatActivity)bannerPager.getContext()).getSupportFragmentManager());
        bannerPager.setGpViewPagerAdapter(adapter);
        // With zero or one item, looping is off and both arrows are hidden; two or more items turn
        // infinite paging on.
        if(items != null && items.size() < 2)
        {
            bannerPager.setInfinity(false);
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }
        else
        {
            bannerPager.setInfinity(true);
        }
        bannerPager.setTimer(false, 0, true);
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                // In infinite mode pager positions can run past the item count, so the position is
                // reduced modulo the count; with 3 items, position 7 selects dot 1.
                updateIndicator(pos % items.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Makes the pager query the newly set adapter again once the setup above is done.
        bannerPager.getAdapter().notifyDataSetChanged();
    }

    private void buildIndicatorDots()
    {
        // With fewer than two items the wrap gets no dots, so updateIndicator later returns early.
        if(indicatorWrap == null || items == null || items.size() < 2)
            return;
        indicatorWrap.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // All dots share one LayoutParams with 3 dp side margins converted to pixels, which puts 6
        // dp between neighbouring dots.
        params.setMargins(ScreenUtil.getDipToPixel(3), 0, ScreenUtil.getDipToPixel(3), 0);
        for (int i = 0; i < items.size(); i++)
        {
            ImageView dot = new ImageView(indicatorWrap.getContext());
            if(i == 0)
                dot.setImageResource(AppResources.DrawableIds.main_popup_dot_active);
            else
                dot.setImageResource(AppResources.DrawableIds.main_popup_dot_inactive);
            dot.setLayoutParams(params);
            indicatorWrap.addView(dot);
        }
    }

    /**
     * Marks the dot at position active and, if a different dot was active, marks that one
     * inactive, then stores position. It does nothing when there are no dots, and an out-of-range
     * index is caught and logged.
     */
    private void updateIndicator(int position)
    {
        try
        {
            if(indicatorWrap == null || indicatorWrap.getChildCount() == 0) return;
            Logger.debug(TAG,"setCurrentItem position :  " + position);
            ((ImageView) indicatorWrap.getChildAt(position)).setImageResource(AppResources.DrawableIds.main_popup_dot_active);

            if (currentPosition != position)
            {
                ((ImageView) indicatorWrap.getChildAt(currentPosition)).setImageResource(AppResources.DrawableIds.main_popup_dot_inactive);
            }
            currentPosition = position;
        }
        catch(Exception ex)
        {
            Logger.error(TAG,ex.getMessage());
        }
    }

}
