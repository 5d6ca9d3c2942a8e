/*
 * Shows a slide-up live broadcast ordering sheet with three parts: menu tabs from a GNB request, a
 * pager of broadcast pages with a timeline control pager kept in step with it, and an order
 * WebView panel that slides over both. Control runs onCreate → init, which starts
 * slideInAnimation; the slide-in end calls requestGnbApi → setupTabs → loadLiveOrder, whose
 * delayed request comes back through onLiveOrderLoaded into setupBdPages and setupTimeline.
 * layoutChangeListener computes the margins and paddings that setupBdPages also applies to the
 * pagers. The sheet and the order panel share one slide-in and one slide-out animation, and the
 * isClosing and closeRequested flags decide whether a slide-out hides the panel or finishes the
 * activity.
 */
package com.fenretec.common.liveorder;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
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
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.lottewebview.manager.BiometricForSimpleOrder;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ServerConfig;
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

import app.base.core.R;
import app.base.core.ga.GaEvent;
import app.base.core.url.UrlConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * WebView events arrive through WebEventListener and pager item taps through LivePassListener;
 * onClick is empty, so view clicks are handled in onMenuClicked.
 */
public class LivePassNewActivity extends MainActivity implements WebEventListener, View.OnClickListener, LivePassListener {

    /**
     * Log tag used by every LogUtil call in this class.
     */
    private final String tag = LivePassNewActivity.class.getSimpleName();

    /**
     * Backdrop behind the sheet; finishLivePass makes its background transparent before the
     * slide-out.
     */
    private ConstraintLayout dimLayout;
    private ConstraintLayout liveContainer;
    /**
     * Order WebView panel; its visibility decides whether back, handle taps and the slide-out end
     * only close the panel or the whole screen.
     */
    private ConstraintLayout orderWebContainer;
    private LinearLayout bottomLayout;
    private ConstraintLayout progressContainer;
    private View videoPortraitLayout;
    private View videoLandscapeLayout;
    private ProgressImage progressImage;

    private Context context;

    public boolean mIsPmsInit = true;


    /**
     * Horizontal gap on each side between infoContainer and the centred livePassHideView, written
     * by layoutChangeListener and added to the pager paddings.
     */
    private int leftMargin = 0;
    private int rightMargin = 0;
    /**
     * Extra inner padding of the broadcast pager on top of the margin: (36 - sidePaddingDp) dp,
     * plus mobilePadding for mobile pages.
     */
    private int leftPadding = 0;
    private int rightPadding = 0;
    /**
     * Scale passed to bdViewPager.setSidePadding together with the summed side paddings;
     * setupBdPages swaps it between two fixed values.
     */
    private float sideScale = 1.0f;
    /**
     * 20 when both margins exceed 20dp, else 0; it is subtracted from the 36dp base padding.
     */
    private int sidePaddingDp = 0;
    /**
     * Stays 0 until bdViewPager reports a non-zero initial height; once set, layoutChangeListener
     * stops recomputing mobilePadding.
     */
    public int viewPagerHeight = 0;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private LinearLayout pageNotFoundView;
    private LinearLayout networkErrorView;


    private ConstraintLayout controlContainer;
    private ImageView recentProductImage;
    private ImageView recentLatestImage;
    private ImageView recentBoundImage;
    private TextView recentOutlineText;
    private ConstraintLayout infoContainer;
    private ConstraintLayout hideView;
    private View livePassHideView;
    private ConstraintLayout.LayoutParams hideViewParams;
    /**
     * Extra side padding for mobile pages, derived in layoutChangeListener from the box width and
     * a 2:3 width taken from the pager height.
     */
    private int mobilePadding;
    // Keeps the 360:656 content box inside the container and recomputes the side paddings
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            try {
                // If the box overflows the container's width, the ratio is fixed on the H side; if
                // it overflows the height, on the W side. This keeps the 360:656 box inside
                // infoContainer.
                if (livePassHideView.getMeasuredWidth() > infoContainer.getMeasuredWidth()) {
                    hideViewParams.dimensionRatio = "H, 360: 656";
                    livePassHideView.setLayoutParams(hideViewParams);
                } else {
                    if (livePassHideView.getMeasuredHeight() > infoContainer.getMeasuredHeight()) {
                        hideViewParams.dimensionRatio = "W, 360: 656";
                        livePassHideView.setLayoutParams(hideViewParams);
                    }
                }

                // Example: container 400px wide and box 300px wide give margins of 50px on each
                // side. If 20dp converts to 40px, both exceed it and sidePaddingDp becomes 20.
                leftMargin = (infoContainer.getMeasuredWidth() - livePassHideView.getMeasuredWidth()) / 2;
                rightMargin = (infoContainer.getMeasuredWidth() - livePassHideView.getMeasuredWidth()) / 2;
                if (leftMargin > DisplayUtil.getDipToPixel(20.0f) && rightMargin > DisplayUtil.getDipToPixel(20.0f)) {
                    sidePaddingDp = 20;
                } else {
                    sidePaddingDp = 0;
                }

                if (hideView != null && hideView.getVisibility() == View.VISIBLE) {
                    // Side padding is margin plus (36 - sidePaddingDp) dp; the bottom padding is a
                    // fixed 193dp.
                    hideView.setPadding(leftMargin + DisplayUtil.getDipToPixel(36 - sidePaddingDp), 0, rightMargin + DisplayUtil.getDipToPixel(36 - sidePaddingDp), DisplayUtil.getDipToPixel(193.0f));
                }

                if (bdViewPager != null) {
                    // The padding is reapplied only when the left padding differs, so repeated
                    // layout passes do not reset the pager each time.
                    if (bdViewPager.getPaddingLeft() != leftMargin + leftPadding) {
                        bdViewPager.setPadding(leftMargin + leftPadding, 0, rightMargin + rightPadding, 0);
                        bdViewPager.setSidePadding((leftMargin + leftPadding + rightMargin + rightPadding), sideScale);
                    }
                }
                if (controlContainer != null) {
                    controlContainer.setPadding(leftMargin, 0, rightMargin, 0);
                }

                // Example: box width 600px, 16dp = 32px, pager height 800px and 119dp = 238px:
                // (600 - 64 - (562 * 200 / 300 = 374)) / 2 = 81px. Before the pager exists, the
                // hideView height is used instead of the pager height.
                if (viewPagerHeight == 0) {
                    if (bdViewPager != null) {
                        if (bdViewPager.getInitHeight() != 0) {
                            viewPagerHeight = bdViewPager.getInitHeight();
                            mobilePadding = (livePassHideView.getMeasuredWidth() - DisplayUtil.getDipToPixel(36 - sidePaddingDp) * 2 - (((viewPagerHeight) - DisplayUtil.getDipToPixel(119.0f)) * 200) / 300) / 2;
                        }
                    } else if (hideView != null && hideView.getMeasuredHeight() > 0) {
                        mobilePadding = (livePassHideView.getMeasuredWidth() - DisplayUtil.getDipToPixel(36 - sidePaddingDp) * 2 - (((hideView.getMeasuredHeight()) - DisplayUtil.getDipToPixel(119.0f)) * 200) / 300) / 2;
                    }
                }

            } catch (Exception e) {
                // Any view that is still null or unlaid-out here throws and is only logged, so a
                // later layout pass retries.
                LogUtil.e(tag, e.getMessage());
            }
        }
    };

    /**
     * Set to 1 when the dim backdrop is tapped, so the slide-out end finishes the activity instead
     * of only hiding the order panel; nothing in this class resets it.
     */
    private int closeRequested = 0;
    /**
     * GNB menu data kept for per-tab tracking strings, indexed by selectedTabIndex.
     */
    private GnbResponse gnbData;

    private CustomToastView toastView;

    private View controlBg;
    private CustomViewPager controlViewPager;
    private CustomViewPager bdViewPager;

    private String currentUrl = "";

    private CustomWebView webView;
    /**
     * Script run once after the next page finishes loading, then cleared.
     */
    private String pendingScript;

    /**
     * Handler for messages from CustomWebViewClient; it reaches the activity only through a weak
     * reference.
     */
    private final ActivityHandler messageHandler = new ActivityHandler(this);

    /**
     * Timeline entries behind controlViewPager; clickItem reads their tracking strings by index.
     */
    private ArrayList<LiveOrderResponse.TimelineItem> timelineList;

    /**
     * Last page handled by onPageSelected; a repeat call for the same page does nothing.
     */
    private int lastSelectedPage = 0;
    /**
     * While true, CenterZoomTransformer skips the scale pop for a page that lands at position 0.
     */
    private boolean isCentering = false;

    private ControlPagerAdapter controlAdapter;
    private BdPagerAdapter pageAdapter;

    /**
     * True while a slide-out is running or a close has started; closing and menu handling return
     * early while it is set.
     */
    private boolean isClosing = false;

    /**
     * Index of the tab last chosen, used to pick the matching GNB item's tracking strings.
     */
    private int selectedTabIndex = 0;


    /**
     * Every tab in ids is reset to grey normal text first, then only the clicked one becomes bold
     * and dark, so exactly one tab looks selected.
     */
    private void selectTab(int[] ids, View clickedTab) {
        for (int id : ids) {
            TextView tv = findViewById(id);
            tv.setTextColor(Color.parseColor("#AAAAAA"));
            tv.setTypeface(null, Typeface.NORMAL);
        }
        TextView selectedTab = (TextView) clickedTab;
        selectedTab.setTypeface(null, Typeface.BOLD);
        selectedTab.setTextColor(Color.parseColor("#111111"));
    }

    /**
     * Hides the progress bar and shows the error container. Its subviews are looked up only once
     * and then reused.
     */
    private void showErrorPage() {
        showProgressBar(false);
        findViewById(R.id.error_page_container).setVisibility(View.VISIBLE);

        if (pageNotFoundView == null) {
            pageNotFoundView = findViewById(R.id.page_not_found_container);
        }

        if (networkErrorView == null) {
            networkErrorView = findViewById(R.id.page_network_error);
        }

        // One checkNetwork result code shows the network error view; any other code shows the
        // page-not-found view.
        if (GPNetworkManager.sharedManager(this).checkNetwork() == 1002) {
            pageNotFoundView.setVisibility(View.INVISIBLE);
            networkErrorView.setVisibility(View.VISIBLE);
        } else {
            pageNotFoundView.setVisibility(View.VISIBLE);
            networkErrorView.setVisibility(View.INVISIBLE);
        }

        TextView tv = findViewById(R.id.btn_retry);
        tv.setText("이전 페이지로");

        TextView tvGoHome = findViewById(R.id.btn_main_page);
        // goMenuFromSub is set before navigating home. finish runs in finally, so the screen
        // closes even when the home navigation or tracking throws.
        tvGoHome.setOnClickListener(v -> {
            CommonApplication.goMenuFromSub = 1;
            try {
                LinkUtil.goHomeRefresh(LivePassNewActivity.this);
                WebManager.sharedManager().addGAMediaRequest("순이벤트", "방송구매영역_방송구매", "네트워크오류", GaEvent.QP_ERROR_PRE_BTN.getCode(), " 메인페이지", "", "");
                GaEvent.send(GaEvent.QP_ERROR_HOME_BTN);
            } catch (Exception e) {
                LogUtil.e(tag, e.getMessage());
            } finally {
                finish();
            }
        });

        // The relabelled retry button sends tracking and closes the sheet through the normal
        // slide-out.
        tv.setOnClickListener(v -> {
            WebManager.sharedManager().addGAMediaRequest("순이벤트", "방송구매영역_방송구매", "네트워크오류", GaEvent.QP_ERROR_PRE_BTN.getCode(), "이전페이지", "", "");
            GaEvent.send(GaEvent.QP_ERROR_PRE_BTN);
            finishLivePass();
        });
    }

    /**
     * The view jumps to half size and grows to 0.9 in 150 ms; it stays at 0.9 afterwards, not 1.0.
     */
    private void animateScaleUp(View view) {
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);

        ValueAnimator va = ValueAnimator.ofFloat(0.5f, 0.9f);
        va.setDuration(150);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScaleX((float) animation.getAnimatedValue());
                view.setScaleY((float) animation.getAnimatedValue());
            }
        });
        va.start();
    }

    /**
     * Static, and holds the activity only weakly, so a queued message does not keep a finished
     * activity alive; messages that arrive after the activity is collected are dropped.
     */
    public static class ActivityHandler extends Handler {
        private final WeakReference<LivePassNewActivity> activityRef;

        ActivityHandler(LivePassNewActivity a) {
            activityRef = new WeakReference<>(a);
        }

        @Override
        public void handleMessage(Message msg) {
            LivePassNewActivity activity = activityRef.get();
            if (activity != null) {
                activity.dispatchMessage(msg);
            }
        }
    }

    /**
     * Only messages whose what is 100007 are acted on; their obj is passed to the simple-order
     * check together with the current WebView.
     */
    private void dispatchMessage(Message msg) {
        LogUtil.d(tag, "handleMessage() what = " + msg.what);
        if (msg == null) return;
        if (msg.what == 100007) {
            BiometricForSimpleOrder.sharedManager().checkSimpleOrder(msg.obj, webView);
        }
    }

    /**
     * Skipped while a slide-out is running; what happens at the animation end is decided by
     * slideOutAnimation's listener.
     */
    private void startEndAnimation2() {
        if (isClosing) return;
        LogUtil.d(tag, "startEndAnimation()");
        bottomLayout.startAnimation(slideOutAnimation);
    }

    /**
     * Blanks the WebView and drops the reference before broadcasting. Methods that use webView
     * after this point find null.
     */
    private void closeLivePass() {
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView = null;
        }

        // Ask the main screen to stop its video
        Intent serviceStopBroadcast = new Intent("BR_MAIN");
        // The broadcast goes locally under action BR_MAIN, with the stop-video key as both name
        // and value.
        serviceStopBroadcast.putExtra("BR_STOP_MC_VIDEO", "BR_STOP_MC_VIDEO");
        LocalBroadcastManager.getInstance(this).sendBroadcast(serviceStopBroadcast);

        finish();
    }

    /**
     * Needs liveContainer and webView to be assigned first; onCreate sets both before calling
     * this.
     */
    private void init() {
        dimLayout = findViewById(R.id.live_pass_back_dimm);
        context = this;

        ConstraintLayout bdPage_Container = findViewById(R.id.bdPage_Container);

        ConstraintLayout bd_close_handle = findViewById(R.id.bd_close_handle);

        AnimationUtil.sharedManager().setDuration(300);

        // Margins start at 0 so the first paddings are the plain 36dp until layoutChangeListener
        // measures real margins.
        leftMargin = 0;
        rightMargin = 0;
        sidePaddingDp = 0;

        leftPadding = DisplayUtil.getDipToPixel(36 - sidePaddingDp);
        rightPadding = DisplayUtil.getDipToPixel(36 - sidePaddingDp);
        sideScale = 1.2576419f;

        // The animations must be loaded before liveContainer starts slideInAnimation on the next
        // line.
        setAnimation();


        liveContainer.startAnimation(slideInAnimation);


        progressContainer = findViewById(R.id.progress_bar);
        progressImage = findViewById(R.id.progressImg);
        progressContainer.setVisibility(View.VISIBLE);

        findViewById(R.id.error_page_container).setVisibility(View.GONE);

        initWebview();
    }

    @SuppressLint("NewApi")
    private void initWebview() {
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new CustomWebViewClient(this, null, messageHandler));
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        webView.addJavascriptInterface(new JavaScriptBridge(this), "android");
        webView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");
    }

    /**
     * When the configuration changes or a page ends, and the device is in multi-window mode (API
     * 24+), the current tab's data is reloaded after one second. The reload is skipped while the
     * order panel is open.
     */
    private void modifyWebviewHeight() {
        try {
            if (bdViewPager != null) {
                bdViewPager.postDelayed(() -> {
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
                            if (orderWebContainer.getVisibility() == View.VISIBLE) return;
                            loadLiveOrder(currentUrl);
                        }
                    }
                }, 1000);
            }

        } catch (Exception e) {
            LogUtil.i(tag, e.toString());
        }
    }

    /**
     * Returns true when the URL was handled here (opened elsewhere or closed), or false to let the
     * WebView load it. URLs with the custom prefix checked first, URLs outside UrlConfig's domain,
     * and parsing failures all return false.
     */
    private boolean shouldOverrideLoad(WebView view, String url) {
        if (url.startsWith("lotteunityapp")) {
            return false;
        }

        try {
            Uri mUri = Uri.parse(url);

            LogUtil.i(tag, "mUri.getHost() " + mUri.getHost());
            LogUtil.i(tag, "mUri.getPath() " + mUri.getPath());

            if (url.contains(UrlConfig.getDomain()) && mUri.getPath() != null) {
                if (LinkUtil.isInPageUrl(mUri.getPath())) {
                    LogUtil.d(tag, "Load in this page!" + url);
                    return false;
                } else if (mUri.getPath().equals("/member/memberAuthProc.lotte")) {
                    // The auth URL gets fixed query parameters, is opened through LinkUtil, and
                    // the sheet closes.
                    url += "?cert_req_type=integrate&hidAuthFlag=E&ret=/main/viewMain.lotte&cur_url=/main/viewMain.lotte";
                    LinkUtil.openUrl(view.getContext(), url);
                    closeLivePass();
                    return true;
                } else if (!UrlConfig.isMainUrl(url)) {
                    LinkUtil.openUrl(view.getContext(), url);
                    if (url != null) {
                        if (!url.contains("/goods/giftGuidePop.lotte")) {
                            closeLivePass();
                        }
                    }
                } else {
                    // A main-page URL only closes the sheet.
                    closeLivePass();
                    return true;
                }
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(tag, e.getMessage());
        }
        return false;
    }

    /**
     * Both animations are reused: the slide-in by the sheet and the order panel, the slide-out by
     * the dim view and the order panel.
     */
    private void setAnimation() {

        // 애니매이션 세팅
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);

        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                liveContainer.setBackgroundColor(Color.parseColor("#77111111"));
                // The GNB request runs only when the order panel is hidden, so opening the order
                // panel with the same animation does not reload the tabs.
                if (orderWebContainer.getVisibility() != View.VISIBLE) {
                    requestGnbApi(LivePassNewActivity.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // isClosing blocks new close attempts and menu clicks until the slide-out ends.
                isClosing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isClosing = false;
                // With no backdrop close requested and the order panel open, only the panel is
                // hidden; every other case finishes the activity.
                if (closeRequested == 0 && orderWebContainer.getVisibility() == View.VISIBLE) {
                    orderWebContainer.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Picks the first page whose flag is "0", otherwise the first whose flag is "1", otherwise 0,
     * and moves both pagers there without animation. Example: flags ["2","1","0"] give page 2.
     */
    private int selectInitialPage(LiveOrderResponse data) {
        boolean found = false;


        int initialPage = 0;
        for (LiveOrderResponse.LiveOrderItem item : data.body.dataList) {
            if ("0".equals(item.bdctInfo.bdctStatFlag)) {
                initialPage = data.body.dataList.indexOf(item);
                if (bdViewPager != null) bdViewPager.setCurrentItem(initialPage, false);
                if (controlViewPager != null) controlViewPager.setCurrentItem(initialPage, false);
                found = true;
                break;
            }
        }
        if (!found) {
            for (LiveOrderResponse.LiveOrderItem item : data.body.dataList) {
                if ("1".equals(item.bdctInfo.bdctStatFlag)) {
                    initialPage = data.body.dataList.indexOf(item);
                    if (bdViewPager != null) bdViewPager.setCurrentItem(initialPage, false);
                    if (controlViewPager != null)
                        controlViewPager.setCurrentItem(initialPage, false);
                    break;
                }
            }
        }

        return initialPage;
    }

    /**
     * An empty URL shows the error page. Otherwise the URL is stored for reloads, the video is
     * stopped, and the request is sent 100 ms later.
     */
    private void loadLiveOrder(String url) {
        if (TextUtils.isEmpty(url)) {
            showErrorPage();
            return;
        }

        currentUrl = url;

        showProgressBar(true);
        if (pageAdapter != null) {
            pageAdapter.stopVod();
        }

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // A resTime timestamp is appended so each request URL differs. The callback carries
            // the relative url on to setupBdPages.
            String fullUrl = UrlConfig.HttpServerEnv.getValue(ServerConfig.getInstance(context).get_control_Server()) + url + "?resTime=" + System.currentTimeMillis();
            DataManager.sharedManager().requestLiveOrder(fullUrl, new LiveOrderCallback(this, url));
        }, 100L);
    }

    /**
     * Result of the live order request: the broadcast pages are built first, then the timeline.
     * Missing data shows the error page.
     */
    final void onLiveOrderLoaded(LiveOrderResponse data, String url) {
        if (data == null || data.body == null || data.body.dataList == null) {
            showErrorPage();
            return;
        }

        setupBdPages(data, url);
        setupTimeline(data.body.timelineInfo);
    }

    private void setupTimeline(ArrayList<LiveOrderResponse.TimelineItem> dataList) {

        if (dataList == null || dataList.size() <= 0) {
            showErrorPage();
            return;
        }

        timelineList = dataList;

        controlBg = findViewById(R.id.control_bg);

        controlViewPager = findViewById(R.id.control_viewpager);
        // Example: control width 1080px gives -(216 * 3 - 180) = -468px, so neighbours overlap the
        // centre page. A width of 0 (not yet laid out) gives margin 0.
        int pageMargin = -(((controlBg.getWidth() / 5) * 3) - (controlBg.getWidth() / 6));
        controlViewPager.setPageMargin(pageMargin);

        controlAdapter = new ControlPagerAdapter(getSupportFragmentManager(), dataList, dataList.size(), this, controlViewPager);
        controlViewPager.setAdapter(controlAdapter);
        // Every timeline page stays attached, so the CenterZoomTransformer can scale all of them.
        controlViewPager.setOffscreenPageLimit(dataList.size());
        controlViewPager.setCurrentItem(0);
        controlViewPager.setSpeedScroll(1000);
        controlViewPager.setClipToPadding(false);
        controlViewPager.setPageTransformer(true, new CenterZoomTransformer(this, true));
    }

    private void setupBdPages(LiveOrderResponse data, String url) {

        if (data == null || data.body == null || data.body.dataList == null || data.body.dataList.size() <= 0) {
            showErrorPage();
            return;
        }

        // When a tab is reloaded, the old adapter is detached and cleared before a new one is
        // built.
        if (bdViewPager != null) {
            bdViewPager.removeAllViews();
            bdViewPager.clearFocus();
            bdViewPager.setAdapter(null);
            pageAdapter.clear();
            pageAdapter = null;
        }

        bdViewPager = findViewById(R.id.bdPageView);
        bdViewPager.setPageTransformer(true, new ShrinkPageTransformer());

        // Page selection is posted 300 ms later, so it runs after the adapter below is set.
        bdViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectInitialPage(data);
            }
        }, 300);
        bdViewPager.setSpeedScroll(1000);
        // Every broadcast page is kept attached while switching.
        bdViewPager.setOffscreenPageLimit(data.body.dataList.size());
        bdViewPager.setClipToPadding(false);

        // Mobile broadcast pages get extra side padding and a smaller side scale
        if (!TextUtils.isEmpty(url) && url.toLowerCase(Locale.ROOT).contains("mobile")) {
            leftPadding = DisplayUtil.getDipToPixel(36 - sidePaddingDp) + mobilePadding;
            rightPadding = DisplayUtil.getDipToPixel(36 - sidePaddingDp) + mobilePadding;
            sideScale = 0.66666667f;
        } else {
            leftPadding = DisplayUtil.getDipToPixel(36 - sidePaddingDp);
            rightPadding = DisplayUtil.getDipToPixel(36 - sidePaddingDp);
            sideScale = 1.2576419f;
        }
        // Total side padding is the container margin plus the inner padding on each side; the sum
        // is also handed to setSidePadding.
        bdViewPager.setPadding(leftMargin + leftPadding, 0, rightMargin + rightPadding, 0);
        bdViewPager.setSidePadding((leftMargin + leftPadding + rightMargin + rightPadding), sideScale);

        pageAdapter = new BdPagerAdapter(getSupportFragmentManager(), data.body.dataList, data.body.dataList.size(), this, bdViewPager, url);
        bdViewPager.setAdapter(pageAdapter);
        bdViewPager.getAdapter().notifyDataSetChanged();

        showProgressBar(false);
    }

    /**
     * Expects at most three menu items, one per entry of tabIds. initialTab -1 means the first
     * item marked "Y" is chosen, falling back to 0.
     */
    private void setupTabs(GnbResponse data, int initialTab) {
        if (data == null || data.body.dataList == null) {
            showErrorPage();
            return;
        }
        int[] tabIds = {R.id.live_tab, R.id.onetv_tab, R.id.mobile_tab};
        gnbData = data;
        int index = 0;
        for (GnbResponse.GnbItem item : data.body.dataList) {
            TextView tv = findViewById(tabIds[index]);
            tv.setTag(index);
            tv.setText(item.menuInfo.menuNm);
            tv.setOnClickListener(view ->

            {
                selectTab(tabIds, view);
                // The tab's index is read back from its tag, so the tracking lookups follow the
                // tab that was tapped.
                if (view.getTag() != null && view.getTag().toString() != null) {
                    if (TextUtils.isDigitsOnly(view.getTag().toString())) {
                        selectedTabIndex = Integer.parseInt(view.getTag().toString());
                    }
                }
                WebManager.sharedManager().addUnitGaWebLogTracking(item.menuInfo.gaStr);
                loadLiveOrder(item.menuInfo.menuLinkUrl);
            });
            if (initialTab == -1 && "Y".equals(item.menuInfo.selected))
                initialTab = index;
            index++;
        }

        initialTab = initialTab == -1 ? 0 : initialTab;
        selectTab(tabIds, findViewById(tabIds[initialTab]));
        selectedTabIndex = initialTab;
        loadLiveOrder(data.body.dataList.get(initialTab).menuInfo.menuLinkUrl);
    }

    /**
     * Tapping a timeline item tilts controlBg one way when moving to an earlier or equal index and
     * the other way when moving to a later one, then scrolls to it. Tapping the current item does
     * nothing.
     */
    @Override
    public void clickItem(int index) {
        int currentIndex = controlAdapter.getCurrentPosition();
        if (index == currentIndex) return;

        if (currentIndex >= index) {
            AnimationUtil.sharedManager().applyRotation(controlBg, 0.0f, -3.0f, -1.0f, 0.0f);
        } else {
            AnimationUtil.sharedManager().applyRotation(controlBg, 0.0f, 3.0f, 1.0f, 0.0f);
        }
        WebManager.sharedManager().addUnitGaWebLogTracking(timelineList.get(index).gaStr);

        controlViewPager.setCurrentItem(index, true);
    }

    /**
     * Opens the item's link and closes this screen.
     */
    @Override
    public void clickItem(int index, String url) {
        LinkUtil.openUrl(this, url);
        finish();
    }

    @Override
    public void clickItem(int index, String url, product_info_bean bean) {
        LinkUtil.openUrl(this, url, bean);
        finish();
    }

    @Override
    public void setVPAdapterPrimaryItem() {
    }

    /**
     * Scales timeline pages around the centre: the page at 0 pops from 1.2 back to 1.0, nearer
     * pages shrink with distance down to 0.85, and pages beyond +1 are hidden.
     */
    class CenterZoomTransformer implements ViewPager.PageTransformer {

        private boolean useTranslation;

        public CenterZoomTransformer() {
        }

        public CenterZoomTransformer(Context context, boolean useTrans) {
            useTranslation = useTrans;
        }

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();
            try {

                if (position < -1) {
                    view.setAlpha(1f);
                } else if (position <= 1) {
                    if (position == 0f) {
                        if (!isCentering) {
                            view.setScaleX(1.2f);
                            view.setScaleY(1.2f);
                            centerAnimation(view);
                        }
                        view.setAlpha(1f);
                    } else {

                        // Example: position 0.3 gives max(0.85, 0.9) = 0.9. For a 300x400 page, h
                        // = 45 and v = 60, so a right-hand page shifts by -45 + 20 = -25px toward
                        // the centre.
                        float scaleFactor = Math.max(.85f, 1.2f - Math.abs(position));

                        if (useTranslation) {
                            final float v = pageHeight * (1.2f - scaleFactor) / 2;
                            final float h = pageWidth * (1.2f - scaleFactor) / 2;

                            if (position < 0) {
                                float translationX = h - v / 3;
                                view.setTranslationX(translationX);
                            } else {
                                float translationX = -h + v / 3;
                                view.setTranslationX(translationX);
                            }
                        }
                        view.setScaleX(scaleFactor);
                        view.setScaleY(scaleFactor);

                        view.setAlpha(1f);
                    }
                } else {
                    view.setAlpha(0);
                }
            } catch (Exception e) {
                //Do nothing
            }
        }

        /**
         * Guarded by isCentering so only one pop runs at a time. The first animation frame already
         * clears the flag.
         */
        public void centerAnimation(View v) {
            if (isCentering) return;
            isCentering = true;
            v.setScaleX(1.2f);
            v.setScaleY(1.2f);

            float from = 1.2f;
            float to = 1.0f;
            ValueAnimator va = ValueAnimator.ofFloat(from, to);
            va.setDuration(250);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    v.setScaleX((float) animation.getAnimatedValue());
                    v.setScaleY((float) animation.getAnimatedValue());
                    isCentering = false;
                }
            });
            AccelerateInterpolator interpolator = new AccelerateInterpolator();
            va.setInterpolator(interpolator);
            va.start();
        }

    }

    /**
     * Shrinks broadcast pages toward 0.9 with their distance from the selected page. The first
     * fractional positive position it sees is stored as the offset of a centred page.
     */
    class ShrinkPageTransformer implements ViewPager.PageTransformer {

        private float basePosition = 0;

        @Override
        public void transformPage(View page, float position) {

            if (basePosition == 0 && position > 0 && position < 1) {
                basePosition = position;
            }
            try {
                // Example: a base of 0.1 and position 0.6 give 0.5, so scale = 1 - 0.5 * 0.1 =
                // 0.95.
                float position2 = position - basePosition;
                float pageWidth = Math.abs(position2);
                if (position2 <= -1 || position2 >= 1) {
                    page.setScaleX(0.9f);
                    page.setScaleY(0.9f);
                } else if (position2 == 0) {
                    //표시 상태
                    page.setScaleX(1.0f);
                    page.setScaleY(1.0f);
                    page.setAlpha(1f);
                } else {
                    //스쳐지나가는 전조 상태.
                    float scale = (float) (1 - (pageWidth * (1.0f - 0.9f)));
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            } catch (Exception e) {
                //Do nothing
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView for the no-title window feature to
        // apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_livepass3);
        DisplayUtil.init(this);
        liveContainer = findViewById(R.id.livepass_container);
        orderWebContainer = findViewById(R.id.baroOrderWebview_container);
        videoPortraitLayout = findViewById(R.id.video_portrait);
        videoLandscapeLayout = findViewById(R.id.video_landscape);
        webView = findViewById(R.id.webView);
        // init uses liveContainer and webView, so they are looked up first.
        init();
        infoContainer = findViewById(R.id.infoContainer);
        // Removing the listener before adding it keeps it registered only once.
        infoContainer.removeOnLayoutChangeListener(layoutChangeListener);
        infoContainer.addOnLayoutChangeListener(layoutChangeListener);
        livePassHideView = findViewById(R.id.livePassHideView);
        hideView = findViewById(R.id.hideView);
        ConstraintLayout livepassContainer = findViewById(R.id.livepassContainer);
        // These layout params are changed in place by layoutChangeListener when it switches the
        // ratio side.
        hideViewParams = (ConstraintLayout.LayoutParams) livePassHideView.getLayoutParams();
        controlContainer = findViewById(R.id.livepass_control_container);
        recentProductImage = findViewById(R.id.recent_product1);
        recentOutlineText = findViewById(R.id.recent_outline);
        recentBoundImage = findViewById(R.id.recent_bound);
        recentLatestImage = findViewById(R.id.recent_latest);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        modifyWebviewHeight();
    }

    @Override
    public void onBackPressed() {
        // With the order panel open, back only slides the panel out; otherwise the whole sheet
        // closes.
        if (orderWebContainer.getVisibility() == View.VISIBLE) {
            orderWebContainer.startAnimation(slideOutAnimation);
        } else {
            finishLivePass();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controlViewPager = null;
        bdViewPager = null;
        pageAdapter = null;
        controlAdapter = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        BiometricForSimpleOrder.sharedManager().init(this, this);

        // A resume after broadcast pages are loaded closes the screen, so returning from a page
        // opened here does not show the sheet again.
        if (pageAdapter != null && pageAdapter.getCount() > 0) {
            finish();
        }

        try {
            MainUtil.showRecentIcon(this, recentLatestImage, recentProductImage, recentOutlineText, recentBoundImage, false);
        } catch (Exception e) {
            LogUtil.e(tag, e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageAdapter != null) pageAdapter.stopVod();
        // Zero animation ids turn off the system transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        // The dim view is cleared and hidden before finishing, with no exit transition.
        View dimView = findViewById(R.id.bdPage_dim_view);
        dimView.setAnimation(null);
        dimView.setVisibility(View.GONE);
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Animates the dim view out; the slide-out listener then finishes the activity. If the order
     * panel is still open and no backdrop close was requested, the listener only hides the panel
     * instead.
     */
    public void finishLivePass() {
        if (isClosing) return;
        isClosing = true;

        dimLayout.setBackgroundColor(Color.TRANSPARENT);
        View dimView = findViewById(R.id.bdPage_dim_view);
        dimView.startAnimation(slideOutAnimation);

    }

    @Override
    public void onMenuClicked(View v) {

        if (isClosing) return;


        int id = v.getId();


        // Home navigation sets goMenuFromSub and always finishes, even if navigation throws.
        if (id == R.id.btn_home) {
            CommonApplication.goMenuFromSub = 1;
            try {
                LinkUtil.goHomeRefresh(this);
                WebManager.sharedManager().addGAEventTracking("웹앱 공통", "바텀바", "홈", "vlog", GaEvent.actionbar_home.getCode());
            } catch (Exception e) {

            } finally {
                finish();
            }
        } else if (id == R.id.btn_category) {
            Intent intent = new Intent(this, DrawerActivity.class);
            startActivity(intent);
        } else if (id == R.id.btn_mypage) {
            LinkUtil.openUrl(this, UrlConfig.ApiEndpoint.WEB_MYPAGE_MAIN.getUrl());
        } else if (id == R.id.btn_recent) {
            LinkUtil.openUrl(this, UrlConfig.ApiEndpoint.WEB_RECENT_LIST.getUrl());
        } else if (id == R.id.btn_live_order) {
            if (gnbData != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(gnbData.body.dataList.get(selectedTabIndex).menuInfo.gaStr2);
            }
            if (orderWebContainer.getVisibility() == View.VISIBLE) {
                orderWebContainer.startAnimation(slideOutAnimation);
                return;
            }
        } else if (id == R.id.live_pass_back_dimm) {
            // Marks that the slide-out must finish the activity, whatever the order panel's state.
            closeRequested = 1;
            try {
                WebManager.sharedManager().addUnitGaWebLogTracking(gnbData.body.dataList.get(selectedTabIndex).menuInfo.gaStr3);
            } catch (Exception e) {
                LogUtil.e(tag, e.getMessage());
            }
        } else if (id == R.id.handle_image || id == R.id.baro_order_handle) {
            try {
                WebManager.sharedManager().addUnitGaWebLogTracking(gnbData.body.dataList.get(selectedTabIndex).menuInfo.gaStr3);
            } catch (Exception e) {
                LogUtil.e(tag, e.getMessage());
            }
            if (orderWebContainer.getVisibility() == View.VISIBLE) {
                orderWebContainer.startAnimation(slideOutAnimation);
                return;
            }
        } else if (id == R.id.bd_tab_view) {
            return;
        } else if (id == R.id.livepass_control_container) {
            return;
        } else if (id != R.id.livepass_back_dimm_bg && id == -1) {
            return;
        }
        // Every other click ends up closing the pass
        finishLivePass();
    }

    /**
     * Keeps both pagers on the same page. The guard on lastSelectedPage makes the two
     * setCurrentItem calls below harmless when they report the same page back.
     */
    @Override
    public void onPageSelected(int page, int from) {
        if (page != lastSelectedPage) {
            lastSelectedPage = page;
            if (controlAdapter != null) {

                // Show the mobile live tag for mobile broadcasts
                if (controlAdapter.getData(page) != null && "Y".equals(controlAdapter.getData(page).mobileFlagYn)) {
                    // The mobile live badge pops in only when it is not already visible, so
                    // repeated mobile pages don't replay the animation.
                    if (findViewById(R.id.live_tv_mobile_alert).getVisibility() != View.VISIBLE) {
                        findViewById(R.id.live_tv_mobile_alert).setVisibility(View.VISIBLE);
                        animateScaleUp(findViewById(R.id.live_tv_mobile_alert));
                    }

                } else {
                    findViewById(R.id.live_tv_mobile_alert).setVisibility(View.INVISIBLE);

                }

                bdViewPager.setCurrentItem(page, true);
                controlViewPager.setCurrentItem(page, true);
                isCentering = true;
            }

            // Tracking is sent only when from is 0.
            if (from == 0)
                WebManager.sharedManager().addUnitGaWebLogTracking(gnbData.body.dataList.get(selectedTabIndex).menuInfo.gaStr1);
        }
    }

    /**
     * A relative URL such as "goods/x" becomes the web server URL plus "/goods/x". The http check
     * ignores case, so https URLs are kept as they are.
     */
    public void openBaroOderPage(String url) {
        if (!url.toLowerCase().startsWith("http")) {
            String serverUrl = UrlConfig.getWebServerUrl();
            if (!url.startsWith("/")) {
                url = "/" + url;
            }
            url = serverUrl + url;
        }

        webView.loadUrl(url);
        orderWebContainer.setVisibility(View.VISIBLE);
        orderWebContainer.startAnimation(slideInAnimation);
    }

    @Override
    public void setRequestedOrientation(final int orientation) {
        // On API 26 (VERSION_CODES.O) orientation requests are dropped; on every other version
        // they are passed to the base activity.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
        } else {
            super.setRequestedOrientation(orientation);
        }
    }

    /**
     * shouldOverrideLoad runs first and may already open or close something. After that, the
     * biometric and closePopup hosts get their own handling, and a URL with no host ends in the
     * catch and returns that earlier result.
     */
    @Override
    public boolean onWebOverrideUrl(WebView view, String url) {
        LogUtil.d(tag, "onWebOverrideUrl url : " + url);

        if (TextUtils.isEmpty(url)) return false;
        boolean bRet = shouldOverrideLoad(view, url);

        try {
            Uri mUri = Uri.parse(url);
            LogUtil.d(tag, "handleUrl() bRet = " + bRet);

            if (mUri.getHost().equals("biometric")) {
                try {
                    String msg = mUri.getQueryParameter("data");
                    BiometricForSimpleOrder.sharedManager().checkSimpleOrder(msg, webView);
                } catch (Exception e) {
                    LogUtil.i(tag, e.toString());
                }
            } else if (mUri.getHost().equals("closePopup")) {
                // closePopup returns true only when it actually closed the open order panel.
                if (orderWebContainer.getVisibility() == View.VISIBLE) {
                    orderWebContainer.startAnimation(slideOutAnimation);
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtil.i(tag, e.toString());
        }

        return bRet;
    }

    @Override
    public void onWebHistoryBack() {
        // The web page's back and close requests both start the same slide-out path.
        startEndAnimation2();
    }

    @Override
    public boolean isProgressBarShowing() {
        return progressContainer != null && progressContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showProgressBar(boolean isShow) {
        if (progressContainer == null) return;

        // Visibility changes only between GONE and VISIBLE; a container that is INVISIBLE is left
        // as it is.
        if (isShow && progressContainer.getVisibility() == View.GONE) {
            progressContainer.setVisibility(View.VISIBLE);
            progressImage.setVisibility(View.VISIBLE);
        } else if (!isShow && progressContainer.getVisibility() == View.VISIBLE) {
            progressContainer.setVisibility(View.GONE);
            progressImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWebPageStarted(WebView view, String url) {
        LogUtil.d(tag, "onWebPageStarted() Url = " + url);
        // URLs handled by shouldOverrideLoad skip the progress bar; the same check can also open
        // or close screens here.
        boolean bRet = shouldOverrideLoad(view, url);
        LogUtil.d(tag, "handleUrl() bRet = " + bRet);
        if (!bRet) {
            showProgressBar(true);
        }
    }

    @Override
    public void onWebPageEnded(WebView view, String url) {
        LogUtil.d(tag, "onWebPageEnded() Url = " + url);
        // The pending script runs once, after the page has loaded, and is cleared so the next page
        // does not run it again.
        if (!TextUtils.isEmpty(pendingScript)) {
            WebScriptUtil.callScript(webView, pendingScript);
            pendingScript = "";
        }

        modifyWebviewHeight();
        showProgressBar(false);
    }

    @Override
    public void onWebProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            showProgressBar(false);
        }
    }

    @Override
    public void onWebPageClose() {
        startEndAnimation2();
    }

    @Override
    public void onWebReceivedError(String error) {
    }

    @Override
    public void requestAlarm(BdAlarmBean bean) {
        showToast(bean);
    }

    /**
     * Uses the same relative-to-absolute URL rule as openBaroOderPage, then hands the URL to
     * LinkUtil's alarm request.
     */
    public void openBdAlimPopup(String url) {
        if (!url.toLowerCase().startsWith("http")) {
            String serverUrl = UrlConfig.getWebServerUrl();
            if (!url.startsWith("/")) {
                url = "/" + url;
            }
            url = serverUrl + url;
        }

        LinkUtil.requestBdAlarm(LivePassNewActivity.this, url, null);
    }

    /**
     * The server index comes from ServerConfig through the context field set in init. A null body
     * or a failure shows the error page, and a success builds the tabs with the selection taken
     * from the data.
     */
    public void requestGnbApi(Context context) {
        showProgressBar(true);
        int targetNum = ServerConfig.getInstance(this.context).get_control_Server();
        String targetUrl = UrlConfig.ApiEndpoint.LIVEORDER_GNB.getUrl(targetNum);
        String fullUrl = targetUrl + "?resTime=" + System.currentTimeMillis();
        Callback<GnbResponse> callback = new Callback<GnbResponse>() {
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
        };

        DataManager.sharedManager().requestLiveOrderGnb(fullUrl, callback);
    }

    @Override
    public void showToast(Object obj) {
        // The toast view is looked up only on first use.
        if (toastView == null) {
            toastView = findViewById(R.id.main_toast);
        }
        toastView.showToast(obj);
    }
}
