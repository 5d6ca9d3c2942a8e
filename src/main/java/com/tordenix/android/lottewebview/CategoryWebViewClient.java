package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The category list stays in this screen; any other link goes back to the web screen that opened it (request 301,
 * extra "url"), which opens it.
 */
class CategoryWebViewClient extends WebViewClient {
    private final CategoryActivity activity;

    CategoryWebViewClient(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (CategoryActivity.isCategoryListUrl(url)) return false;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("url", url));
        activity.finish();
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.pageLoaded = true;
        super.onPageFinished(view, url);
    }
}
