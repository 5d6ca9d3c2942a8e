/*
 * Shows a web page in a rounded popup that slides in once the page finishes loading and slides out
 * before closing. onCreate reads the url and type extras, sizes the web view from type in
 * initWebview, and starts loading with the view invisible. onWebPageEnded then makes the view
 * visible and attaches the entry animation. Back presses, taps on item_container, and navigation
 * to a URL whose host is closePopup all go through closePopup, which plays the exit animation and
 * finishes when it ends. http links and load errors call finish at once, without the exit
 * animation.
 */
package com.fenretec.common.main.popup;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.AppResources;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.JavaScriptBridge;
import com.fenretec.common.web.RoundWebview;
import com.fenretec.common.web.WebEventListener;

// 웹 팝업 액티비티
public class ZalvitraPopupActivity extends BaseActivity implements WebEventListener, View.OnClickListener {
    private ConstraintLayout webviewContainer;
    private RelativeLayout itemContainer;
    private RoundWebview webView;
    private RelativeLayout progressBar;
    private ProgressImage progressImage;
    private String url;
    private final String tag = getClass().getSimpleName();
    /**
     * Set when the entry animation actually starts, so later onWebPageEnded calls do not set it up
     * again.
     */
    private boolean animationStarted = false;
    /**
     * Guards closePopup so repeated back presses or taps during the exit animation start it only
     * once.
     */
    private boolean closing = false;

    private String type;

    @SuppressLint("NewApi")
    private void initWebview() {
        this.webView.setWebViewClient(new CustomWebViewClient(this));
        this.webView.setWebChromeClient(new CustomWebChromeClient(this));
        this.webView.addJavascriptInterface(new JavaScriptBridge(this), "android");
        this.webView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");

        ViewGroup.LayoutParams layoutParams = this.webView.getLayoutParams();
        // Size by type in dip: "N" gives 230 by 322, "S" gives 200 by 280, and null, empty or "B"
        // gives 250 by 350. Any other value keeps the size already in the layout params.
        if (!TextUtils.isEmpty(this.type) && !this.type.equals("B")) {
            if (this.type.equals("N")) {
                layoutParams.width = ScreenUtil.getDipToPixel(230.0f);
                layoutParams.height = ScreenUtil.getDipToPixel(322.0f);
            } else if (this.type.equals("S")) {
                layoutParams.width = ScreenUtil.getDipToPixel(200.0f);
                layoutParams.height = ScreenUtil.getDipToPixel(280.0f);
            }
        } else {
            layoutParams.width = ScreenUtil.getDipToPixel(250.0f);
            layoutParams.height = ScreenUtil.getDipToPixel(350.0f);
        }
        this.webView.setLayoutParams(layoutParams);
    }

    private void closePopup() {

        // Until the page has finished loading the view is still invisible, so back presses and
        // taps do nothing before the entry animation has been set up.
        if (this.webView == null || this.webView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (closing) {
            return;
        }

        closing = true;

        Animation loadAnimation = AnimationUtils.loadAnimation(this, AppResources.AnimIds.end_exit_bottom);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Logger.i(ZalvitraPopupActivity.this.tag, "closePopup onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.i(ZalvitraPopupActivity.this.tag, "closePopup onAnimationEnd");
                // finish runs from the animation end callback, so the activity stays open until
                // the slide-out completes.
                ZalvitraPopupActivity.this.finish();
                closing = false;
            }
        });
        this.webView.startAnimation(loadAnimation);
    }

    @Override
    public void finish() {
        super.finish();
        // Reset here too, because finish can also be reached directly from http links and load
        // errors.
        closing = false;
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        closePopup();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.item_container && this.webView.getVisibility() == View.VISIBLE) {
            closePopup();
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

        if (getIntent().hasExtra("type")) {
            this.type = getIntent().getStringExtra("type");
        }
        if (TextUtils.isEmpty(this.url)) {
            Logger.e(this.tag, "ZalvitraPopupActivity is empty");
        }
        setContentView(AppResources.LayoutIds.activity_zalvitra_popup);
        changeStatusColor(false);
        this.itemContainer = (RelativeLayout) findViewById(AppResources.ViewIds.item_container);
        this.webviewContainer = (ConstraintLayout) findViewById(AppResources.ViewIds.webview_container);
        this.webView = (RoundWebview) findViewById(AppResources.ViewIds.webView);
        initWebview();
        this.webView.loadUrl(this.url);
        // Kept invisible until onWebPageEnded reveals it together with the entry animation.
        this.webView.setVisibility(View.INVISIBLE);
        this.itemContainer.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        Logger.i(this.tag, "onDestroy()");
        if (this.webView != null) {
            this.webView.setLayerType(1, null);
            this.webView.loadUrl("about:blank");
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onWebOverrideUrl(WebView webView2, String str) {
        Logger.d(this.tag, "onWebOverrideUrl url : " + str);
        Uri parse = Uri.parse(str);
        // Returning true keeps the web view from loading the http link itself.
        if (str != null && str.startsWith("http")) {
            EventUtil.openUrl(this, str);
            finish();
            return true;
        } else if (parse == null || !"closePopup".equals(parse.getHost())) {
            return false;
        } else {
            // The load is stopped and the chrome client detached before the exit animation starts;
            // returning true keeps the web view from loading the closePopup URL.
            if (webView2 != null) {
                webView2.stopLoading();
                webView2.setWebChromeClient(null);
            }
            closePopup();
            return true;
        }
    }

    @Override
    public void onWebPageEnded(WebView webView2, String str) {
        Logger.d(this.tag, "onWebPageEnded() Url = " + str);
        if (!this.animationStarted) {
            if (this.webView != null) {
                this.webView.setVisibility(View.VISIBLE);
            }
            Animation loadAnimation = AnimationUtils.loadAnimation(this, AppResources.AnimIds.start_enter_bottom);
            if (this.webView != null) {
                // setAnimation only attaches the animation; it plays when the now-visible view is
                // next drawn, and onAnimationStart then sets animationStarted.
                this.webView.setAnimation(loadAnimation);
            }
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    Logger.i(ZalvitraPopupActivity.this.tag, "onAnimationStart");
                    ZalvitraPopupActivity.this.animationStarted = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Logger.i(ZalvitraPopupActivity.this.tag, "onAnimationEnd");
                }
            });
        }
    }

    @Override
    public void onWebPageStarted(WebView webView2, String str) {
        Logger.d(this.tag, "onWebPageStarted() Url = " + str);
    }

    @Override
    public void onWebReceivedError(String str) {
        // Any load error ends the popup immediately, without the exit animation.
        finish();
    }

    @Override
    public void onWebHistoryBack() {
    }

    @Override
    public void onWebProgressChanged(WebView webView2, int i) {
    }

    @Override
    public void onWebPageClose() {
    }
}
