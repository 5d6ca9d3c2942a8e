package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/** The my-page popup's bridge "android": the page asks the web screen under it to show the app settings. */
class JsBridge {
    private final MyPageActivity activity;

    JsBridge(MyPageActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void showSettings() {
        activity.runOnUiThread(() -> {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("showsettings", "Y"));
            activity.finish();
        });
    }
}
