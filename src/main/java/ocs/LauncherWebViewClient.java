package ocs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pririra.launcher.view.LauncherWebView;
import com.pririra.util.Logger;

/** The launcher page keeps web links; other schemes (tel:, market:, app links) go to the apps that take them. */
public class LauncherWebViewClient extends WebViewClient {
    private final LauncherWebView view;

    public LauncherWebViewClient(LauncherWebView view) {
        this.view = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            view.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Logger.printStackTrace(e);
        }
        return true;
    }
}
