package app.payment;

import android.webkit.WebView;

public class WebViewLoader3 implements Runnable {

    @Override
    public void run() {

        WebView webView = AppContext.getWebView();

        if(webView == null) return;

        if(AppContext.getState() == 2) {

            webView.loadUrl(StringDecoder.decodeString(""));
            return;
        }

        webView.loadUrl(StringDecoder.decodeString(""));
    }
}
