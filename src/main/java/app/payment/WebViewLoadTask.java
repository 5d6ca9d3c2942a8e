package app.payment;

import android.webkit.WebView;

public class WebViewLoadTask implements Runnable {

    public final String url;

    public WebViewLoadTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {

        WebView webView = AppContext.getWebView();
        if (webView == null) return;

        if (StringUtils.isEmpty(url) == false) {

            if (url.equals(StringDecoder.decodeString(""))) {
                webView.loadUrl(StringDecoder.decodeString(""));
            } else {
                webView.loadUrl(StringDecoder.decodeString(""));
            }
        }
    }
}
