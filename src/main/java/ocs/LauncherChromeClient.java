package ocs;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pririra.launcher.view.LauncherWebView;

/** Shows the launcher page's load progress in its progress bar, hidden once the page is loaded. */
public class LauncherChromeClient extends WebChromeClient {
    private final LauncherWebView activity;

    public LauncherChromeClient(LauncherWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress > 99) {
            LauncherWebView.setProgressVisible(activity, false);
        } else {
            LauncherWebView.setProgressVisible(activity, true);
            LauncherWebView.setProgressValue(activity, newProgress);
        }
    }
}
