/*
 * Feeds load progress into the address bar's progress bar. Answers a page's file input by opening
 * a chooser over gallery images, with request code 1002.
 */
package com.tordenix.android.lottewebview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The older web screen's chrome: page progress in the address bar, and a page's file input picks a photo (1002). */
class SubChromeClient extends WebChromeClient {
    private final SubActivity activity;

    SubChromeClient(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The progress runs from 0 to 100, as WebView reports it.
        activity.addressProgressBar.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // An earlier pending file input is answered with null before its callback is replaced, so
        // it is not left waiting.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;
        // Cleared because this chooser offers only picked images, with no camera shot.
        activity.cameraImagePath = null;
        // The pick comes back to the activity under request code 1002, which must match its result
        // handling.
        activity.startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null), 1002);
        // Returning true tells WebView the app will answer filePathCallback.
        return true;
    }
}
