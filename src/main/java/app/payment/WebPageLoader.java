/*
 * Loads one of two fixed pages into the current web view. The page is chosen by whether url equals
 * a fixed value.
 */
package app.payment;

import android.webkit.WebView;

public class WebPageLoader implements Runnable {
    public final String url;

    public WebPageLoader(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        final WebView webView = AppContext.getCurrentWebView();
        // If there is no current web view, or url is empty, nothing is loaded.
        if (webView == null) {
            return;
        }
        if (!StringUtils.isEmpty(url)) {
            if (url.equals(StringDecoder.decodeString(""))) {
                webView.loadUrl(StringDecoder.decodeString(""));
            } else {
                webView.loadUrl(StringDecoder.decodeString(""));
            }
        }
    }
}
