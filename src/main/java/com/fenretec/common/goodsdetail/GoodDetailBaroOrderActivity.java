/*
 * Activity that shows a web page in a sliding panel. onCreate resolves the url extra, wires the
 * WebView to its clients and two JavaScript interfaces, and slides the panel in. Each URL from the
 * WebEventListener callbacks goes through handleUrl2, which keeps some URLs in this WebView and
 * opens others through EventUtil, often closing the activity as well. Back, the empty area, the
 * handle bar and several page markers all close the panel through startEndAnimation2, whose
 * slide-out listener calls finish when it ends. Messages posted to the weakly held ActivityHandler
 * reach handleMessage2.
 */
package com.fenretec.common.goodsdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.lottewebview.manager.BiometricForSimpleOrder;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.main.popup.PopupTabListener;
import com.fenretec.common.main.view.common.common_error_tap;
import com.fenretec.common.def.WebUrlHelper;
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

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class GoodDetailBaroOrderActivity extends BaseActivity implements WebEventListener, View.OnClickListener, PopupTabListener {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Script run on the first page end only; it is then set to empty, so later page ends skip it.
     */
    private String pendingScript;
    private CustomWebView webView;
    private RelativeLayout progressLayout;
    private RelativeLayout handleBar;
    private ProgressImage progressImage;
    private LinearLayout emptyArea;
    private LinearLayout animContainer;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private String baroOrderUrl;
    /**
     * True from the start to the end of the slide-out, so repeated close requests do not restart
     * it.
     */
    private boolean isClosing;
    /**
     * Set by onWebReceivedError and reset at each page start; onWebPageEnded reads it to show or
     * hide the error view.
     */
    private boolean hasError = false;
    private LinearLayout errorContainer;
    private common_error_tap errorTap;
    /**
     * Passed to CustomWebViewClient; it holds the activity only through a WeakReference, so a
     * pending message does not keep a finished activity reachable.
     */
    private final ActivityHandler handler = new ActivityHandler(this);

    @SuppressLint("NewApi")
    private void initWebview() {
        // Color 0 is fully transparent, so the layout behind the WebView shows through.
        this.webView.setBackgroundColor(0);
        this.webView.setWebViewClient(new CustomWebViewClient(this, null, handler));
        this.webView.setWebChromeClient(new CustomWebChromeClient(this));
        // Page scripts reach these objects under the names android and AnalyticsWebInterface.
        this.webView.addJavascriptInterface(new JavaScriptBridge(this), "android");
        this.webView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");
    }

    /**
     * Shows both dim overlays for dimmOn and hides them for dimmOff; any other value, including
     * null, leaves them as they are.
     */
    private void updateDimm(String str) {
        if ("dimmOn".equals(str)) {
            findViewById(ResourceIds.IdGroup.DetailIds.handle_bar_dimm).setVisibility(View.VISIBLE);
            findViewById(ResourceIds.IdGroup.DetailIds.handle_image_dimm).setVisibility(View.VISIBLE);
        } else if ("dimmOff".equals(str)) {
            findViewById(ResourceIds.IdGroup.DetailIds.handle_bar_dimm).setVisibility(View.GONE);
            findViewById(ResourceIds.IdGroup.DetailIds.handle_image_dimm).setVisibility(View.GONE);
        }
    }

    private void handleMessage2(Message message) {
        Logger.d(this.TAG, "handleMessage() what = " + message.what);
        // Only this what value is acted on; every other message is just logged.
        if (message.what == 100007) {
            BiometricForSimpleOrder.sharedManager().checkSimpleOrder(message.obj, this.webView);
            // A null scheme skips updateDimm, so the overlays keep their current state.
            if (BiometricForSimpleOrder.sharedManager().isDimmSCheme() != null) {
                updateDimm(BiometricForSimpleOrder.sharedManager().isDimmSCheme());
            }
        }
    }

    /**
     * Returns true only when it passed the URL to EventUtil.openUrl. URLs with the custom app
     * scheme prefix, URLs not containing the web domain, URLs with a null path, in-page paths and
     * any exception all return false. Example: an on-domain URL whose path is neither in-page nor
     * the member auth path is opened elsewhere, and the activity also closes unless the URL is the
     * order-sheet list or the gift-guide page.
     */
    private boolean handleUrl2(WebView webView, String str) {
        if (str.startsWith("lotteunityapp")) {
            return false;
        }
        try {
            Uri parse = Uri.parse(str);
            Logger.i(this.TAG, "mUri.getHost() " + parse.getHost());
            Logger.i(this.TAG, "mUri.getPath() " + parse.getPath());
            if (str.contains(WebUrlHelper.getDomain()) && parse.getPath() != null) {
                if (EventUtil.isInPageUrl(parse.getPath())) {
                    Logger.d(this.TAG, "Load in this page!" + str);
                    return false;
                } else if (parse.getPath().equals("/member/memberAuthProc.lotte")) {
                    // The member auth path is reopened with fixed query parameters appended to the
                    // raw URL, and the panel always closes afterwards.
                    EventUtil.openUrl(webView.getContext(), str + "?cert_req_type=integrate&hidAuthFlag=E&ret=/main/viewMain.lotte&cur_url=/main/viewMain.lotte", false);
                    closeWebView();
                    return true;
                } else {
                    EventUtil.openUrl(webView.getContext(), str, false);
                    // For these two pages the panel stays open; any other URL routed here also
                    // closes it.
                    if (!str.contains("/order/searchOrderSheetList.lotte") && !str.contains("/goods/giftGuidePop.lotte")) {
                        closeWebView();
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception while routing is logged, and the method falls through to return false.
            Logger.e(this.TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Single entry point for closing by slide. It is ignored while a slide-out is already running,
     * and the listener set in setAnimation finishes the activity when the slide ends.
     */
    private void startEndAnimation2() {
        if (this.isClosing) {
            return;
        }
        Logger.d(this.TAG, "startEndAnimation()");
        this.animContainer.startAnimation(this.slideOutAnimation);
    }

    /**
     * Blanks the page and drops the WebView reference before finishing, so onDestroy later skips
     * its own cleanup because the field is null.
     */
    private void closeWebView() {
        if (this.webView != null) {
            this.webView.loadUrl("about:blank");
            // Layer type 1 is View.LAYER_TYPE_SOFTWARE.
            this.webView.setLayerType(1, null);
            this.webView = null;
        }
        finish();
    }

    private void setAnimation() {
        this.slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), ResourceIds.IdGroup.Anim.slide_in_up);
        this.slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), ResourceIds.IdGroup.Anim.slide_out_bottom);
        this.slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Set at the start so that startEndAnimation2 ignores taps and back presses until
                // this slide ends.
                isClosing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isClosing = false;
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
                // Finishing here, and not when the close is requested, lets the slide-out play
                // fully before the activity goes away.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 turns off the window transition, so the panel's own slide is the only
        // motion seen.
        overridePendingTransition(0, 0);
    }

    /**
     * Ignores both arguments. It sends a local BR_MAIN broadcast whose tab-index extra holds its
     * own key name, then finishes without the slide.
     */
    @Override
    public void moveTabPositionFrom(String str, String str2) {
        Intent intent = new Intent("BR_MAIN");
        intent.putExtra("BR_GO_MAIN_TAB_INDEX", "BR_GO_MAIN_TAB_INDEX");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    /**
     * Back does not finish directly; it starts the slide-out, which finishes the activity at its
     * end.
     */
    @Override
    public void onBackPressed() {
        Logger.d(this.TAG, "onBackPressed");
        startEndAnimation2();
    }

    @Override
    public void onClick(View view) {
        // Taps on the empty area or the handle bar close the panel; a tap on any other view id is
        // ignored.
        if (view.getId() == ResourceIds.IdGroup.DetailIds.empty_area || view.getId() == ResourceIds.IdGroup.DetailIds.baro_order_handle) {
            startEndAnimation2();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.pendingScript = "javascript:common.actionbar.arBannerView()";
        // Feature 1 is Window.FEATURE_NO_TITLE, and Android requires it to be requested before
        // setContentView.
        requestWindowFeature(1);
        // A url extra that does not start with http (this test also covers https) is prefixed with
        // the web server url. Example: /a/b becomes the server url followed by /a/b. Without the
        // extra, baroOrderUrl is still null when loadUrl runs below.
        if (getIntent().hasExtra("url")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            String stringExtra = getIntent().getStringExtra("url");
            if (!stringExtra.startsWith("http")) {
                this.baroOrderUrl = webServerUrl + stringExtra;
            } else {
                this.baroOrderUrl = stringExtra;
            }
        }
        BiometricForSimpleOrder.sharedManager().init(this, this);
        Logger.i(this.TAG, "onCreate() mBaroOrderUrl = " + this.baroOrderUrl);
        setContentView(ResourceIds.IdGroup.LayoutIds.activity_detail_baro_order);
        changeStatusColor(false);
        overridePendingTransition(0, 0);
        this.emptyArea = (LinearLayout) findViewById(ResourceIds.IdGroup.DetailIds.empty_area);
        this.handleBar = (RelativeLayout) findViewById(ResourceIds.IdGroup.DetailIds.baro_order_handle);
        this.animContainer = (LinearLayout) findViewById(ResourceIds.IdGroup.DetailIds.anim_container);
        this.webView = (CustomWebView) findViewById(ResourceIds.IdGroup.DetailIds.webView);
        this.progressLayout = (RelativeLayout) findViewById(ResourceIds.IdGroup.DetailIds.progress_bar);
        this.progressImage = (ProgressImage) findViewById(ResourceIds.IdGroup.DetailIds.progressImg);
        this.emptyArea.setOnClickListener(this);
        this.handleBar.setOnClickListener(this);
        // initWebview needs the webView found above, and setAnimation must run before the slide-in
        // starts below, because that call uses the animation it loads.
        initWebview();
        setAnimation();
        this.errorContainer = (LinearLayout) findViewById(ResourceIds.IdGroup.DetailIds.error_container);
        this.errorTap = (common_error_tap) findViewById(ResourceIds.IdGroup.DetailIds.error_tap);
        this.errorTap.bind(null, this);
        this.webView.loadUrl(this.baroOrderUrl);
        this.animContainer.startAnimation(this.slideInAnimation);
        this.webView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Does the same cleanup as closeWebView; it is skipped when closeWebView has already
        // cleared the field.
        if (this.webView != null) {
            this.webView.setLayerType(1, null);
            this.webView.loadUrl("about:blank");
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWebHistoryBack() {
        startEndAnimation2();
    }

    @Override
    public boolean onWebOverrideUrl(WebView webView, String str) {
        // handleUrl2 runs first for every non-empty URL, so it may already have opened the URL or
        // closed the activity before the marker checks. Only the first matching marker acts:
        // cldDimOpen hides the handle bar, cldDimClose shows it, closePopup slides out, and a
        // showCartPop host posts a cart toast event, slides out and returns true. Every other case
        // returns handleUrl2's result.
        Logger.d(this.TAG, "onWebOverrideUrl url : " + str);
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Uri parse = Uri.parse(str);
        boolean handleUrl = handleUrl2(webView, str);
        Logger.d(this.TAG, "handleUrl() bRet = " + handleUrl);
        if (str.contains("cldDimOpen")) {
            this.handleBar.setVisibility(View.GONE);
        } else if (str.contains("cldDimClose")) {
            this.handleBar.setVisibility(View.VISIBLE);
        } else if (str.contains("closePopup")) {
            startEndAnimation2();
        } else if ("showCartPop".equals(parse.getHost())) {
            DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_CART_TOAST_DIALOG);
            // The whole parsed Uri is set as the event's result for subscribers on the default
            // EventBus.
            dataEvent.setResult(parse);
            EventBus.getDefault().post(dataEvent);
            startEndAnimation2();
            return true;
        }
        return handleUrl;
    }

    @Override
    public void onWebPageClose() {
        startEndAnimation2();
    }

    @Override
    public void onWebPageEnded(WebView webView, String str) {
        // The error view changes only when its visibility disagrees with hasError. It is shown,
        // and setBaroOrder called, after an error; it is hidden when the last load had none.
        Logger.d(this.TAG, "onWebPageEnded() Url = " + str);
        if (this.errorContainer.getVisibility() != View.VISIBLE && this.hasError) {
            this.errorContainer.setVisibility(View.VISIBLE);
            this.errorTap.setBaroOrder();
        } else if (this.errorContainer.getVisibility() == View.VISIBLE && !this.hasError) {
            this.errorContainer.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.pendingScript)) {
            WebScriptUtil.callScript(this.webView, this.pendingScript);
            this.pendingScript = "";
        }
    }

    @Override
    public void onWebPageStarted(WebView webView, String str) {
        Logger.d(this.TAG, "onWebPageStarted() Url = " + str);
        // Resetting here means that only an error after this start shows the error view at the
        // page end; the progress layout appears only when handleUrl2 returned false.
        this.hasError = false;
        boolean handleUrl = handleUrl2(webView, str);
        Logger.d(this.TAG, "handleUrl() bRet = " + handleUrl);
        if (!handleUrl) {
            this.progressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWebProgressChanged(WebView webView, int i) {
        // The progress layout hides once progress reaches 70, so it can disappear before
        // onWebPageEnded runs.
        if (i >= 70) {
            this.progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWebReceivedError(String str) {
        this.hasError = true;
    }

    @Override
    public void refresh() {
        // Reloads only while the WebView reference is set; after closeWebView or onDestroy it does
        // nothing.
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; a message that arrives after the
     * activity has been collected is dropped.
     */
    public static class ActivityHandler extends Handler {

        private final WeakReference<GoodDetailBaroOrderActivity> activityRef;

        ActivityHandler(GoodDetailBaroOrderActivity goodDetailBaroOrderActivity) {
            this.activityRef = new WeakReference<>(goodDetailBaroOrderActivity);
        }

        @Override
        public void handleMessage(Message message) {
            GoodDetailBaroOrderActivity goodDetailBaroOrderActivity = this.activityRef.get();
            if (goodDetailBaroOrderActivity != null) {
                goodDetailBaroOrderActivity.handleMessage2(message);
            }
        }
    }
}
