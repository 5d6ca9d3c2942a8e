package com.drataro.sdk.push;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A link tapped in the rich popup opens outside it, and the popup closes. */
class PopupWebViewClient extends WebViewClient {
    private final PushPopupActivity activity;

    PopupWebViewClient(PushPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            return false;
        }
        activity.finish();
        return true;
    }
}
