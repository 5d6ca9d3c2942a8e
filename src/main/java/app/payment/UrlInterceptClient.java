package app.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlInterceptClient extends WebViewClient {

    public final ClickHandler owner;

    public UrlInterceptClient(ClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        ClickHandler.handleUrl(owner, url);
        return true;
    }
}
