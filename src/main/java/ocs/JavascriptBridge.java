package ocs;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import java.io.File;

/** The launcher page's script bridge: the page asks for a file by address and it is downloaded. */
public class JavascriptBridge {
    private final Activity activity;

    public JavascriptBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void uploadFile(String url) {
        if (StringUtil.isEmpty(url)) return;
        new DownloadTask(activity).execute(url, new File(url).getName());
    }
}
