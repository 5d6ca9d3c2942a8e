package ocs;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pririra.launcher.view.LauncherWebView;

/** The launcher page's load progress bar. */
public class LauncherChromeClient extends WebChromeClient {
    private final LauncherWebView view;

    public LauncherChromeClient(LauncherWebView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress > 99) {
            LauncherWebView.setProgressVisible(view, false);
        } else {
            LauncherWebView.setProgressVisible(view, true);
            LauncherWebView.setProgressValue(view, newProgress);
        }
    }
}
