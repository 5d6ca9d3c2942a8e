/*
 * Shows a bottom sheet that slides up and holds a WebView for a quick order-and-payment page. The
 * page URL comes from the "url" extra and is accepted only on the service domain. Page navigations
 * go through handleUrl4, which decides whether the WebView loads a URL or the app opens it
 * elsewhere and closes the sheet. Biometric and cart-toast requests arrive as special URL hosts or
 * as handler messages. Most close paths run the slide-out animation, whose end calls finish();
 * closeWithBroadcast instead clears the WebView, notifies the main screen through a local
 * broadcast and finishes at once.
 */
package com.fenretec.common.main.popup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.BiometricForSimpleOrder;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.main.view.common.common_error_tap;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.JavaScriptBridge;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScriptUtil;

import res.AppResources;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 *  바로 주문결제
 */

public class  BaroOrderActivity extends BaseActivity implements WebEventListener, View.OnClickListener, PopupTabListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Stays null when the extra is missing or the URL fails isServiceUrl.
     */
    private String mBaroOrderUrl;
    private CustomWebView webView;
    private RelativeLayout progressLayout;
    private RelativeLayout handleLayout;
    private ProgressImage progressImage;
    private LinearLayout emptyArea;
    private LinearLayout animContainer;
    private LinearLayout errorContainer;
    private common_error_tap errorTap;

    private boolean hasError = false;
    private Animation slideoutAnim;
    private Animation slideInAnimation;

    /**
     * Set for the length of the slide-out, so repeated close requests (back, handle tap, page
     * close) start only one animation.
     */
    private boolean animating;              // 애니메이션 동작중

    private View dimView;
    private ConstraintLayout webviewContainer;
    private View topWeightView;
    private View bottomWeightView;


    private List<String> isDimmUrlHistory;
    private boolean  isBiometricReady;
    /**
     * Handed to CustomWebViewClient, which posts biometric messages back to this activity through
     * it.
     */
    private ActivityHandler handler = new ActivityHandler(this);

    private View anchorView;

    /*
     ** Class ActivityHandler
     */
    public static class ActivityHandler extends Handler {

        /**
         * Holds the activity only weakly, so a queued message cannot keep a destroyed activity
         * alive. A message that arrives after the activity is collected is dropped.
         */
        private final WeakReference<BaroOrderActivity> mActivity;

        ActivityHandler(BaroOrderActivity activity) {
            mActivity = new WeakReference<BaroOrderActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaroOrderActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleBiometricMessage(msg);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, since window features cannot be requested after the
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This script runs once, after the first page finishes loading, and is then cleared in
        // onWebPageEnded.
        pendingScript = "javascript:common.actionbar.arBannerView()";

        if (getIntent().hasExtra("url")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            String Url = getIntent().getStringExtra("url");
            // A relative path gets the web server URL in front of it; a value that already starts
            // with "http" is used as is.
            if(!Url.startsWith("http")){
                mBaroOrderUrl = webServerUrl + Url;
            }else {
                mBaroOrderUrl = Url;
            }
            if (!isServiceUrl(mBaroOrderUrl)) {
                mBaroOrderUrl = null;
            }
        }

        Logger.i(TAG, "onCreate() mBaroOrderUrl = " + mBaroOrderUrl);
        this.setContentView(AppResources.LayoutIds.activity_detail_baro_order_frag);
        overridePendingTransition(0, 0);

        // 화면 덮게
        this.emptyArea = (LinearLayout) findViewById(AppResources.ViewIds.empty_area);
        // 드래그 영역 확보
        this.handleLayout = (RelativeLayout) findViewById(AppResources.ViewIds.baro_order_handle);
        this.animContainer = (LinearLayout) findViewById(AppResources.ViewIds.anim_container);

        this.webView = (CustomWebView) findViewById(AppResources.ViewIds.webView);
        this.progressLayout = (RelativeLayout) findViewById(AppResources.ViewIds.progress_bar);
        this.progressImage = (ProgressImage) findViewById(AppResources.ViewIds.progressImg);

        this.emptyArea.setOnClickListener(this);
        this.handleLayout.setOnClickListener(this);

        webviewContainer = (ConstraintLayout) findViewById(AppResources.ViewIds.barod_order_webview_frag);

        initWebview();
        setAnimation();

        errorContainer = (LinearLayout) findViewById(AppResources.ViewIds.error_container);
        errorTap = (common_error_tap) findViewById(AppResources.ViewIds.error_tap);
        errorTap.bind(null, this);

        this.webView.loadUrl(mBaroOrderUrl);
        animContainer.startAnimation(slideInAnimation);
        this.webView.setVisibility(View.VISIBLE);
        this.anchorView =  findViewById(AppResources.ViewIds.anchorView);


        // Grows the sheet's height weight from 0.6 in steps of 0.02 until the sheet is taller than
        // 570 dp, stopping once the weight reaches 0.8. The weight is raised after each
        // measurement, so the weight used is one step past the one that was measured. For example,
        // on a 1000 dp tall screen, 0.6 gives 600 dp, the loop ends, and the weight is 0.62. The
        // top touch area then gets 0.38.
        try {
            float webviewParentHeight = 0.0f;
            float weight = 0.6f;

            while (webviewParentHeight <= 570) {
                webviewParentHeight = ScreenUtil.getDipFromPixel(ScreenUtil.getHeight(getApplicationContext())*weight , getApplicationContext());
                weight = weight + 0.02f;  // 0.8이 최대값
                if (weight >= 0.8f) {
                    break;
                }
            }

            // 상단 터치 영역 (버튼 있는 영역)
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, (1 - weight));
            topWeightView = findViewById(AppResources.ViewIds.baro_order_top_weight_view);
            topWeightView.setLayoutParams(layoutParams1);
            topWeightView.requestLayout();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, weight);
            webviewContainer.setLayoutParams(layoutParams);
            webviewContainer.requestLayout();
        } catch (Exception e) {
            Logger.i(TAG, e.toString());
        }

    }

    /**
     * Accepts only http or https URLs whose host equals the configured domain or is a subdomain of
     * it, comparing without case. With the domain "example.com", "m.example.com" passes but
     * "badexample.com" does not, because the suffix checked is ".example.com".
     */
    private boolean isServiceUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String domain = WebUrlHelper.getDomain();
        if (host == null || TextUtils.isEmpty(domain)
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        domain = domain.toLowerCase(Locale.ROOT);
        return host.equals(domain) || host.endsWith(domain.startsWith(".") ? domain : "." + domain);
    }

    @SuppressLint("NewApi")
    private void initWebview() {
        webView.setBackgroundColor(Color.TRANSPARENT);
        // 웹뷰설정
        CustomWebViewClient client = new CustomWebViewClient(this, null, handler);
        webView.setWebViewClient(client);
        // 웹크롬 설정
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        // Page scripts reach the app through the name "android" and reach analytics through
        // "AnalyticsWebInterface".
        webView.addJavascriptInterface(new JavaScriptBridge(this), "android");
        webView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");

    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the window exit transition, so the slide-out animation is the only visible
        // close effect.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-initialises the biometric manager with this activity on each resume, so it always
        // points at the activity in the foreground.
        BiometricForSimpleOrder.sharedManager().init(this, this);
    }

    @Override
    protected void onDestroy() {
        // closeWithBroadcast may already have cleared the WebView and set it to null, in which
        // case nothing is done here.
        if (this.webView != null) {
            // 웹뷰 하드웨어 비활성화
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.webView.loadUrl("about:blank");
            this.webView = null;
        }

        super.onDestroy();
    }

    /*
     ** 사용자 정의 메소드
     */

    private void setDimmVisibility(String dimmoption) {
        // Only "dimmOn" and "dimmOff" change the dim overlays on the handle; any other value
        // leaves them as they are.
        if ("dimmOn".equals(dimmoption)) {
            findViewById(AppResources.ViewIds.handle_bar_dimm).setVisibility(View.VISIBLE);
            findViewById(AppResources.ViewIds.handle_image_dimm).setVisibility(View.VISIBLE);
        } else if ("dimmOff".equals(dimmoption)) {
            findViewById(AppResources.ViewIds.handle_bar_dimm).setVisibility(View.GONE);
            findViewById(AppResources.ViewIds.handle_image_dimm).setVisibility(View.GONE);
        }

    }



    private void handleBiometricMessage(Message msg) {
        Logger.d(TAG, "handleMessage() what = " + msg.what);
        // Only messages with what 100007 are handled. Their obj is passed to the biometric manager
        // with the WebView, and then the dim state it reports, if any, is applied.
        if (msg.what == 100007) {
            BiometricForSimpleOrder.sharedManager().checkSimpleOrder(msg.obj, webView); // 지문인식 초기화
            if (BiometricForSimpleOrder.sharedManager().isDimmSCheme() != null) {
                setDimmVisibility(
                        BiometricForSimpleOrder.sharedManager().isDimmSCheme());
            }
            return;
        }
    }

    /**
     * Returns true when the app has handled the URL itself, so the WebView should not load it, and
     * false to let the WebView load it. URLs with the prefix below, URLs off the service domain or
     * without a path, in-page URLs and any URL that throws an exception all return false.
     */
    private boolean handleUrl4(WebView view, String data) {
        if (data.startsWith("lotteunityapp")) {
            return false;
        }

        try {
            Uri mUri = Uri.parse(data);
            Logger.i(TAG, "mUri.getHost() " + mUri.getHost());
            Logger.i(TAG, "mUri.getPath() " + mUri.getPath());
            String url = data;

            if (url.contains(WebUrlHelper.getDomain()) && mUri.getPath() != null) {
                /** 여기서 같은 페이지 처리를 해준다. */
                if (EventUtil.isInPageUrl(mUri.getPath())) {
                    Logger.d(TAG, "Load in this page!" + data);
                    return false;
                }

                /** 실명인증 띄우기 */
                else if (mUri.getPath().equals("/member/memberAuthProc.lotte")) { /** 실명인증 */
                    // The member-auth path gets fixed query parameters that route the result back
                    // to the main page. It is then opened outside this sheet, and the sheet
                    // closes.
                    url = url + "?cert_req_type=integrate&hidAuthFlag=E&ret=/main/viewMain.lotte&cur_url=/main/viewMain.lotte";
                    EventUtil.openUrl(view.getContext(), url);
                    closeWithBroadcast();
                    return true;
                }
                else if (!WebUrlHelper.isMainUrl(url)) {
                    // Other pages on the domain open outside the sheet, and the sheet closes,
                    // except for the gift guide popup, which keeps the sheet open under it. The
                    // main URL only closes the sheet.
                    EventUtil.openUrl(view.getContext(), url);
                    if (!url.contains("/goods/giftGuidePop.lotte")) {
                        closeWithBroadcast();
                    }
                    // 메인이면 팝업닫기.
                } else {
                    closeWithBroadcast();
                }
                return true;
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        return false;
    }


    /**
     * 애니메이션 설정 ( 프래그먼트 등장 : slide_in_up, 프래그먼트 퇴장 :
     * slide_out_bottom )
     */
    private void setAnimation() {
        // Slide-in runs once in onCreate; slide-out is shared by every close path that goes
        // through startCloseAnimation.
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AppResources.Anim.slide_in_up);
        slideoutAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                AppResources.Anim.slide_out_bottom);

        // 애니메이션 설정
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container only has a real height after the slide-in, so the height check
                // runs here.
                modifyWebviewHeight();
            }
        });

        slideoutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;

                // 1. 프로그래스 감추기
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }

                // finish() waits for the animation to end so the sheet is seen sliding away before
                // the activity closes.
                finish();

            }
        });
    }

    private void startCloseAnimation() {
        if (animating) {
            return;
        }

        Logger.d(TAG, "startEndAnimation()");
        animContainer.startAnimation(slideoutAnim);
    }

    /**
     * Blanks the page and drops the WebView reference before finishing. Receivers of "BR_MAIN" get
     * the BR_STOP_MC_VIDEO extra so they can stop video. No slide-out animation runs on this path.
     */
    private void closeWithBroadcast() {
        if(webView != null) {
            webView.loadUrl("about:blank");
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView = null;
        }

        Intent intent = new Intent("BR_MAIN");
        intent.putExtra("BR_STOP_MC_VIDEO", "BR_STOP_MC_VIDEO");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    /*
     ** 오버라이딩한 메소드
     */

    private String pendingScript;

    @Override
    public void onWebPageStarted(WebView view, String url) {
        Logger.d(TAG, "onWebPageStarted() Url = " + url);
        // Clears any error from an earlier load, so the error view reflects only the current page.
        hasError = false;

        boolean bRet = handleUrl4(view, url);
        Logger.d(TAG, "handleUrl() bRet = " + bRet);

        // 앱에서 처리하지 않은 url이면 progress bar 노출
        if (!bRet) progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWebPageEnded(WebView view, String url) {
        Logger.d(TAG, "onWebPageEnded() Url = " + url);
        // Shows the error view once if the load failed, and hides it again after a later
        // successful load.
        if (errorContainer.getVisibility() != View.VISIBLE && hasError) {
            errorContainer.setVisibility(View.VISIBLE);
            errorTap.setBaroOrder();
        } else if (errorContainer.getVisibility() == View.VISIBLE
                && !hasError) {
            errorContainer.setVisibility(View.GONE);
        }

        // pendingScript 가 있으면 셋팅되어있다.
        if (!TextUtils.isEmpty(pendingScript)) {
            WebScriptUtil.callScript(webView, pendingScript);
            pendingScript = "";
        }

        modifyWebviewHeight();
    }

    @Override
    public void onWebReceivedError(String url) {
        hasError = true;
    }

    @Override
    public void onWebProgressChanged(WebView view, int newProgress) {
        // The progress indicator hides once loading reports 100 percent.
        if (newProgress >= 100) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onWebOverrideUrl(WebView view, String data) {
        Logger.d(TAG, "onWebOverrideUrl url : " + data);
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        // handleUrl4 runs first. The "biometric" and "showCartPop" hosts are then checked
        // separately, and only "showCartPop" overrides the result.
        boolean bRet = handleUrl4(view, data);

        try {
            Uri mUri = Uri.parse(data);
            Logger.d(TAG, "handleUrl() bRet = " + bRet);

            /**
             * 여기서 지정된 스킴을 처리한다.
             */
            if (mUri.getHost().equals("biometric")) {
                // The "data" query parameter holds the biometric payload. Failures are logged, so
                // a bad payload does not stop the result from being returned.
                try {
                    String msg = mUri.getQueryParameter("data");
                    BiometricForSimpleOrder.sharedManager().checkSimpleOrder(msg, webView); // 지문인식 초기화
                    if (BiometricForSimpleOrder.sharedManager().isDimmSCheme() != null) {
                        setDimmVisibility( BiometricForSimpleOrder.sharedManager().isDimmSCheme());
                    }
                } catch (Exception e) {
                    Logger.i(TAG, e.toString());
                }

            } else if ("showCartPop".equals(mUri.getHost())) {
                DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_CART_TOAST);
                dataEvent.setResult(mUri);

                //anchorView의 y좌표를 전달
                int[] location = new int[2];
                // Window coordinates of the anchor let the receiver place the cart toast at the
                // same height on screen.
                anchorView.getLocationInWindow(location);
                dataEvent.toast_position_y = location[1];

                EventBus.getDefault().post(dataEvent);
                // Returning true keeps the WebView from loading the showCartPop URL while the
                // sheet slides out.
                startCloseAnimation();
                return true;
            }

        } catch (Exception e) {
            Logger.i(TAG, e.toString());
        }
        return bRet;
    }

    @Override
    public void onWebHistoryBack() {
        startCloseAnimation();
    }

    @Override
    public void onWebPageClose() {
        startCloseAnimation();
    }

    @Override
    public void refresh() {
        // 리프레시
        if (webView != null)
            this.webView.reload();
    }

    @Override
    public void onBackPressed() {
        Logger.d(TAG, "onBackPressed");
        startCloseAnimation();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == AppResources.ViewIds.empty_area || v.getId() == AppResources.ViewIds.baro_order_handle) {
            startCloseAnimation();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        modifyWebviewHeight();
    }

    /**
     * WebView 높이 강제 조정
     */
    public void modifyWebviewHeight() {
        // Runs after the slide-in, after each page load and on configuration changes, and always
        // resets the dim overlays to off at the end.
        if (emptyArea == null || getResources() == null) {
            return;
        }

        // A height of 10 px or less means the weight layout from onCreate has not given the
        // container a usable height. The top area is then hidden, and the container gets a fixed
        // 571 dp height converted to pixels.
        if (webviewContainer.getHeight() <= 10) {
            FirebaseCrashlytics.getInstance().setCustomKey("baroorder_height","not weight");

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.1f);
            topWeightView.setLayoutParams(layoutParams1);
            topWeightView.requestLayout();
            topWeightView.setVisibility(View.GONE);

            // webviewContainer는 fix값으로 제어
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getDipToPixel(571.0f));
            webviewContainer.setLayoutParams(layoutParams);
            webviewContainer.requestLayout();
        }

        setDimmVisibility( "dimmOff" );
    }

    @Override
    public void moveTabPositionFrom(String type, String sid) {
        // Asks the main screen, through a local "BR_MAIN" broadcast with BR_GO_MAIN_TAB_INDEX, to
        // switch tabs, then closes the sheet without the slide-out animation.
        Intent intent = new Intent("BR_MAIN");
        intent.putExtra("BR_GO_MAIN_TAB_INDEX", "BR_GO_MAIN_TAB_INDEX");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        this.finish();
    }

}
