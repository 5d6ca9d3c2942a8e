package com.drataro.sdk.push;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

/** The rich popup page's "pms" object: close() closes the popup. */
class PopupJsBridge {
    private final Context context;

    PopupJsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void close() {
        if (context instanceof Activity) ((Activity) context).runOnUiThread(((Activity) context)::finish);
    }
}
