package ocs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

/** Keeps the tap-to-pay page's address, for the screen's saved state. */
public class PayWebViewClient extends WebViewClient {
    private final TapPayActivity activity;

    public PayWebViewClient(TapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        TapPayActivity.setSavedUrl(activity, url);
    }
}
