/*
 * Loads a web page built from two intent extras into a CustomWebView and closes on signals from
 * that page. onCreate sets up the web view clients and JavaScript interfaces and reads
 * satisfiedPopupUrl and satisfiedUrl. It prefixes the popup path with the server base chosen by a
 * stored preference and appends satisfiedUrl, URL-encoded, as the url parameter, then loads the
 * result or finishes at once if either extra is empty. onWebOverrideUrl inspects each navigation:
 * a surveySuccess host notifies the static callback listener and finishes, and closePopup, a main
 * URL or the browser branch also finish. The callback is one static field shared by every
 * instance, so it must be set before the page reports success.
 */
package com.fenretec.common.subnative;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.util.Logger;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.JavaScriptBridge;
import com.fenretec.common.web.WebEventListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import resources.AppResources;

public class SearchResultSatisfiedWebviewActivity extends BaseActivity implements WebEventListener {
    /**
     * Static, so one listener serves all instances and outlives any single activity.
     */
    static OnWebViewCallbackListener mOnWebViewCallbackListener;
    private CustomWebView mWebView;
    private final String TAG = getClass().getSimpleName();
    /**
     * Empty defaults mean a missing extra reaches the emptiness check in onCreate instead of being
     * null.
     */
    private String satisfiedPopupUrl = "";
    private String satisfiedUrl = "";

    public interface OnWebViewCallbackListener {
        void onCallbackListener();
    }

    private void initWebview() {
        try {
            this.mWebView.setWebViewClient(new CustomWebViewClient(this));
            this.mWebView.setWebChromeClient(new CustomWebChromeClient(this));
            // Page scripts reach JavaScriptBridge as android and AnalyticsJsInterface as
            // AnalyticsWebInterface; a failure here is only logged and onCreate carries on.
            this.mWebView.addJavascriptInterface(new JavaScriptBridge(this), "android");
            if (Build.VERSION.SDK_INT >= 23) {
                this.mWebView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");
            } else {
                this.mWebView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");
            }
        } catch (Exception e) {
            Logger.e(this.TAG, e.getMessage());
        }
    }

    @Override // android.app.Activity
    public void finish() {
        super.finish();
        // Zero animations make closing instant, matching the call in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        getWindow().requestFeature(1);
        setContentView(AppResources.LayoutIds.activity_search_satisfied_webview);
        changeStatusColor(false);
        overridePendingTransition(0, 0);
        Logger.i(this.TAG, "-----------------------");
        Logger.i(this.TAG, "onCreate()");
        Logger.i(this.TAG, "-----------------------");
        this.mWebView = (CustomWebView) findViewById(AppResources.ViewIds.webview);
        initWebview();
        Intent intent = getIntent();
        if (getIntent().hasExtra("satisfiedPopupUrl")) {
            this.satisfiedPopupUrl = intent.getStringExtra("satisfiedPopupUrl");
        }
        if (getIntent().hasExtra("satisfiedUrl")) {
            this.satisfiedUrl = intent.getStringExtra("satisfiedUrl");
        }
        int i = AppPreferences.getInstance(getApplicationContext()).get_control_Server();
        StringBuilder sb = new StringBuilder();
        sb.append(WebUrlHelper.HttpServerEnv.getValue(i));
        sb.append(this.satisfiedPopupUrl);
        if (!this.satisfiedPopupUrl.contains("?")) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        try {
            sb.append("url=");
            sb.append(URLEncoder.encode(this.satisfiedUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Logger.e(this.TAG, e.getMessage());
        }
        // The URL is built even from empty values, but it is loaded only when both extras are
        // non-empty; otherwise the activity finishes during onCreate.
        if (TextUtils.isEmpty(this.satisfiedPopupUrl) || TextUtils.isEmpty(this.satisfiedUrl)) {
            finish();
        } else {
            this.mWebView.loadUrl(sb.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override // com.fenretec.common.web.WebEventListener
    public void onWebHistoryBack() {
    }

    @Override // com.fenretec.common.web.WebEventListener
    public boolean onWebOverrideUrl(WebView webView, String str) {
        Logger.d(this.TAG, "onWebOverrideUrl url : " + str);
        Uri parse = Uri.parse(str);
        if (parse == null) {
            return false;
        }
        // Hosts are checked in this order, and each matched case finishes the activity and returns
        // true; any other URL returns false.
        if ("surveySuccess".equals(parse.getHost())) {
            OnWebViewCallbackListener onWebViewCallbackListener = mOnWebViewCallbackListener;
            if (onWebViewCallbackListener != null) {
                onWebViewCallbackListener.onCallbackListener();
            }
            finish();
            return true;
        }
        if ("closePopup".equals(parse.getHost())) {
            finish();
            return true;
        } else if (WebUrlHelper.isMainUrl(str)) {
            finish();
            return true;
        } else if ("browser://".equals(parse.getHost())) {
            String replace = str.replace("browser://", "");
            if (!replace.startsWith("http")) {
                replace = "http://" + replace;
            }
            if (replace.contains("https//")) {
                replace = replace.replace("https//", "https://");
            }
            if (replace.contains("http//")) {
                replace = replace.replace("http//", "http://");
            }
            try {
                // The URL goes to whichever app handles ACTION_VIEW; a launch failure is only
                // logged, and the activity finishes either way.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(replace)));
            } catch (Exception e) {
                Logger.e(this.TAG, e.getMessage());
            }
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override // com.fenretec.common.web.WebEventListener
    public void onWebPageClose() {
    }

    @Override // com.fenretec.common.web.WebEventListener
    public void onWebPageEnded(WebView webView, String str) {
    }

    @Override // com.fenretec.common.web.WebEventListener
    public void onWebPageStarted(WebView webView, String str) {
    }

    @Override // com.fenretec.common.web.WebEventListener
    public void onWebProgressChanged(WebView webView, int i) {
    }

    @Override // com.fenretec.common.web.WebEventListener
    public void onWebReceivedError(String str) {
    }

    /**
     * Writes the static field, so a listener set through any instance applies to all.
     */
    public void setOnWebViewCallbackListener(OnWebViewCallbackListener onWebViewCallbackListener) {
        mOnWebViewCallbackListener = onWebViewCallbackListener;
    }
}
