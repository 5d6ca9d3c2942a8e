package ocs;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pririra.launcher.view.LauncherWebView;

/** Keeps web links in the launcher page; links of other schemes go to the app that handles them. */
public class LauncherWebViewClient extends WebViewClient {
    private final LauncherWebView activity;

    public LauncherWebViewClient(LauncherWebView activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) return false;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
