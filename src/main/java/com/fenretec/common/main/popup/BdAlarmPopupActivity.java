/*
 * Shows a web page in a popup and reports the result to other screens over EventBus. onCreate
 * reads the url, index and relation extras, attaches the web view clients and JavaScript
 * interfaces, and starts loading. The page ends the popup by navigating. An http link is opened
 * elsewhere. A link whose host is callBdAlarmPopup becomes a TYPE_ALARM_SUCCESS event carrying a
 * BdAlarmBean. finish posts TYPE_ALARM_CLOSE on each call, so after a success the close event
 * always follows the success event.
 */
package com.fenretec.common.main.popup;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.AppResources;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.JavaScriptBridge;
import com.fenretec.common.web.WebEventListener;

import de.greenrobot.event.EventBus;

public class BdAlarmPopupActivity extends BaseActivity implements WebEventListener, View.OnClickListener {
    private ConstraintLayout webviewContainer;
    private RelativeLayout itemContainer;
    private CustomWebView webView;
    private RelativeLayout progressBar;
    private ProgressImage progressImage;
    private String url;
    private final String tag = getClass().getSimpleName();
    /**
     * Copied from the relation extra into every BdAlarmBean built in onWebOverrideUrl; stays false
     * when the extra is absent.
     */
    private boolean relation;

    /**
     * Stays -1 when the intent has no index extra, and onWebOverrideUrl attaches the index to the
     * success event only when it differs from -1.
     */
    private int index = -1;

    @SuppressLint("NewApi")
    private void initWebview() {
        // The clients are given this activity, which implements WebEventListener, so the callbacks
        // below can react to page events.
        this.webView.setWebViewClient(new CustomWebViewClient(this));
        this.webView.setWebChromeClient(new CustomWebChromeClient(this));
        this.webView.addJavascriptInterface(new JavaScriptBridge(this), "android");
        this.webView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");
    }

    @Override
    public void finish() {
        // Posted on every close, including after a success event or an http link, so subscribers
        // get a close notice however the popup ends.
        EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_ALARM_CLOSE));
        super.finish();
        Logger.d(this.tag, "finish()");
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
        if (getIntent().hasExtra("url")) {
            this.url = getIntent().getStringExtra("url");
        }
        if (getIntent().hasExtra("index")) {
            index = getIntent().getIntExtra("index", -1);
        }

        if (getIntent().hasExtra("relation")) {
            relation = getIntent().getBooleanExtra("relation", false);
        }

        // A missing url is only logged; loadUrl below still runs with the null or empty value.
        if (TextUtils.isEmpty(this.url)) {
            Logger.e(this.tag, "BdAlarmPopupActivity is empty");
        }
        Logger.i(this.tag, "onCreate() mUrl = " + this.url);
        setContentView(AppResources.LayoutIds.activity_bdalarm_popup);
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
        Logger.i(this.tag, "onDestroy()");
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
        Uri parse = Uri.parse(str);
        // http and https links are handed to EventUtil.openUrl and the popup finishes; returning
        // true keeps the web view from loading them itself.
        if (str != null && str.startsWith("http")) {
            EventUtil.openUrl(this, str);
            finish();
            return true;
        } else if (!"callBdAlarmPopup".equals(parse.getHost())) {
            return false;
        } else {

            DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_ALARM_SUCCESS);

            BdAlarmBean bdAlarmBean = new BdAlarmBean();
            bdAlarmBean.toastMsg = parse.getQueryParameter("message");
            bdAlarmBean.buttonTitle = parse.getQueryParameter("btnTxt");
            bdAlarmBean.link = parse.getQueryParameter("linkUrl");
            bdAlarmBean.resultCd = parse.getQueryParameter("icon");
            bdAlarmBean.bdctNtcSgtSeq = parse.getQueryParameter("bdctNtcSgtSeq");
            bdAlarmBean.classNm = parse.getQueryParameter("classNm");
            bdAlarmBean.relation = relation;
            dataEvent.setBdAlarmBean(bdAlarmBean);

            if (index != -1) {
                dataEvent.setBdAlarmIndex(index);
            }

            // Posted before finish, so it precedes the TYPE_ALARM_CLOSE event that finish posts.
            EventBus.getDefault().post(dataEvent);
            finish();
            return true;
        }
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
        // Values below 100 leave the progress bar as onCreate set it; only a finished load changes
        // its visibility.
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
