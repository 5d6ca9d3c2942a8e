/*
 * Shows a full-screen popup of banner images that pages sideways, and tapping an image opens its
 * link. The constructor rewrites every image and link path in the passed bean to an absolute URL
 * and keeps the same list. onCreate binds the views and then calls initBanner, which wires a
 * looping PagerAdapter, the page indicator and the rolling timer to the pager. Taps on the image,
 * the two close labels and the dim area each dismiss the dialog. The first three send a tracking
 * entry through the shared wiseLogEntry field before closing, while the arrow buttons only move
 * the pager.
 */
package com.fenretec.common.main.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.gnb.MainContsInfoBean;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivityBridge;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import java.util.ArrayList;

import res.R;

/**
 * Class Name  : MainBannerPopupDialog.java
 * Description : 배너 팝업 다이얼로그
 */
public class MainBannerPopupDialog extends Dialog implements View.OnClickListener {
    /**
     * Source bean, kept so that a tap on the dim area can send its gaStr5 tracking value.
     */
    private MainContsInfoBean.PopupBean popupBean;

    /**
     * Once the constructor ends this is the same list object as popupBean.popupList, so the URL
     * rewriting is seen through both.
     */
    private ArrayList<MainContsInfoBean.PopupBeanList> popupList;

    private View dimView;
    private TextView todayCloseText;
    private TextView closeText;
    private GPNBannerViewPager bannerPager;

    private LinearLayout prevButton;
    private LinearLayout nextButton;
    private ProgressBar progressBar;

    /**
     * One-based number of the shown banner, fed to progressBar; it starts at 1 to match the first
     * page.
     */
    protected int currentPage = 1;
    private boolean autoRolling = true;

    private BannerPagerAdapter adapter;
    private MainActivityBridge tabListener;

    private final String className = getClass().getSimpleName();
    private Context context;
    /**
     * Shared by the image and button click handlers; each sets it to the entry it is about to
     * send.
     */
    private LogEntry wiseLogEntry;

    public MainBannerPopupDialog(Context context, MainContsInfoBean.PopupBean data, MainActivityBridge listener) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.context = context;
        popupList = new ArrayList<>();
        tabListener = listener;

        // Copies the current window attributes and widens them so the dialog fills the screen.
        WindowManager.LayoutParams windowManager = new WindowManager.LayoutParams();
        windowManager.copyFrom(getWindow().getAttributes());
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Must run before onCreate calls setContentView, because the window rejects feature
        // requests once content has been added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setAttributes(windowManager);
        // Transparent background with dimming cleared, so the only backdrop is whatever the layout
        // draws.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        // Rewrites each entry in place: a path not starting with http gains the web server prefix,
        // while a link already starting with http is kept as it is.
        for(int i = 0; i < data.popupList.size(); i++) {
            data.popupList.get(i).popupImgUrl = TextUtils.isEmpty(toAbsoluteUrl(data.popupList.get(i).popupImgUrl)) ? "" : toAbsoluteUrl(data.popupList.get(i).popupImgUrl);
            data.popupList.get(i).popLinkUrl = TextUtils.isEmpty(toAbsoluteUrl(data.popupList.get(i).popLinkUrl)) ? "" : toAbsoluteUrl(data.popupList.get(i).popLinkUrl);
        }

        popupList = data.popupList;
        popupBean = data;
    }

    private void initBanner() {
        // With infinity on and at least two banners the adapter reports 3000 pages, so swiping
        // keeps wrapping around the list.
        adapter = new BannerPagerAdapter(context, popupList);
        adapter.setInfinity(true);

        bannerPager.setRollingSpeed(800);
        bannerPager.setAdapter(adapter);
        bannerPager.setOffscreenPageLimit(3);

        // With zero or one banner the arrows and indicator have nothing to step through, so they
        // are hidden; otherwise the indicator runs from 1 to the list size.
        if(popupList != null && popupList.size() < 2) {
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(popupList.size());
            progressBar.setProgress(1);
        }

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if(popupList == null || popupList.size() == 0) {
                    return;
                }

                // Maps the virtual page to a real banner; for example, with 4 banners position 5
                // gives idx 1, so currentPage and the indicator become 2 of 4.
                int idx = position % popupList.size();
                currentPage = idx + 1;
                progressBar.setProgress(currentPage);

                if (adapter.getInfinity()) {
                    // At the first or last of the 3000 virtual pages (getMaxCount), idx and the
                    // list size are passed to setCenterCrurrentItem; other positions skip this
                    // step.
                    if(position == 0 || position == adapter.getMaxCount() - 1) {
                        bannerPager.setCenterCrurrentItem(idx, popupList.size());
                    }
                }

                // Called on every page selection, whatever caused it.
                bannerPager.initTimer();
            }
        });

        // Because getItemPosition returns POSITION_NONE, this rebuilds the pages right after the
        // adapter is attached.
        bannerPager.getAdapter().notifyDataSetChanged();

        // The rolling timer starts only with two or more banners, the same case in which the
        // arrows are shown.
        if (bannerPager != null && popupList.size() > 1) {
            bannerPager.setContext(context);
            bannerPager.setTimer(autoRolling, 3000L, true);
        }
    }

    // http로 시작하지 않는 경로 앞에 웹 서버 주소를 붙인다.
    protected String toAbsoluteUrl(String url) {
        // Any value starting with http, https included, comes back unchanged; a null url makes
        // startsWith throw.
        StringBuilder builder = new StringBuilder();
        if (!url.startsWith("http")) {
            builder.append(WebUrlHelper.getWebServerUrl());
        }
        return builder.append(url).toString();
    }

    /**
     * Page adapter whose positions wrap around items by modulo: with infinity on and two or more
     * items it reports 3000 pages, otherwise one page per item.
     */
    class BannerPagerAdapter extends PagerAdapter {
        private final int virtualCount = 3000;
        private ArrayList<MainContsInfoBean.PopupBeanList> items;
        private Context context;
        private boolean infinity = false;

        public BannerPagerAdapter(Context context, ArrayList<MainContsInfoBean.PopupBeanList> item) {
            this.items = item;
            this.context = context;
        }

        public void setItems(ArrayList<MainContsInfoBean.PopupBeanList> item) {
            items = item;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) { // 화면에 보여질 View 와, 1번째 파라미터로 받아온 Object 가 서로 연관이 있는지 boolean 값으로 반환한다.
            return v.equals(o);
        }

        @Override
        public int getCount() {
            // For example, infinity with 3 items gives 3000 pages, but infinity with 1 item gives
            // 1, so a single banner does not scroll.
            if (infinity && items.size() > 1) {
                return virtualCount;
            } else {
                return items.size();
            }
        }

        public boolean getInfinity() {
            return infinity;
        }

        public void setInfinity(boolean data) {
            infinity = data;
        }

        /**
         * Wraps the same way as instantiateItem; for example, position 7 with 3 items gives item
         * 1.
         */
        public MainContsInfoBean.PopupBeanList getItem(int position) {
            int virtualPosition = position % items.size();
            return items.get(virtualPosition);
        }

        public int getMaxCount() {
            return virtualCount;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE; // 무조건 View를 다시 생성한다.
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) { // ViewPager 에서 지정한 position 위치에 있는 페이지를 제거한다.
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) { // ViewPager 에서 지정한 position 위치에 Start 페이지를 생성한다.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_main_marketing_item, container, false);
            ImageView imgView = (ImageView) view.findViewById(R.id.popupImgUrl);

            // The click listener below captures this index, so each page opens the link of its own
            // banner.
            int virtualPosition = position % items.size();
            ImageLoader2.Load(context, items.get(virtualPosition).popupImgUrl, imgView, R.drawable.img_no_main1);

            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wiseLogEntry = WiseLog.Good_MainBanner_Image;
                    WiseLog.send(wiseLogEntry);
                    WebManager.sharedManager().addGAMediaRequest(wiseLogEntry.getDataAction(), wiseLogEntry.getEventCategory(), wiseLogEntry.getEventAction(), wiseLogEntry.getCode(), "", "", "", "");
                    if (tabListener != null) {
                        // In sub-menu mode the two-argument moveTabPosition is used; otherwise the
                        // three-argument form is used with an empty first argument. Without a tab
                        // listener the link is opened through EventUtil instead.
                        if(CommonApplication.getGlobalApplicationContext().isSubMenuMode) {
                            tabListener.moveTabPosition(items.get(virtualPosition).popLinkUrl, false);
                        }else{
                            tabListener.moveTabPosition("", items.get(virtualPosition).popLinkUrl, false);
                        }
                    } else {
                        EventUtil.openUrl(MainBannerPopupDialog.this.context, items.get(virtualPosition).popLinkUrl);
                    }
                    // The popup closes after any banner tap, whichever route the link took.
                    dismiss();
                }
            });

            container.addView(view); // ViewPager 에 추가한다.
            return view; // 최종적으로 생성한 페이지를 반환한다.
        }
    }

    @Override
    public void onClick(View v) {
        if(v == todayCloseText) {
            wiseLogEntry = WiseLog.Good_MainBanner_Today;
            WiseLog.send(wiseLogEntry);
            WebManager.sharedManager().addGAMediaRequest(wiseLogEntry.getDataAction(), wiseLogEntry.getEventCategory(), wiseLogEntry.getEventAction(), wiseLogEntry.getCode(), "", "", "", "");
            // Stores today's date from MainUtil under the mc_popup key before closing, which the
            // plain close label does not do.
            AppPreferences.getInstance(context).setPopupPref("mc_popup", MainUtil.getCurrentDate());
            this.dismiss();
        } else if(v == closeText) {
            wiseLogEntry = WiseLog.Good_MainBanner_Close;
            WiseLog.send(wiseLogEntry);
            WebManager.sharedManager().addGAMediaRequest(wiseLogEntry.getDataAction(), wiseLogEntry.getEventCategory(), wiseLogEntry.getEventAction(), wiseLogEntry.getCode(), "", "", "", "");
            this.dismiss();
        } else if(v == dimView) {
            // The dim area sends the bean's gaStr5 value instead of a WiseLog entry.
            WebManager.sharedManager().addUnitGaWebLogTracking(popupBean.gaStr5);
            this.dismiss();
        } else if(v == nextButton) {
            // The arrow buttons page the banner without closing the dialog.
            bannerPager.nextPage();
        } else if(v == prevButton) {
            bannerPager.prevPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_marketing_dialog);

        // Every view must be found before initBanner runs, since it uses the pager, both arrows
        // and the progress bar.
        dimView = (View) findViewById(R.id.popup_dim);
        dimView.setOnClickListener(this);
        todayCloseText = (TextView) findViewById(R.id.tvPopupTodayClose);
        closeText = (TextView) findViewById(R.id.tvPopupClose);
        bannerPager = (GPNBannerViewPager) findViewById(R.id.popup_viewpager);

        prevButton = (LinearLayout) findViewById(R.id.btn_prev);
        nextButton = (LinearLayout) findViewById(R.id.btn_next);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        todayCloseText.setOnClickListener(this);
        closeText.setOnClickListener(this);

        initBanner();
    }
}
