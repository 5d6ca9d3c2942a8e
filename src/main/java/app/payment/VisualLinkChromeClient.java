package app.payment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pririra.service.callquest.visualLink.VLWebView;

public class VisualLinkChromeClient extends WebChromeClient {

    public final VLWebView webView;

    public VisualLinkChromeClient(VLWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

        // Gets the touched link
        WebView.HitTestResult result = view.getHitTestResult();
        String url;
        if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            Message click = new Message();
            click.setTarget(new Handler());

            try {
                // Sets click's destination url to the touched link
                view.requestFocusNodeHref(click);
                // Gets the link
                url = click.getData().getString(StringDecoder.decodeString(""));
            } catch (NullPointerException e) {
                return false;
            }
        } else {
            url = result.getExtra();
        }

        // Starts an activity for the link if one was found.
        if (StringUtils.isEmpty(url) == false) {
            Intent browserIntent = new Intent(StringDecoder.decodeString(""));
            browserIntent.setData(Uri.parse(url));
            view.getContext().startActivity(browserIntent);
        }

        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        if (newProgress > 99) {
            VLWebView.setProgressVisible(webView, false);
        } else {

            if (newProgress == 10) {
                VLWebView.setProgressVisible(webView, true);
            }

            VLWebView.setProgressValue(webView, newProgress);
        }
    }
}
