/*
 * Evaluates one script in the tap-to-pay activity's WebView wherever this runnable is posted.
 */
package ocs;

import android.webkit.WebView;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

/** Runs a script in the tap-to-pay page. */
public class ScriptRunnable implements Runnable {
    private final TapPayActivity activity;
    private final String script;

    public ScriptRunnable(TapPayActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    @Override
    public void run() {
        WebView webView = TapPayActivity.getWebView(activity);
        // Skipped when the activity has no WebView. The result callback is null, so the script's
        // return value is discarded.
        if (webView != null) webView.evaluateJavascript(script, null);
    }
}
