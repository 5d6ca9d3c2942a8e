/*
 * Callbacks through which the web clients report page start, page finish, loading progress and
 * load errors to the host screen, along with URL-override, back-key and close notifications.
 */
package com.fenretec.common.web;

import android.webkit.WebView;

public interface WebEventListener {

    /** webview shouldOverrideUrlLoading
     */
    boolean onWebOverrideUrl(WebView view, String url);

    /**
     * 웹 브라우저 백키 클릭
     */
    void onWebHistoryBack();

    void onWebPageStarted(WebView view, String url);

    /**
     * webview 페이지 종료
     */
    void onWebPageEnded(WebView view, String url);
    void onWebPageClose();
    void onWebProgressChanged(WebView webview, int newProgress);

    /**
     * 웹뷰오류
     */
    void onWebReceivedError(String failingUrl);

}
