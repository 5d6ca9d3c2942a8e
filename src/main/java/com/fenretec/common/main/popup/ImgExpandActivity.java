/*
 * Shows a web page from the url extra in a popup that closes with no transition. Tapping
 * item_container closes it. Any http link the page navigates to is opened through
 * EventUtil.openUrl, then the popup finishes, and other URLs load inside the web view. The
 * activity is given to the web view clients as their WebEventListener. Of those callbacks only URL
 * overrides and progress changes act; the rest only log or do nothing.
 */
package com.fenretec.common.main.popup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.AppResources;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.JavaScriptBridge;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.util.EventUtil;

public class ImgExpandActivity extends BaseActivity implements WebEventListener, View.OnClickListener {
    private ConstraintLayout webviewContainer;
    private RelativeLayout itemContainer;
    private CustomWebView webView;
    private RelativeLayout progressBar;
    private ProgressImage progressImage;
    private String url;
    private final String tag = getClass().getSimpleName();

    @SuppressLint("NewApi")
    private void initWebview() {
        this.webView.setWebViewClient(new CustomWebViewClient(this));
        this.webView.setWebChromeClient(new CustomWebChromeClient(this));
        // Page scripts reach the bridge under the name "android" and the analytics interface under
        // "AnalyticsWebInterface".
        this.webView.addJavascriptInterface(new JavaScriptBridge(this), "android");
        this.webView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.item_container) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        Logger.i(this.tag, "onCreate() mUrl = " + this.url);
        if (getIntent().hasExtra("url")) {
            this.url = getIntent().getStringExtra("url");
        }
        // A missing url is only logged; loadUrl below still runs with the null or empty value.
        if (TextUtils.isEmpty(this.url)) {
            Logger.e(this.tag, "ImgExpandActivity is empty");
        }
        setContentView(AppResources.LayoutIds.activity_img_expand);
        changeStatusColor(false);
        this.itemContainer = (RelativeLayout) findViewById(AppResources.ViewIds.item_container);
        this.webviewContainer = (ConstraintLayout) findViewById(AppResources.ViewIds.webview_container);
        this.webView = (CustomWebView) findViewById(AppResources.ViewIds.webView);
        this.progressBar = (RelativeLayout) findViewById(AppResources.ViewIds.progress_bar);
        this.progressImage = (ProgressImage) findViewById(AppResources.ViewIds.progressImg);
        this.progressBar.setVisibility(0);
        initWebview();
        this.webView.loadUrl(this.url);
        this.webView.setVisibility(0);
        this.itemContainer.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        Logger.i(this.tag, "onCestroy()");
        if (this.webView != null) {
            // Loads about:blank and clears the reference, so a later call finds it null and skips
            // this block.
            this.webView.setLayerType(1, null);
            this.webView.loadUrl("about:blank");
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onWebOverrideUrl(WebView webView2, String str) {
        Logger.d(this.tag, "onWebOverrideUrl url : " + str);
        // Null and non-http URLs return false, so the web view handles them itself. A URL
        // beginning with https passes this check because it starts with http, so it is opened
        // outside and true is returned.
        if (str == null || !str.startsWith("http")) {
            return false;
        }
        EventUtil.openUrl(this, str);
        finish();
        return true;
    }

    @Override
    public void onWebPageEnded(WebView webView2, String str) {
        Logger.d(this.tag, "onWebPageEnded() Url = " + str);
    }

    @Override
    public void onWebPageStarted(WebView webView2, String str) {
        Logger.d(this.tag, "onWebPageStarted() Url = " + str);
    }

    @Override
    public void onWebReceivedError(String str) {
    }

    @Override
    public void onWebProgressChanged(WebView webView2, int i) {
        // Only a progress of 100 or more changes the progress bar; lower values leave it as
        // onCreate set it.
        if (i >= 100) {
            this.progressBar.setVisibility(8);
        }
    }

    @Override
    public void onWebHistoryBack() {
    }

    @Override
    public void onWebPageClose() {
    }
}
