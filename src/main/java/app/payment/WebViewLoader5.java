package app.payment;

import android.webkit.WebView;

public class WebViewLoader5 implements Runnable
{
    @Override
    public void run()
    {
        WebView webView = AppContext.getWebView();
        if(webView == null) return;
        webView.loadUrl(StringDecoder.decodeString(""));
    }
}
