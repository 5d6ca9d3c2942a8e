package ocs;

import android.webkit.JavascriptInterface;

import com.pririra.launcher.view.LauncherWebView;

import java.io.File;

import app.payment.FileDownloadTask;

/** The launcher page's script interface: saves a file the page names. */
public class JavascriptBridge {
    private final LauncherWebView view;

    public JavascriptBridge(LauncherWebView view) {
        this.view = view;
    }

    @JavascriptInterface
    public void uploadFile(String url) {
        if (!StringUtil.isEmpty(url)) {
            new FileDownloadTask(view).execute(url, new File(url).getName());
        }
    }
}
