/*
 * Shows a full-screen web page from the netFunnelUrl extra, or from CommonApplication.netFunnelUrl
 * when the extra is absent, and ignores back presses. onCreate wires the custom web clients and
 * two JavaScript interfaces, loads the page, and sets MainActivity.appContext.isNetFunnelComplete
 * to true right after starting the load. The activity finishes only when the web view navigates to
 * a URL whose path contains the WEB_IS_MAIN endpoint or whose host is closePopup. The progress
 * overlay hides once loading reaches 100.
 */
package com.fenretec.common.lottewebview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.JavaScriptBridge;
import com.fenretec.common.web.WebEventListener;

import res.R;

public class NetFunnelWebViewActivity extends BaseActivity implements WebEventListener, View.OnClickListener
{
    private RelativeLayout progressBar;
    private ProgressImage progressImage;

    private CustomWebView webView;
    private final String logTag = getClass().getSimpleName();

    private String netFunnelUrl;
    private Intent intent;

    /**
     * Back is swallowed, so the back key cannot close this screen.
     */
    @Override
    public void onBackPressed()
    {
        // 뒤로가기 막음
    }

    /* WEBVIEW 설정 */
    @SuppressLint("NewApi")
    private void initWebview()
    {
        // 웹뷰 이벤트 처리 리스너 설정
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setWebChromeClient(new CustomWebChromeClient(this));

        // javascript 이용 설정
        webView.addJavascriptInterface(new JavaScriptBridge(this), "android");
        // Page script reaches these objects as window.android and window.AnalyticsWebInterface.
        webView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide title bar
        intent = getIntent();
        if(intent.hasExtra("netFunnelUrl")){
            netFunnelUrl = intent.getStringExtra("netFunnelUrl");
        }else{
            netFunnelUrl = CommonApplication.netFunnelUrl;
        }

        // An empty URL is only logged; the web view is still asked to load it.
        if (TextUtils.isEmpty(netFunnelUrl)){
            Logger.error(logTag, "mUrl is empty");
        }

        Logger.info(logTag, "onCreate() mUrl = " + netFunnelUrl);

        setContentView(R.layout.activity_netfunnel);

        changeStatusColor(false);


        webView         = (CustomWebView)  findViewById(R.id.webView);
        progressBar     = (RelativeLayout) findViewById(R.id.progress_bar);
        progressImage 	= (ProgressImage) findViewById(R.id.progressImg);

        progressBar.setVisibility(View.VISIBLE);

        initWebview();
        webView.loadUrl(netFunnelUrl);

        webView.setVisibility(View.VISIBLE);

        MainActivity.appContext.isNetFunnelComplete = true;
    }

    @Override 
    public void finish() {
        super.finish();
        Logger.debug(logTag, "finish()");

        // Zero animation resources turn off the exit transition; the call follows super.finish()
        // so it applies to this close.
        overridePendingTransition(0, 0); //뒤로가는 전환 효과
    }

    @Override
    protected void onDestroy()
    {
        Logger.info(logTag, "onDestroy()");

        if(webView != null)
        {
            // Switching to a software layer and loading a blank page halt the page's rendering and
            // scripts before the reference is dropped.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.loadUrl("about:blank");
            webView = null;
        }

        super.onDestroy();
    }


    @Override
    public void onWebPageStarted(WebView view, String url) {
        Logger.debug(logTag, "onWebPageStarted() Url = " + url);
    }

    @Override
    public void onWebPageEnded(WebView view, String url) {
        Logger.debug(logTag, "onWebPageEnded() Url = " + url);
    }

    @Override
    public void onWebPageClose() {

    }

    @Override
    public void onWebHistoryBack() {

    }

    @Override
    public boolean onWebOverrideUrl(WebView view, String url) {
        Logger.debug(logTag, "onWebOverrideUrl url : " + url);

        Uri mUri = Uri.parse(url);

        // 팝업창 close 및 메인 접속
        if( (mUri.getPath() != null && mUri.getPath().contains(WebUrlHelper.ApiEndpoint.WEB_IS_MAIN.getValue())) || "closePopup".equals(mUri.getHost()) )
        {
            finish();

            return true;
        }

        return false;
    }

    @Override
    public void onWebProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100. The overlay shown in onCreate hides on completion, and
        // nothing in this class shows it again.
        if ( newProgress >= 100 ) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWebReceivedError(String failingUrl) {
        Logger.debug(logTag, "onWebReceivedError() Url = " + failingUrl);
    }

    @Override
    public void onClick(View v) {
    }
}
