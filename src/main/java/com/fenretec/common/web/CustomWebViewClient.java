/*
 * Handles WebView navigation events: each URL load goes first to a UrlSchemeHandler, which may
 * consume it, and page start, page finish and load errors are passed to the optional
 * WebEventListener. When a page finishes, cookies are flushed, the WebView's user agent is stored
 * on MainActivity.appContext, and the URL is handed to a messaging client's WebView logger. SSL
 * errors cancel the handler after the default handling, and form resubmissions are resent.
 */
package com.fenretec.common.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.util.Logger;

public class CustomWebViewClient extends WebViewClient {
    private final String TAG = getClass().getSimpleName();
    private UrlSchemeHandler urlOverrideHandler;
    private WebEventListener listener;
    private long lastLoadTime = 0;
    private WebHostCallback hostCallback;

    /**
     * Each constructor builds its own UrlSchemeHandler, passing it the host callback and the
     * Handler when they are given.
     */
    public CustomWebViewClient() {
        this ((WebEventListener) null);
    }

    public CustomWebViewClient(WebEventListener listener) {
        this.listener = listener;
        this.urlOverrideHandler = new UrlSchemeHandler();
    }

    public CustomWebViewClient(WebEventListener listener, WebHostCallback hostCallback) {
        this.listener = listener;
        this.hostCallback = hostCallback;
        this.urlOverrideHandler = new UrlSchemeHandler(hostCallback);
    }

    public CustomWebViewClient(WebEventListener listener, WebHostCallback hostCallback, Handler handler) {
        this.listener = listener;
        this.hostCallback = hostCallback;
        this.urlOverrideHandler = new UrlSchemeHandler(handler, hostCallback);
    }

    /**
     * onReceivedError
     * 웹 문서 로드 오류 시 호출 됨.
     * @param view 웹뷰
     * @param errorUrl 오류 url
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String errorUrl) {
        // The listener receives only the failing URL, not the error code or description.
        if (listener != null) listener.onWebReceivedError(errorUrl);
        super.onReceivedError (view, errorCode, description, errorUrl);
    }

    /**
     * shouldOverrideUrlLoading
     *
     * @param view webview
     * @param url  url
     * @return boolean
     */
    @SuppressLint("NewApi")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (urlOverrideHandler != null) {

            // When the scheme handler claims the URL, returning true stops the WebView from
            // loading it; otherwise the default handling applies.
            boolean check = urlOverrideHandler.shouldOverrideUrl (view, url, view.getContext ( ), listener);

            if (check) return true;

        }


        return super.shouldOverrideUrlLoading (view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.d(TAG, " onReceivedSslError  " + error.toString());
        int isSSLCheck = AppConfig.isSSLCheck;


        super.onReceivedSslError(view, handler, error);

        // Cancelling the handler stops the page load on an SSL error; an exception from cancel is
        // only logged.
        if (handler != null) {
                // enable SSL verification
            try {
                handler.cancel();
            }catch (Exception e){
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted (view, url, favicon);
        if (listener != null) listener.onWebPageStarted (view, url);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished (view, url);
        // The listener is told first; the cookie, user agent and logger steps share one try block,
        // so a failure in one skips the steps after it.
        if (listener != null) listener.onWebPageEnded (view, url);
        Logger.d (TAG, "onPageFinish url = " + url);

        try {
            // Writes the session's cookies to persistent storage.
            CookieManager.getInstance().flush();
            MainActivity.appContext.setUserAgent (view.getSettings ( ).getUserAgentString ( ));
            io.zalvitra.message.ZalvitraMessageClient.getInstance().setWebViewLogger(url);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

    }
    /*
     * 스케일 변경 감지 시 호출
     */
    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged (view, oldScale, newScale);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Resends the form data without asking the user.
        resend.sendToTarget ( );
    }
}
