/*
 * Shows a full-screen, cancelable dialog with a horizontally swiping pager of popup banner images,
 * a page progress bar and three close controls. The constructor stores the popup list and sets up
 * the window. onCreate binds the views and seeds default paddings, and only then builds the pager,
 * because that step needs those views. Layout-change listeners later replace the padding defaults
 * with the measured width of one of two check views. Tapping an image logs an event, routes its
 * link through the tab controller or opens it directly, and closes the dialog; each close control
 * logs its own event and dismisses.
 */
package com.fenretec.common.main.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import resources.AppResources;

import com.fenretec.common.gnb.MainContsInfoBean;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivityBridge;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class PopupDialog extends Dialog implements View.OnClickListener {
    private static final int SIDE_MARGIN_DP = 16;
    private static final int DEFAULT_RIGHT_PADDING_DP = 126;
    private GPNBannerViewPager bannerPager;
    private LogEntry wiseLogData;
    /**
     * One-based number of the visible real item, kept in step with the progress bar on every page
     * selection.
     */
    protected int currentPage = 1;
    private View dimView;
    private TextView todayCloseView, closeView;
    private ProgressBar progressBar;
    private Context context;
    private PopupPagerAdapter adapter;
    private ArrayList<MainContsInfoBean.PopupBeanList> popupItems = new ArrayList<>();
    private boolean autoScroll = true;
    private final float scaleRatio = 0.7785714f;
    private final String tag = this.getClass().getSimpleName();
    private MainActivityBridge tabController;
    /**
     * Defaults come from onCreate; the layout listener overwrites them with measured widths,
     * rightPaddingPx when there are two or more items and leftPaddingPx when there is a single
     * item.
     */
    private int rightPaddingPx = 0;
    private int leftPaddingPx = 0;
    private View narrowWidthView;
    private View wideWidthView;
    private MainContsInfoBean.MobilePopupBean mobilePopup;

    /**
     * Only window setup happens here, because the views are looked up later in onCreate and do not
     * exist yet.
     */
    public PopupDialog(Context context, MainContsInfoBean.MobilePopupBean mobilePopup, MainActivityBridge tabController) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.context = context;
        this.tabController = tabController;

        // Copies the current window attributes and stretches them to MATCH_PARENT in both
        // directions, so the dialog covers the whole screen instead of wrapping its content.
        final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.copyFrom(getWindow().getAttributes());
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        // requestFeature has to run before setContentView, which happens in onCreate; Android
        // throws if a feature is requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setAttributes(windowParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // The field holds the same list object that the caller passed in mobilePopup, so the
        // adapter and listeners read that list.
        popupItems = mobilePopup.popupList;

        this.mobilePopup = mobilePopup;

    }

    /**
     * Must run after onCreate has found every view. It wires the adapter, chooses the padding and
     * progress display by item count, and starts auto-scroll only when there are two or more
     * items.
     */
    private void setUpPager() {
        adapter = new PopupPagerAdapter(context, popupItems);
        adapter.setInfinity(true);
        bannerPager.setAdapter(adapter);
        bannerPager.setGpPageMargin(ScreenUtil.getDipToPixel(16));
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.setClipToPadding(false);

        // A single item gets equal left and right padding from leftPaddingPx and has its progress
        // bar hidden. Removing the listener before adding it keeps a repeated call from
        // registering it twice.
        if (popupItems != null && popupItems.size() < 2) {
            narrowWidthView.removeOnLayoutChangeListener(layoutChangeListener);
            narrowWidthView.addOnLayoutChangeListener(layoutChangeListener);
            bannerPager.setPadding(leftPaddingPx, 0, leftPaddingPx, 0);
            bannerPager.setSidePadding(leftPaddingPx*2, 0.7785714f);
            progressBar.setVisibility(View.GONE);
        } else {
            wideWidthView.removeOnLayoutChangeListener(layoutChangeListener);
            wideWidthView.addOnLayoutChangeListener(layoutChangeListener);
            // With several items the left inset is a fixed 16 dp and the right one is
            // rightPaddingPx; the progress bar runs from 1 to the item count.
            bannerPager.setPadding(ScreenUtil.getDipToPixel(16), 0, rightPaddingPx, 0);
            bannerPager.setSidePadding(ScreenUtil.getDipToPixel(16)+ rightPaddingPx, 0.7785714f);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(popupItems.size());
            progressBar.setProgress(1);
        }

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                int p;
                if (popupItems == null || popupItems.size() == 0) {
                    return;
                }
                // Maps the virtual position back to a real item: with 3 items, position 1501 gives
                // 1501 % 3 = 1, so currentPage becomes 2.
                p = position % popupItems.size();

                currentPage = p+1;

                progressBar.setProgress(currentPage);

                // setCenterCrurrentItem is called with the real index p and the item count, but
                // only in infinite mode when the virtual position reaches either end, 0 or
                // getMaxCount() - 1.
                if (adapter.getInfinity() && (position == 0 || position == adapter.getMaxCount() - 1)) {
                    bannerPager.setCenterCrurrentItem(p, popupItems.size());
                }

                // initTimer runs after every selection, whether the page changed by swipe or by
                // the timer.
                bannerPager.initTimer();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // getItemPosition returns POSITION_NONE, so this notification makes the pager discard and
        // re-create every page.
        bannerPager.getAdapter().notifyDataSetChanged();

        // The timer is set only for two or more items, so a lone popup never scrolls by itself.
        if (bannerPager != null && popupItems.size() > 1) {
            this.bannerPager.setContext(context);
            this.bannerPager.setTimer(autoScroll, 3000, true);
        }
    }

    /**
     * For a single item it copies wideWidthView's measured width into leftPaddingPx and uses it
     * for both sides. Otherwise it copies narrowWidthView's width into rightPaddingPx.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (popupItems != null && popupItems.size() < 2) {
                // Padding is reapplied only when the width has changed, so later layout passes
                // with the same width leave the pager alone.
                if (leftPaddingPx != wideWidthView.getMeasuredWidth()) {
                    leftPaddingPx = wideWidthView.getMeasuredWidth();
                    bannerPager.setPadding(leftPaddingPx, 0, leftPaddingPx, 0);
                    bannerPager.setSidePadding(leftPaddingPx*2, 0.7785714f);
                }
            }
            else {
                if (rightPaddingPx != narrowWidthView.getMeasuredWidth()) {
                    rightPaddingPx = narrowWidthView.getMeasuredWidth();
                    bannerPager.setPadding(ScreenUtil.getDipToPixel(16), 0, rightPaddingPx, 0);
                    bannerPager.setSidePadding(ScreenUtil.getDipToPixel(16)+ rightPaddingPx, 0.7785714f);
                }
            }
        }
    };

    /**
     * Each close control logs a different gaStr value from mobilePopup and then dismisses; a click
     * from any other view does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == todayCloseView) {
            WebManager.sharedManager().addUnitGaWebLogTracking(mobilePopup.gaStr3);
            // Only the today-close button stores the current date, under the mc_popup key.
            AppPreferences.getInstance(context).setPopupPref("mc_popup", MainUtil.getCurrentDate());
            dismiss();
        } else if (v == closeView) {
            WebManager.sharedManager().addUnitGaWebLogTracking(mobilePopup.gaStr4);
            dismiss();
        } else if (v == dimView) {
            WebManager.sharedManager().addUnitGaWebLogTracking(mobilePopup.gaStr5);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.popup_bottom_dialog);

        // Tapping the dim view dismisses through onClick, separately from the
        // cancel-on-outside-touch setting.
        this.dimView = findViewById(AppResources.ViewIds.popup_dim);
        this.dimView.setOnClickListener(this);

        todayCloseView = (TextView) findViewById(AppResources.ViewIds.tvPopupTodayClose);
        closeView = (TextView) findViewById(AppResources.ViewIds.tvPopupClose);
        progressBar = (ProgressBar)findViewById(AppResources.ViewIds.progress_bar);

        bannerPager = (GPNBannerViewPager) findViewById(AppResources.ViewIds.popup_viewpager);

        todayCloseView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        rightPaddingPx = ScreenUtil.getDipToPixel(DEFAULT_RIGHT_PADDING_DP); // 모든 스크린의 기본치
        // leftPaddingPx starts at 71 dp; both defaults stand until the layout listener measures
        // the check views.
        leftPaddingPx = ScreenUtil.getDipToPixel(71);

        narrowWidthView = findViewById(AppResources.ViewIds.widthCheckView2);
        wideWidthView = findViewById(AppResources.ViewIds.widthCheckView5);

        // Called last because it reads bannerPager, progressBar, both check views and the two
        // padding fields set above.
        setUpPager();
    }

    /**
     * Pager adapter over the popup list; with infinity on and at least two items it reports 3000
     * virtual pages and maps each position to a real item by modulo.
     */
    class PopupPagerAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<MainContsInfoBean.PopupBeanList> popups;
        private boolean infinite = false;
        private final int virtualCount = 3000;

        public PopupPagerAdapter(Context context, ArrayList<MainContsInfoBean.PopupBeanList> popup) {
            this.popups = popup;
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // Infinite mode needs at least two items; a single item reports its real size of 1, so
            // it cannot be swiped.
            if (this.infinite && popups.size() > 1) {
                return virtualCount;
            }
            return popups.size();
        }

        /**
         * Returns 3000 even when infinite mode is off; onPageSelected consults it only when
         * getInfinity() is true.
         */
        public int getMaxCount() {
            return virtualCount;
        }

        public boolean getInfinity() {
            return this.infinite;
        }

        public MainContsInfoBean.PopupBeanList getItem(int position) {
            int p = position % popups.size();

            return popups.get(p);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_bottom_popup_item, container,
                    false);

            // Maps a virtual position to a real index, e.g. position 7 with 3 popups gives index
            // 1. The index is final so that the click listener below can capture it.
            int p = position % popups.size();
            final int index = p;

            ImageView popupItem = (ImageView) item.findViewById(AppResources.ViewIds.popupImgUrl);

            // Loads the item's image URL into the view and passes img_no_main2 as the fallback
            // drawable.
            ImageLoader2.Load(context, popups.get(index).popupImgUrl, popupItem, AppResources.DrawableIds.img_no_main2);

            // 이미지 클릭 이벤트 등록
            popupItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same banner-image WiseLog entry is sent for every popup, and its fields
                    // are then forwarded as a GA media request.
                    wiseLogData = WiseLog.Good_MainBanner_Image;

                    WiseLog.send(wiseLogData);
                    WebManager.sharedManager().addGAMediaRequest(wiseLogData.getDataAction(),
                            wiseLogData.getEventCategory(), wiseLogData.getEventAction(), wiseLogData.getCode(), "",
                            "", "", "");

                    // With a tab controller the link is moved to in-app: sub-menu mode uses the
                    // overload taking only the link, and otherwise an empty first argument is
                    // passed. Without a controller, EventUtil opens the URL.
                    if (tabController != null) {
                        if (CommonApplication.getGlobalApplicationContext().isSubMenuMode) {
                            tabController.moveTabPosition(popups.get(index).popLinkUrl, false);
                        } else {
                            tabController.moveTabPosition("", popups.get(index).popLinkUrl, false);
                        }
                    } else {
                        EventUtil.openUrl(context, popups.get(index).popLinkUrl);
                    }

                    // The dialog closes after any image tap, whichever route the link took.
                    dismiss();
                }
            });

            container.addView(item);

            return item;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * setUpPager turns this on before handing the adapter to the pager, so the first getCount
         * already reports virtual pages.
         */
        public void setInfinity(boolean infinity) {
            this.infinite = infinity;
        }

        public void setItems(ArrayList<MainContsInfoBean.PopupBeanList> items) {
            this.popups = items;
        }
    }
}
