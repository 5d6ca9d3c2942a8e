/*
 * Turns the tap-to-pay page's JavaScript alerts into short toasts instead of dialogs.
 */
package ocs;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

/** The tap-to-pay page's alerts show as short messages. */
public class PayWebChromeClient extends WebChromeClient {
    private final TapPayActivity activity;

    public PayWebChromeClient(TapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // confirm() releases the page's script, which waits on the alert. Returning true stops the
        // WebView from showing its own dialog as well.
        result.confirm();
        return true;
    }
}
