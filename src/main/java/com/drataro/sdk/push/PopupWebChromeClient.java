package com.drataro.sdk.push;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** Shows the rich popup's loading progress, and hides the bar once the page is loaded. */
class PopupWebChromeClient extends WebChromeClient {
    private final ProgressBar bar;

    PopupWebChromeClient(PushPopupActivity activity, ProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        bar.setProgress(newProgress);
        bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
