/*
 * Runs the logout flow in a web view. onCreate reads where the activity was launched from, loads
 * the matching logout page behind a progress overlay, and starts a 30-second timeout. The page
 * drives the outcome through WebEventListener callbacks, closing with RESULT_OK or backing out
 * with 49999, and the back key and the network error dialog also end with 49999. Each of these
 * exits goes through logoutFinish, which hides the overlay, cancels the timeout, stores the result
 * and finishes. finish then clears the stored PREF_INTRO_USER value.
 */
package com.fenretec.common.lottewebview;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import res.R;
import com.fenretec.common.base.BaseActivity;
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

public class LogoutActivity extends BaseActivity implements WebEventListener {


    private CustomWebView webView;
    private RelativeLayout progressLayout;
    private ProgressImage progressImage;
    private final String tag = getClass().getSimpleName();

    private boolean fromFooter;

    private  Handler handler;
    /**
     * Delay, in milliseconds, before the network error dialog appears if no exit has cancelled the
     * timeout.
     */
    private final int timeoutMillis = 30000;

    /**
     * Posted from onCreate. Page load completion does not remove it; only logoutFinish and finish
     * do. It skips the dialog when EventUtil.isActive reports the activity inactive.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (EventUtil.isActive(LogoutActivity.this))
                    showNetworkErrorDialog();
            } catch (Exception e) {
                Logger.e(tag,e.getMessage());
            }
        }
    };



    @SuppressLint("NewApi")
    private void initWebView() {

        // The drawer logout endpoint is the default. fromFooter, set in onCreate before this runs,
        // switches to the footer endpoint.
        WebUrlHelper.ApiEndpoint url = WebUrlHelper.ApiEndpoint.DRAWER_GOLOGOUT;

        if (fromFooter) {
            url = WebUrlHelper.ApiEndpoint.WEB_GOLOGOUT_FOOTER;
        }

        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        // Exposes the bridge objects to page JavaScript as window.android and
        // window.AnalyticsWebInterface.
        webView.addJavascriptInterface(new JavaScriptBridge(this),"android");
        webView.addJavascriptInterface(new AnalyticsJsInterface(this),"AnalyticsWebInterface");
        webView.loadUrl(url.getUrl());

        progressLayout.setVisibility(View.VISIBLE);

    }


    /**
     * 네트워크 에러가 발생되었을때
     */
    private void showNetworkErrorDialog() {
        if (EventUtil.isActive(LogoutActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog is not cancelable, so the only way out is the button, which ends the
            // activity with 49999.
            builder.setCancelable(false);
            builder.setMessage(R.string.network_not_available);
            builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                    logoutFinish(49999);
                }
            });

            builder.show();
        }
    }


    @Override
    public void finish() {
        Logger.d(tag,"finish()");
        super.finish();
        // Clears the stored intro user value on every finish, including the one logoutFinish
        // triggers.
        AppPreferences.getInstance(LogoutActivity.this).setStringRegistry("PREF_INTRO_USER", "");
        progressLayout.setVisibility(View.GONE);
        if (handler != null ) {
            handler.removeCallbacks(timeoutRunnable);
        }

        setResult(RESULT_OK);
    }


    public void logoutFinish() {
        Logger.d(tag,"logoutFinish()");
        logoutFinish(RESULT_OK);
    }

    @Override
    public void onBackPressed() {
        try {

            // Walks back through the page history first and leaves with 49999 only when no history
            // remains.
            if (webView.canGoBack()) {
                webView.goBack();
            }else {
                logoutFinish(49999);
            }
        }catch (Exception e) {
            Logger.e(tag,e.getMessage());
        }
    }

    @Override
    public void onWebPageStarted(WebView view, String url){
        Logger.d(tag,"onWebPageStarted() Url = " + url);
    }

    @Override
    public void onWebPageEnded(WebView view, String url){
        Logger.d(tag,"onWebPageEnded() Url = " + url);

    }

    @Override
    public void onWebProgressChanged(WebView view, int progress){
        Logger.d(tag,"onWebProgressChanged() progress = " + progress);
    }

    @Override
    public void onWebReceivedError(String failingUrl){
        progressLayout.setVisibility(View.GONE);
        Logger.d(tag,"onWebReceivedError() failingUrl = " + failingUrl);
        showNetworkErrorDialog();
    }

    @Override
    public void onWebHistoryBack(){
        logoutFinish(49999);
    }

    @Override
    public void onWebPageClose() {
        logoutFinish();
    }

    @Override
    public boolean onWebOverrideUrl(WebView view, String url){
        Logger.d(tag,"onWebOverrideUrl url : " + url);
        // Returning false lets the web view load every URL itself.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before the content view is set, so this call
        // precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        changeStatusColor(false);

        webView  = findViewById(R.id.webview);
        webView.setVisibility(View.INVISIBLE);
        progressLayout = (RelativeLayout)findViewById(R.id.progress_bar);
        progressImage = (ProgressImage)findViewById(R.id.progressImg);

        // 웹뷰 초기화 전에 호출 위치를 확인해야 로그아웃 URL 이 결정된다
        Intent intent = getIntent();
        // Only the exact value common_footer selects the footer URL. A missing or empty extra
        // keeps the drawer URL.
        if (intent != null) {
            String fromVal = intent.getStringExtra("intentFrom");
            if (!TextUtils.isEmpty(fromVal)) {
                if (fromVal.equals("common_footer")) {
                    fromFooter = true;
                }
            }
        }

        initWebView();

        // Created after the page load starts, so the timeout fires on the main thread's looper 30
        // s later.
        handler = new Handler();
        handler.postDelayed(timeoutRunnable,timeoutMillis);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onPause() {
        super.onPause();
    }



    @Override
    protected void onStart() {
        try {
            // Set up before super.onStart. A failure is logged and the activity continues.
            CookieSyncManager.createInstance(LogoutActivity.this);
        } catch (Exception e) {
            Logger.e(tag,e.getMessage());
        }

        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callers pass RESULT_OK on page close and 49999 for back-outs and errors. The timeout is
     * cancelled before finishing, so the dialog cannot appear afterwards.
     */
    public void logoutFinish(final int result) {
        Logger.d(tag,"logoutFinish()");
        progressLayout.setVisibility(View.GONE);
        handler.removeCallbacks(timeoutRunnable);

        setResult(result);
        finish();
    }
}
