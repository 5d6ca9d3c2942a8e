/*
 * Shows the visual-link page's progress bar from the moment a page starts loading and hides it
 * when the page has finished.
 */
package app.payment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pririra.service.callquest.visualLink.VLWebView;

/** The visual-link page's client: its progress bar shows while a page loads. */
public class VisualLinkWebViewClient extends WebViewClient {
    private final VLWebView view;

    public VisualLinkWebViewClient(VLWebView view) {
        this.view = view;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // The base behaviour runs first; only then is the bar shown for the page now loading.
        VLWebView.setProgressVisible(view, true);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Each finished page hides the bar again.
        VLWebView.setProgressVisible(view, false);
    }
}
