package app.payment;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final CustomWebChromeClient dialog;
    public final WebView webView;

    public BackKeyListener(CustomWebChromeClient dialog, WebView webView) {
        this.dialog = dialog;
        this.webView = webView;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int n, KeyEvent keyEvent) {
        if (n == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
            webView.loadUrl(StringDecoder.decodeString(""));
            return true;
        }
        return false;
    }
}
