package com.tordenix.android.lottewebview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The TV screen's page: a tel: link opens the dialer, other links load in the page. */
class TvWebViewClient extends WebViewClient {
    private final TVActivity activity;

    TvWebViewClient(TVActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("tel:")) {
            activity.dialNumber(url);
            return true;
        }
        return false;
    }
}
