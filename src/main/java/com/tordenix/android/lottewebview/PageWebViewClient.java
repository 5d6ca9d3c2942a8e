package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The my-page popup stays in this screen; any other link goes back to the web screen that opened it (request 300,
 * extra "url"), which opens it.
 */
class PageWebViewClient extends WebViewClient {
    private final MyPageActivity activity;

    PageWebViewClient(MyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (MyPageActivity.isMyPagePopupUrl(url)) return false;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("url", url));
        activity.finish();
        return true;
    }
}
