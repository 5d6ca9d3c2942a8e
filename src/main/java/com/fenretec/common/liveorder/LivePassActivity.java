/*
 * Shows a full-screen slide-up overlay of broadcast pages with tabs, two linked pagers and an
 * embedded order web page. On create it picks a layout by aspect ratio and starts the slide-in
 * animation. When that animation ends, requestGnbApi fetches the tab menu. setupTabs then loads
 * the chosen tab's data through requestLiveOrder2, and handleLiveOrderResponse builds the
 * broadcast pager and the timeline pager, which onPageSelected keeps on the same position. Most
 * exits run the shared slide-out animation, and its end listener either hides the order web view
 * or finishes the activity, depending on dimBackClicked and that view's visibility. Biometric
 * messages reach the activity through a handler that holds it weakly.
 */
package com.fenretec.common.liveorder;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.drawer.DrawerActivity;
import com.fenretec.common.layoutmanager.CustomViewPager;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.ServerConfig;
import com.fenretec.common.lottewebview.manager.BiometricForSimpleOrder;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.util.AnimationUtil;
import com.fenretec.common.util.LinkUtil;
import com.fenretec.common.util.LogUtil;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.JavaScriptBridge;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScriptUtil;

import app.mall.core.R;
import app.mall.core.config.UrlConfig;
import app.mall.core.tracking.GaEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the listener for the web client callbacks, the pager adapters' item and page events, and
 * menu clicks, so all UI state for the overlay lives in this one instance.
 */
public class LivePassActivity extends MainActivity implements WebEventListener, LivePassListener, View.OnClickListener {
    private String logTag = LivePassActivity.class.getSimpleName();
    public boolean mIsPmsInit = true;

    private ConstraintLayout livePassContainer;
    private ConstraintLayout bdPageContainer;
    private ConstraintLayout bdPageDimView;
    private ConstraintLayout orderWebviewContainer;
    private ConstraintLayout rootContainer;
    private ConstraintLayout progressBarContainer;
    private ProgressImage progressImage;

    private CustomViewPager controlViewPager, bdViewPager;
    private BdPagerAdapter bdPageAdapter;
    private ControlPagerAdapter controlAdapter;
    private CustomWebView webView;

    private LinearLayout pageEndContainer;
    private View videoPortraitContainer;
    private View videoLandscapeContainer;
    private LinearLayout networkErrorContainer;
    private LinearLayout pageNotFoundContainer;

    private ImageView recentProductImage, recentLatestImage, recentBoundImage;
    private TextView recentOutlineText;
    private View controlBackground;

    /**
     * Runs once in onWebPageEnded after the next page load, then is reset to empty so later loads
     * don't run it again.
     */
    private String pendingScript;

    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    private CustomToastView toastView;
    /**
     * Timeline kept from the last setupControlPager call; clickItem reads GA strings from it by
     * pager position.
     */
    private ArrayList<LiveOrderResponse.TimelineItem> itemList;

    private GnbResponse gnbBean;
    private Context context;
    private float screenAspectRatio;
    /**
     * Index into gnbBean.body.dataList used to pick GA strings. It is set when tabs are built and
     * on each tab click.
     */
    private int selectedTabIndex;
    /**
     * True from the start to the end of the slide-out animation; finishLivePass, playEndAnimation
     * and onMenuClicked return early while it is set, so closing can't start twice.
     */
    private boolean isAnimating;
    /**
     * Set to 1 only by the dim back area. From then on the slide-out end listener always finishes
     * the activity instead of only hiding the order web view.
     */
    private int dimBackClicked = 0;
    /**
     * Last position handled by onPageSelected; a repeat call for the same position does nothing.
     */
    private int currentPage = 0;

    /**
     * Passed to CustomWebViewClient in initWebview so messages from the web client are delivered
     * back through handleBiometricMessage.
     */
    private LivePassHandler handler = new LivePassHandler(this);

    /**
     * Holds the activity through a WeakReference so queued messages don't keep a destroyed
     * activity reachable; a message that arrives after the activity is collected is dropped.
     */
    public static class LivePassHandler extends Handler {
        private final WeakReference<LivePassActivity> activityRef;

        LivePassHandler(LivePassActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LivePassActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleBiometricMessage(msg);
            }
        }
    }

    /**
     * Only messages whose what is 100007 are acted on. msg.obj and the web view go to
     * checkSimpleOrder, and any dimm scheme that call leaves is then applied to the handle
     * overlays.
     */
    private void handleBiometricMessage(Message msg) {
        LogUtil.d(logTag, "handleMessage() what = " + msg.what);
        if (msg == null)
            return;
        if (msg.what == 100007) {
            BiometricForSimpleOrder.sharedManager().checkSimpleOrder(msg.obj, webView);
            if (BiometricForSimpleOrder.sharedManager().isDimmSCheme() != null) {
                applyDimmScheme(BiometricForSimpleOrder.sharedManager().isDimmSCheme());
            }
        }
    }

    /**
     * Only "dimmOn" and "dimmOff" change anything; any other value leaves both handle overlays as
     * they are.
     */
    private void applyDimmScheme(String scheme) {
        if ("dimmOn".equals(scheme)) {
            findViewById(R.id.handle_bar_dimm).setVisibility(View.VISIBLE);
            findViewById(R.id.handle_image_dimm).setVisibility(View.VISIBLE);
        } else if ("dimmOff".equals(scheme)) {
            findViewById(R.id.handle_bar_dimm).setVisibility(View.GONE);
            findViewById(R.id.handle_image_dimm).setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when this activity has already dealt with the URL (opened it elsewhere and/or
     * closed the overlay), so the web view must not load it. The custom app scheme, in-page paths,
     * URLs outside the configured domain and parse failures all return false and load normally.
     */
    private boolean shouldOverrideLoad(WebView view, String url) {
        if (url.startsWith("lotteunityapp"))
            return false;
        try {
            Uri mUri = Uri.parse(url);
            LogUtil.i(logTag, "mUri.getHost() " + mUri.getHost());
            LogUtil.i(logTag, "mUri.getPath() " + mUri.getPath());
            if (url.contains(UrlConfig.getDomain()) && mUri.getPath() != null) {
                if (LinkUtil.isInPageUrl(mUri.getPath())) {
                    LogUtil.d(logTag, "Load in this page!" + url);
                    return false;
                } else {
                    // The member-auth path gets a fixed query string appended, which assumes the
                    // URL has none yet. It is opened outside the overlay, and the overlay is
                    // closed.
                    if (mUri.getPath().equals("/member/memberAuthProc.lotte")) {
                        url += "?cert_req_type=integrate&hidAuthFlag=E&ret=/main/viewMain.lotte&cur_url=/main/viewMain.lotte";
                        LinkUtil.openUrl(view.getContext(), url);
                        closeLivePass();
                        return true;
                    }
                    // Other domain URLs that aren't the main page open through LinkUtil, and the
                    // overlay closes unless the URL is the gift-guide popup. The main page URL
                    // only closes the overlay.
                    if (!UrlConfig.isMainUrl(url)) {
                        LinkUtil.openUrl(view.getContext(), url);
                        if (url != null && !url.contains("/goods/giftGuidePop.lotte")) {
                            closeLivePass();
                        }
                    } else {
                        closeLivePass();
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtil.e(logTag, e.getMessage());
        }
        return false;
    }

    /**
     * Picks the first item whose bdctStatFlag is "0", or failing that the first whose flag is "1",
     * and moves both pagers there without animation. Example: flags ["2","1","0"] give 2, and
     * ["2","1","1"] give 1. When no flag matches, it returns 0 and leaves the pagers where they
     * are. Each item must have non-null bdctInfo. It always hides the progress bar.
     */
    private int selectCurrentBdItem(LiveOrderResponse data) {
        int idx = 0;
        boolean settedIndex = false;
        for (LiveOrderResponse.LiveOrderItem item : data.body.dataList) {
            if (!"0".equals(item.bdctInfo.bdctStatFlag))
                continue;
            idx = data.body.dataList.indexOf(item);
            // Either pager may still be null on the first load, so each one is moved only if it
            // exists.
            if (bdViewPager != null)
                bdViewPager.setCurrentItem(idx, false);
            if (controlViewPager != null)
                controlViewPager.setCurrentItem(idx, false);
            settedIndex = true;
            break;
        }
        if (!settedIndex) {
            for (LiveOrderResponse.LiveOrderItem item : data.body.dataList) {
                if (!"1".equals(item.bdctInfo.bdctStatFlag))
                    continue;
                idx = data.body.dataList.indexOf(item);
                if (bdViewPager != null)
                    bdViewPager.setCurrentItem(idx, false);
                if (controlViewPager != null)
                    controlViewPager.setCurrentItem(idx, false);
                break;
            }
        }
        showProgressBar(false);
        return idx;
    }

    /**
     * An empty path shows the error page instead of a request. Video on the current pages is
     * stopped before the new data replaces them.
     */
    private void requestLiveOrder2(String path) {
        if (TextUtils.isEmpty(path)) {
            showErrorPage();
            return;
        }
        showProgressBar(true);
        if (bdPageAdapter != null)
            bdPageAdapter.stopVod();

        // Posts the request 100 ms later on a Handler bound to the calling thread's looper. The
        // resTime query holds the current milliseconds, so each request URL differs.
        new Handler().postDelayed(() -> {
            String url = UrlConfig.HttpServerEnv.getValue(ServerConfig.getInstance(context).get_control_Server()) + path + "?resTime=" + System.currentTimeMillis();
            DataManager.sharedManager().requestLiveOrder(url, new LiveOrderRequestCallback(this, path));
        }, 100);
    }

    /**
     * The order matters: setupControlPager resets the timeline pager to item 0, so
     * selectCurrentBdItem runs last to put both pagers on the same current broadcast.
     */
    final void handleLiveOrderResponse(LiveOrderResponse result, String path) {
        if (result == null || result.body == null || result.body.dataList == null) {
            showErrorPage();
            return;
        }
        setupBdPager(result, path);
        setupControlPager(result.body.timelineInfo);
        selectCurrentBdItem(result);
    }

    /**
     * An empty or null timeline shows the error page and leaves the previous control pager
     * untouched.
     */
    private void setupControlPager(ArrayList<LiveOrderResponse.TimelineItem> timeline) {
        if (timeline == null || timeline.size() <= 0) {
            showErrorPage();
            return;
        }
        itemList = timeline;
        controlBackground = findViewById(R.id.control_bg);
        controlViewPager = findViewById(R.id.control_viewpager);
        // The negative margin lets neighbour pages show beside the centre one. Example: a 500 px
        // wide background gives -(100*3) + 83 = -217 px, using integer division. A background not
        // yet laid out (width 0) gives a margin of 0.
        controlViewPager.setPageMargin((-1 * ((controlBackground.getWidth() / 5) * 3)) + (controlBackground.getWidth() / 6));
        controlAdapter = new ControlPagerAdapter(getSupportFragmentManager(), timeline, timeline.size(), this, controlViewPager);
        controlViewPager.setAdapter(controlAdapter);
        // Keeping every page offscreen keeps all timeline fragments alive, so switching pages
        // never re-creates them.
        controlViewPager.setOffscreenPageLimit(timeline.size());
        controlViewPager.setCurrentItem(0);
        controlViewPager.setSpeedScroll(1000);
        controlViewPager.setClipToPadding(false);
        // The transformer zooms the centre page and shifts its neighbours; see
        // CenterZoomPageTransformer.
        controlViewPager.setPageTransformer(true, new CenterZoomPageTransformer(this, true));
    }

    /**
     * Rebuilds the broadcast pager for a new response and sizes its container from the tab path
     * and the screen shape.
     */
    private void setupBdPager(LiveOrderResponse data, String path) {
        if (data == null || data.body == null || data.body.dataList == null || data.body.dataList.size() <= 0) {
            showErrorPage();
            return;
        }
        // Any previous adapter is detached and cleared before the new one is created, so pages
        // from the old tab don't stay attached.
        if (bdViewPager != null && bdPageAdapter != null) {
            bdViewPager.removeAllViews();
            bdViewPager.clearFocus();
            bdViewPager.setAdapter(null);
            if (bdPageAdapter != null)
                bdPageAdapter.clear();
            bdPageAdapter = null;
        }
        bdViewPager = findViewById(R.id.bdPageView);
        bdViewPager.setBackgroundColor(0);
        bdViewPager.setSpeedScroll(1000);
        bdViewPager.setClipToPadding(false);
        bdViewPager.setPageTransformer(true, new ScalePageTransformer());
        ConstraintLayout container = findViewById(R.id.bdPage_Container);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) container.getLayoutParams();

        // A path containing "mobile" (any case) gets a narrower ratio and wider side padding. The
        // ratio is narrower again when the layout has the sw600dp2 view.
        if (!TextUtils.isEmpty(path) && path.toLowerCase(Locale.ROOT).contains("mobile")) {
            params.dimensionRatio = "330 : 410";
            if (findViewById(R.id.sw600dp2) != null) {
                params.dimensionRatio = "272 : 320";
            }
            container.setLayoutParams(params);
            bdViewPager.setPadding(DisplayUtil.getDipToPixel(85), DisplayUtil.getDipToPixel(10), DisplayUtil.getDipToPixel(85), DisplayUtil.getDipToPixel(13));
        } else {
            params.dimensionRatio = "360 : 410";
            // Very tall screens (height/width of 2.5 or more) get a taller container for the
            // non-mobile tabs.
            if (screenAspectRatio >= 2.5) {
                params.dimensionRatio = "360 : 430";
            }
            container.setLayoutParams(params);
            bdViewPager.setPadding(DisplayUtil.getDipToPixel(35), DisplayUtil.getDipToPixel(0), DisplayUtil.getDipToPixel(35), DisplayUtil.getDipToPixel(10));
        }
        // Runs before the new adapter is set; handleLiveOrderResponse selects the item again once
        // both pagers have adapters.
        selectCurrentBdItem(data);
        bdViewPager.setOffscreenPageLimit(data.body.dataList.size());
        bdPageAdapter = new BdPagerAdapter(getSupportFragmentManager(), data.body.dataList, data.body.dataList.size(), this, bdViewPager, path);
        bdViewPager.setAdapter(bdPageAdapter);
        bdViewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds at most three tabs: dataList must not hold more items than tabIds has ids. A
     * selectedTab of -1 means use the first item flagged "Y", or tab 0 if none is flagged.
     * Example: flags N, Y, N select tab 1, whose data is then requested.
     */
    private void setupTabs(GnbResponse gnb, int selectedTab) {
        if (gnb == null || gnb.body.dataList == null) {
            showErrorPage();
            return;
        }
        final int[] tabIds = new int[]{R.id.live_tab, R.id.onetv_tab, R.id.mobile_tab};
        gnbBean = gnb;
        int index = 0;
        for (GnbResponse.GnbItem item : gnb.body.dataList) {
            TextView tv = findViewById(tabIds[index]);
            // The tag stores the tab's index, and the click handler reads it back into
            // selectedTabIndex.
            tv.setTag(index);
            tv.setText(item.menuInfo.menuNm);
            // Each click restyles the tabs, records the index, sends the tab's GA string and
            // reloads the pagers for that tab's link.
            tv.setOnClickListener(v -> {
                selectTab(tabIds, v);
                if (v.getTag() != null && v.getTag().toString() != null) {
                    if (TextUtils.isDigitsOnly(v.getTag().toString())) {
                        selectedTabIndex = Integer.parseInt(v.getTag().toString());
                    }
                }
                WebManager.sharedManager().addUnitGaWebLogTracking(item.menuInfo.gaStr);
                requestLiveOrder2(item.menuInfo.menuLinkUrl);
            });
            if (selectedTab == -1 && "Y".equals(item.menuInfo.selected))
                selectedTab = index;
            index++;
        }

        if (selectedTab == -1) {
            selectedTab = 0;
        }
        selectTab(tabIds, findViewById(tabIds[selectedTab]));
        selectedTabIndex = selectedTab;
        requestLiveOrder2(gnb.body.dataList.get(selectedTab).menuInfo.menuLinkUrl);
    }

    /**
     * Resets every tab to grey normal text, then marks the clicked view bold and dark. v must be a
     * TextView.
     */
    private void selectTab(int[] tabIds, View v) {
        for (int id : tabIds) {
            TextView tv = findViewById(id);
            tv.setTextColor(0xFFAAAAAA);
            tv.setTypeface(null, Typeface.NORMAL);
        }
        TextView tv = (TextView) v;
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextColor(0xFF111111);
    }

    /**
     * Hides the progress bar, shows the error container and picks the panel from the network
     * check. The two containers are looked up only on the first call.
     */
    private void showErrorPage() {
        showProgressBar(false);
        findViewById(R.id.error_page_container).setVisibility(View.VISIBLE);

        if (pageNotFoundContainer == null) {
            pageNotFoundContainer = findViewById(R.id.page_not_found_container);
        }
        if (networkErrorContainer == null) {
            networkErrorContainer = findViewById(R.id.page_network_error);
        }
        //네트워크 Error일 경우
        if (GPNetworkManager.sharedManager(this).checkNetwork() == 1002) {
            pageNotFoundContainer.setVisibility(View.INVISIBLE);
            networkErrorContainer.setVisibility(View.VISIBLE);
        } else {
            //요청한 페이지를 찾을 수 없습니다.
            pageNotFoundContainer.setVisibility(View.VISIBLE);
            networkErrorContainer.setVisibility(View.INVISIBLE);
        }

        // The retry button is relabeled and, once clicked, closes the overlay through
        // finishLivePass, so it leaves the overlay rather than retrying the request.
        TextView tvRetry = findViewById(R.id.btn_retry);
        tvRetry.setText("이전 페이지로");
        TextView tvMainPage = findViewById(R.id.btn_main_page);
        tvMainPage.setOnClickListener(v -> {
            CommonApplication.goMenuFromSub = 1;
            // finish runs in finally, so the activity closes even if going home or the GA calls
            // throw.
            try {
                LinkUtil.goHomeRefresh(this);
                WebManager.sharedManager().addGAMediaRequest("순이벤트", "방송구매영역_방송구매", "네트워크오류",
                        GaEvent.QP_ERROR_PRE_BTN.getCode(), " 메인페이지", "", "");
                GaEvent.send(GaEvent.QP_ERROR_HOME_BTN);
            } catch (Exception e) {
                LogUtil.e(logTag, e.getMessage());
            } finally {
                finish();
            }

        });
        tvRetry.setOnClickListener(v -> {
            WebManager.sharedManager().addGAMediaRequest("순이벤트", "방송구매영역_방송구매", "네트워크오류",
                    GaEvent.QP_ERROR_PRE_BTN.getCode(), "이전페이지", "", "");
            GaEvent.send(GaEvent.QP_ERROR_PRE_BTN);
            finishLivePass();
        });
    }

    /**
     * Pops the badge from half size to 0.9 over 150 ms, and the badge stays at 0.9 afterwards.
     */
    private void pulseAlertBadge(View badgeView) {
        badgeView.setScaleX(0.5f);
        badgeView.setScaleY(0.5f);
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.5f, 0.9f);
        scaleAnimator.setDuration(150);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                badgeView.setScaleX((float) animation.getAnimatedValue());
                badgeView.setScaleY((float) animation.getAnimatedValue());
            }
        });
        scaleAnimator.start();
    }

    /**
     * Must run after setContentView and after rootContainer and webView are assigned, because it
     * starts the slide-in on rootContainer and configures webView. The GNB request only starts
     * when that slide-in ends.
     */
    private void init() {
        livePassContainer = findViewById(R.id.livepass_container);
        context = this;
        bdPageContainer = findViewById(R.id.bdPage_Container);
        ConstraintLayout bdPageHandle = findViewById(R.id.bd_close_handle);

        // Sets the shared AnimationUtil duration to 300 ms for later rotations such as the one in
        // clickItem.
        AnimationUtil.sharedManager().setDuration(300);
        setAnimation();
        rootContainer.startAnimation(slideInAnimation);
        progressBarContainer = findViewById(R.id.progress_bar);
        progressImage = findViewById(R.id.progressImg);
        progressBarContainer.setVisibility(View.VISIBLE);
        findViewById(R.id.error_page_container).setVisibility(View.GONE);

        recentProductImage = findViewById(R.id.recent_product1);
        recentOutlineText = findViewById(R.id.recent_outline);
        recentBoundImage = findViewById(R.id.recent_bound);
        recentLatestImage = findViewById(R.id.recent_latest);

        initWebview();
    }

    /**
     * The web client gets the activity's handler so biometric messages come back to it. Pages can
     * reach the two bridges under the names "android" and "AnalyticsWebInterface".
     */
    @SuppressLint("NewApi")
    private void initWebview() {
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new CustomWebViewClient(this, null, handler));
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        webView.addJavascriptInterface(new JavaScriptBridge(this), "android");
        webView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");
    }

    /**
     * Ignored while a slide-out is running; the slide-out end listener decides whether to hide the
     * order view or finish.
     */
    private void playEndAnimation() {
        if (isAnimating)
            return;
        LogUtil.d(logTag, "startEndAnimation()");
        pageEndContainer.startAnimation(slideOutAnimation);
    }

    /**
     * Blanks the web view and drops the reference before finishing. A local broadcast with the
     * BR_STOP_MC_VIDEO extra is sent on "BR_MAIN" first.
     */
    private void closeLivePass() {
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView = null;
        }
        Intent intent = new Intent("BR_MAIN");
        intent.putExtra("BR_STOP_MC_VIDEO", "BR_STOP_MC_VIDEO");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    /**
     * Both animations are shared. slideIn is used on the root container and on the order web view,
     * and slideOut is used on the dim view and on the order web view, so each listener checks the
     * order view's visibility to tell the cases apart.
     */
    private void setAnimation() {
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // When the slide-in ends, the root is dimmed. Tabs are fetched only when the order
                // web view is hidden, so opening the order page doesn't reload the tabs.
                rootContainer.setBackgroundColor(0x77111111);
                if (orderWebviewContainer.getVisibility() != View.VISIBLE) {
                    requestGnbApi(LivePassActivity.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                // Closing the order web view just hides it. Any other slide-out, or any slide-out
                // after the dim back area was clicked, finishes the activity.
                if (dimBackClicked == 0 && orderWebviewContainer.getVisibility() == View.VISIBLE) {
                    orderWebviewContainer.setVisibility(View.GONE);
                } else
                    finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }
        });
    }

    /**
     * Clicking the current item does nothing. Otherwise the background tilts toward the clicked
     * side: a position at or left of the current one rotates by -3, a position to its right by 3.
     * GA is sent and the timeline pager scrolls there with animation.
     */
    @Override
    public void clickItem(int pos) {
        int currentIdx = controlAdapter.getCurrentPosition();
        if (pos == currentIdx) {
            return;
        }
        if (currentIdx >= pos) {
            AnimationUtil.sharedManager().applyRotation(controlBackground, 0f, -3f, -1f, 0f);
        } else {
            AnimationUtil.sharedManager().applyRotation(controlBackground, 0f, 3f, 1f, 0f);
        }
        WebManager.sharedManager().addUnitGaWebLogTracking(itemList.get(pos).gaStr);
        controlViewPager.setCurrentItem(pos, true);
    }

    /**
     * Opens the target through LinkUtil and closes the overlay.
     */
    @Override
    public void clickItem(int pos, String productId) {
        LinkUtil.openUrl(this, productId);
        finish();
    }

    /**
     * Same as the two-argument variant, but also passes the product info to LinkUtil.
     */
    @Override
    public void clickItem(int screenPos, String productId, product_info_bean productInfo) {
        LinkUtil.openUrl(this, productId, productInfo);
        finish();
    }

    /**
     * Stops and hides the dim view before finishing. overridePendingTransition(0, 0) removes the
     * system close animation, because the slide-out has already played.
     */
    @Override
    public void finish() {
        findViewById(R.id.bdPage_dim_view).setAnimation(null);
        findViewById(R.id.bdPage_dim_view).setVisibility(View.GONE);
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Starts the close: the container background is cleared and the dim view slides out. The
     * actual finish happens in the slide-out end listener.
     */
    public void finishLivePass() {
        if (isAnimating)
            return;
        isAnimating = true;
        livePassContainer.setBackgroundColor(0);
        findViewById(R.id.bdPage_dim_view).startAnimation(slideOutAnimation);
    }

    @Override
    public boolean isProgressBarShowing() {
        return progressBarContainer != null && progressBarContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Back first closes an open order web view, and only a second back closes the overlay.
     */
    @Override
    public void onBackPressed() {
        if (orderWebviewContainer.getVisibility() == View.VISIBLE) {
            orderWebviewContainer.startAnimation(slideOutAnimation);
            return;
        }
        finishLivePass();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Any configuration change closes the overlay rather than rebuilding it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        modifyWebviewHeight();
        finish();
    }

    /**
     * Does nothing on layout changes. onCreate removes it before adding it, so it is never
     * registered twice on the dim view.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        }
    };

    /**
     * FEATURE_NO_TITLE is requested before super.onCreate and setContentView, as the window
     * requires.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Height over width of the current display, measured before the orientation is locked.
        // Example: 1920x1080 gives 1.78.
        screenAspectRatio = DisplayUtil.getHeight(this) / (float) DisplayUtil.getWidth(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Screens close to 16:9 use the alternate layout
        float ratio = 16 / 9f;
        // Screens within 0.15 of 16:9 use activity_livepass2. Example: 1920x1080 differs by 0 and
        // uses it, while 2340x1080 (2.17) differs by 0.39 and uses activity_livepass.
        if (Math.abs(screenAspectRatio - ratio) <= 0.15) {
            setContentView(R.layout.activity_livepass2);
        } else {
            setContentView(R.layout.activity_livepass);
        }
        DisplayUtil.init(this);
        rootContainer = findViewById(R.id.livepass_container);
        orderWebviewContainer = findViewById(R.id.baroOrderWebview_container);
        videoPortraitContainer = findViewById(R.id.video_portrait);
        videoLandscapeContainer = findViewById(R.id.video_landscape);
        webView = findViewById(R.id.webView);

        init();

        bdViewPager = findViewById(R.id.bdPageView);
        bdPageDimView = findViewById(R.id.bdPage_dim_view);
        bdPageDimView.removeOnLayoutChangeListener(layoutChangeListener);
        bdPageDimView.addOnLayoutChangeListener(layoutChangeListener);

        ConstraintLayout.LayoutParams bdPageParams = (ConstraintLayout.LayoutParams) bdPageContainer.getLayoutParams();
        context = this;
        // Very tall screens, e.g. 2800x1080 (2.59), get a taller dim view ratio.
        if (screenAspectRatio >= 2.5) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bdPageDimView.getLayoutParams();
            params.dimensionRatio = "360 : 655";
            bdPageDimView.setLayoutParams(params);
        }
    }

    /**
     * Drops the pager and adapter references after the framework has torn down the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        controlViewPager = null;
        bdViewPager = null;
        bdPageAdapter = null;
        controlAdapter = null;
    }

    /**
     * Clicks that don't return early end in finishLivePass: home, category, my page, recent, the
     * dim back area, and the handles or live order button while the order view is hidden. Home
     * also calls finish in its finally block. The tab view, the control container and views with
     * no id are ignored.
     */
    @Override
    public void onMenuClicked(View view) {
        if (isAnimating)
            return;
        int id = view.getId();
        if (id == R.id.btn_home) {
            CommonApplication.goMenuFromSub = 1;
            try {
                LinkUtil.goHomeRefresh(this);
                WebManager.sharedManager().addGAEventTracking("웹앱 공통", "바텀바"
                        , "홈", "vlog", GaEvent.actionbar_home.getCode());
            } catch (Exception e) {

            } finally {
                finish();
            }
        } else if (id == R.id.btn_category) {
            Intent intent = new Intent(LivePassActivity.this, DrawerActivity.class);
            startActivity(intent);
        } else if (id == R.id.btn_mypage) {
            LinkUtil.openUrl(this, UrlConfig.ApiEndpoint.WEB_MYPAGE_MAIN.getUrl());
        } else if (id == R.id.btn_recent) {
            LinkUtil.openUrl(this, UrlConfig.ApiEndpoint.WEB_RECENT_LIST.getUrl());
        } else if (id == R.id.live_pass_back_dimm) {
            // Makes the coming slide-out finish the activity even if the order web view is open.
            dimBackClicked = 1;
            try {
                // gnbBean may still be null or the index out of range before tabs load, so the
                // lookup is guarded and failures are only logged.
                WebManager.sharedManager().addUnitGaWebLogTracking(gnbBean.body.dataList.get(selectedTabIndex).menuInfo.gaStr3);
            } catch (Exception e) {
                LogUtil.e(logTag, e.getMessage());
            }
        } else if (id == R.id.handle_image || id == R.id.baro_order_handle) {
            try {
                WebManager.sharedManager().addUnitGaWebLogTracking(gnbBean.body.dataList.get(selectedTabIndex).menuInfo.gaStr3);
            } catch (Exception e) {
                LogUtil.e(logTag, e.getMessage());
            }
            // While the order web view is open, these handles only slide it away and keep the
            // overlay.
            if (orderWebviewContainer.getVisibility() == View.VISIBLE) {
                orderWebviewContainer.startAnimation(slideOutAnimation);
                return;
            }
        } else if (id == R.id.bd_tab_view) {
            return;
        } else if (id == R.id.btn_live_order) {
            // GA is skipped until the tab menu has loaded; the close path below still runs.
            if (gnbBean != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(gnbBean.body.dataList.get(selectedTabIndex).menuInfo.gaStr2);
            }
            if (orderWebviewContainer.getVisibility() == View.VISIBLE) {
                orderWebviewContainer.startAnimation(slideOutAnimation);
                return;
            }
        } else if (id == R.id.livepass_control_container) {
            return;
        } else if (id == View.NO_ID) {
            return;
        }
        finishLivePass();
    }

    /**
     * Keeps both pagers on the same position and shows and pops the mobile badge when the item's
     * mobileFlagYn is "Y". GA is sent only when the scroll state is idle, so a swipe counts once
     * it settles.
     */
    @Override
    public void onPageSelected(int position, int state) {
        if (position != currentPage) {
            currentPage = position;
            if (controlAdapter != null) {
                if (controlAdapter.getData(position) != null && "Y".equals(controlAdapter.getData(position).mobileFlagYn)) {
                    findViewById(R.id.live_tv_mobile_alert).setVisibility(View.VISIBLE);
                    pulseAlertBadge(findViewById(R.id.live_tv_mobile_alert));
                } else {
                    findViewById(R.id.live_tv_mobile_alert).setVisibility(View.INVISIBLE);
                }
                bdViewPager.setCurrentItem(position, true);
                controlViewPager.setCurrentItem(position, true);
            }
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                WebManager.sharedManager().addUnitGaWebLogTracking(gnbBean.body.dataList.get(selectedTabIndex).menuInfo.gaStr1);
            }
        }
    }

    /**
     * Stops video on the broadcast pages whenever the activity leaves the foreground and
     * suppresses the transition animation.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (bdPageAdapter != null) {
            bdPageAdapter.stopVod();
        }
        overridePendingTransition(0, 0);
    }

    /**
     * Biometric support is set up again on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BiometricForSimpleOrder.sharedManager().init(this, this);

        // Unless the application's isShowPip flag is set, resuming after pages have loaded closes
        // the overlay.
        if (!CommonApplication.getGlobalApplicationContext().isShowPip) {
            if (bdPageAdapter != null && bdPageAdapter.getCount() > 0) {
                finish();
            }
        }

        try {
            MainUtil.showRecentIcon(LivePassActivity.this, recentLatestImage, recentProductImage, recentOutlineText, recentBoundImage, false);
        } catch (Exception e) {
            LogUtil.e(logTag, e.getMessage());
        }
    }

    @Override
    public void onWebHistoryBack() {
        playEndAnimation();
    }

    /**
     * Runs shouldOverrideLoad first, so a domain URL may already be opened or the overlay closed,
     * before the biometric and closePopup hosts are checked. A URL with no host throws inside the
     * try and falls back to that first result.
     */
    @Override
    public boolean onWebOverrideUrl(WebView view, String url) {
        LogUtil.d(logTag, "onWebOverrideUrl url : " + url);
        if (TextUtils.isEmpty(url))
            return false;

        boolean bRet = shouldOverrideLoad(view, url);
        try {
            Uri mUri = Uri.parse(url);
            LogUtil.d(logTag, "handleUrl() bRet = " + bRet);
            if (mUri.getHost().equals("biometric")) {
                try {
                    String data = mUri.getQueryParameter("data");
                    BiometricForSimpleOrder.sharedManager().checkSimpleOrder(data, webView);
                    if (BiometricForSimpleOrder.sharedManager().isDimmSCheme() != null) {
                        applyDimmScheme(BiometricForSimpleOrder.sharedManager().isDimmSCheme());
                    }
                } catch (Exception e) {
                    LogUtil.i(logTag, e.toString());
                }
            } else if (mUri.getHost().equals("closePopup")) {
                if (orderWebviewContainer.getVisibility() == View.VISIBLE) {
                    orderWebviewContainer.startAnimation(slideOutAnimation);
                    return true;
                } else
                    return bRet;
            }
        } catch (Exception e) {
            LogUtil.i(logTag, e.toString());
        }
        return bRet;
    }

    @Override
    public void onWebPageClose() {
        playEndAnimation();
    }

    /**
     * Runs the pending script once and then clears it, so a later page load doesn't run it again.
     * Also hides the progress bar.
     */
    @Override
    public void onWebPageEnded(WebView view, String url) {
        LogUtil.d(logTag, "onWebPageEnded() Url = " + url);
        if (!TextUtils.isEmpty(pendingScript)) {
            WebScriptUtil.callScript(webView, pendingScript);
            pendingScript = "";
        }
        modifyWebviewHeight();
        showProgressBar(false);
    }

    /**
     * Runs the same routing as onWebOverrideUrl; the spinner shows only for URLs that will
     * actually load here.
     */
    @Override
    public void onWebPageStarted(WebView view, String url) {
        LogUtil.d(logTag, "onWebPageStarted() Url = " + url);
        boolean bRet = shouldOverrideLoad(view, url);
        LogUtil.d(logTag, "handleUrl() bRet = " + bRet);
        if (!bRet)
            showProgressBar(true);
    }

    /**
     * Hides the spinner at full progress even if the page-finished callback comes later.
     */
    @Override
    public void onWebProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100)
            showProgressBar(false);
    }

    @Override
    public void onWebReceivedError(String url) {
    }

    /**
     * Relative paths get the web server URL and exactly one slash. Example: "order/x" and
     * "/order/x" both become base + "/order/x". The lowercase "http" check also matches https
     * URLs. Because the view is visible before the slide-in, its end listener doesn't fetch the
     * tabs again.
     */
    public void openBaroOderPage(String url) {
        if (!url.toLowerCase().startsWith("http")) {
            url = UrlConfig.getWebServerUrl() + (url.startsWith("/") ? url : "/" + url);
        }
        webView.loadUrl(url);
        orderWebviewContainer.setVisibility(View.VISIBLE);
        orderWebviewContainer.startAnimation(slideInAnimation);
    }

    /**
     * Uses the same URL rules as openBaroOderPage; the alarm request goes to LinkUtil with no
     * extra data.
     */
    public void openBdAlimPopup(String url) {
        if (!url.toLowerCase().startsWith("http")) {
            url = UrlConfig.getWebServerUrl() + (url.startsWith("/") ? url : "/" + url);
        }
        LinkUtil.requestBdAlarm(this, url, null);
    }

    private void modifyWebviewHeight() {
    }

    @Override
    public void requestAlarm(BdAlarmBean result) {
        showToast(result);
    }

    /**
     * On API 26 exactly, orientation requests are ignored, including the portrait lock in
     * onCreate; on other versions they pass through.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void setVPAdapterPrimaryItem() {
    }

    /**
     * Does nothing until init has found the progress container, so early calls are safe to make.
     */
    @Override
    public void showProgressBar(boolean show) {
        if (progressBarContainer == null)
            return;

        if (show) {
            progressBarContainer.setVisibility(View.VISIBLE);
            progressImage.setVisibility(View.VISIBLE);
        } else {
            progressBarContainer.setVisibility(View.GONE);
            progressImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(Object result) {
        // The toast view is looked up on the first call and reused after that.
        if (toastView == null) {
            toastView = findViewById(R.id.main_toast);
        }
        toastView.showToast(result);
    }

    /**
     * Reads the server type from the context field, not the parameter. A response with no body or
     * a failed call shows the error page. Success builds tabs with -1, so the server's "Y" flag
     * picks the first tab.
     */
    public void requestGnbApi(Context context) {
        showProgressBar(true);
        int serverType = ServerConfig.getInstance(this.context).get_control_Server();
        String selectedUrl = UrlConfig.ApiEndpoint.LIVEORDER_GNB.getUrl(serverType);
        String url = selectedUrl + "?resTime=" + System.currentTimeMillis();
        DataManager.sharedManager().requestLiveOrderGnb(url, new retrofit2.Callback<GnbResponse>() {
            @Override
            public void onResponse(Call<GnbResponse> call, Response<GnbResponse> response) {
                if (response.body() == null) {
                    showErrorPage();
                    return;
                }
                setupTabs(response.body(), -1);
            }

            @Override
            public void onFailure(Call<GnbResponse> call, Throwable t) {
                showErrorPage();
            }
        });
    }

    /**
     * Shrinks broadcast pages as they move from the centre. The first fraction seen between 0 and
     * 1 is stored as an offset, and later positions are measured from it.
     */
    class ScalePageTransformer implements ViewPager.PageTransformer {
        private float startFraction = 0f;
        private float minScale = 0.9f;

        public ScalePageTransformer() {
        }

        public ScalePageTransformer(float minScale) {
            this.minScale = minScale;
        }

        @SuppressLint("NewApi")
        @Override
        public void transformPage(View v, float position) {
            if (startFraction == 0 && position > 0 && position < 1) {
                startFraction = position;
            }
            try {
                float newPosition = position - startFraction;
                float scaleFactor = Math.abs(newPosition);
                // Pages a full page or more away sit at minScale, e.g. 0.9 with the default.
                if (newPosition <= -1 || newPosition >= 1) {
                    v.setScaleX(1 - (1 - minScale));
                    v.setScaleY(1 - (1 - minScale));
                    // The pivot sits a quarter of the way down. Example: height 400 gives 200 -
                    // 100 = 100. The width is used while the height is still 0.
                    if (v.getHeight() != 0)
                        v.setPivotY(v.getHeight() / 2 - v.getHeight() / 4);
                    else
                        v.setPivotY(v.getWidth() / 2 - v.getWidth() / 4);
                    v.setPivotX(v.getWidth() / 2);
                } else if (newPosition == 0) {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                    v.setAlpha(1f);
                    if (v.getHeight() != 0)
                        v.setPivotY(v.getHeight() / 2 - v.getHeight() / 4);
                    else
                        v.setPivotY(v.getWidth() / 2 - v.getWidth() / 4);
                    v.setPivotX(v.getWidth() / 2);
                } else {
                    // Between the centre and the edges the scale is linear. Example: 0.5 from the
                    // centre with minScale 0.9 gives 1 - 0.1 * 0.5 = 0.95.
                    v.setScaleX(1 - (1 - minScale) * scaleFactor);
                    v.setScaleY(1 - (1 - minScale) * scaleFactor);
                    if (v.getHeight() != 0)
                        v.setPivotY(v.getHeight() / 2 - v.getHeight() / 4);
                    else
                        v.setPivotY(v.getWidth() / 2 - v.getWidth() / 4);
                    v.setPivotX(v.getWidth() / 2);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Zooms the centre timeline page and pulls shrunken neighbours toward it. Pages left of -1
     * stay opaque, and pages right of 1 become transparent.
     */
    class CenterZoomPageTransformer implements ViewPager.PageTransformer {
        private boolean translateEnabled;

        private boolean centerAnimating = false;

        public CenterZoomPageTransformer() {
        }

        public CenterZoomPageTransformer(Context context, boolean translateEnabled) {
            this.translateEnabled = translateEnabled;
        }

        /**
         * Pops the view from 1.2 down to 1 over 250 ms with acceleration. The guard flag clears on
         * the animator's first update, so it only blocks repeat starts until then.
         */
        public void centerAnimation(View v) {
            if (centerAnimating)
                return;
            centerAnimating = true;
            v.setScaleX(1.2f);
            v.setScaleY(1.2f);
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.2f, 1f);
            scaleAnimator.setDuration(250);
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    v.setScaleX((float) animation.getAnimatedValue());
                    v.setScaleY((float) animation.getAnimatedValue());
                    centerAnimating = false;
                }
            });
            scaleAnimator.setInterpolator(new AccelerateInterpolator()); // 속도제어
            scaleAnimator.start();
        }

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();
            try {
                if (position < -1) { // [-Infinity,-1)
                    view.setAlpha(1);
                } else if (position <= 1) { // [-1,1]
                    if (position == 0) {
                        view.setScaleX(1.2f);
                        view.setScaleY(1.2f);
                        centerAnimation(view);
                        view.setAlpha(1f);
                    } else {
                        // Scale falls from 1.2 by the distance, with a floor of 0.85. Example: 0.2
                        // away gives 1.0, and 0.5 away gives 0.7, clamped to 0.85.
                        float scaleFactor = Math.max(0.85f, 1.2f - Math.abs(position));
                        if (translateEnabled) {
                            // The shift equals the width margin minus a third of the height
                            // margin, toward the centre. Example: a 300x300 page at 0.85 has both
                            // margins 52.5, so it shifts 52.5 - 17.5 = 35 px.
                            float vertMargin = pageHeight * (1.2f - scaleFactor) / 2;
                            float horzMargin = pageWidth * (1.2f - scaleFactor) / 2;
                            if (position < 0) {
                                view.setTranslationX(horzMargin - vertMargin / 3);
                            } else {
                                view.setTranslationX(-horzMargin + vertMargin / 3);
                            }
                        }
                        view.setScaleX(scaleFactor);
                        view.setScaleY(scaleFactor);
                        view.setAlpha(1f);
                    }
                } else { // (1,+Infinity]
                    view.setAlpha(0);
                }
            } catch (Exception e) {
            }
        }
    }

}
