package com.tordenix.android.lottewebview;

import android.webkit.JavascriptInterface;

/** The page's bridge "android" in the older web screen: the category and my-page screens, the settings. */
class WebAppInterface {
    private final SubActivity activity;

    WebAppInterface(SubActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openCategory(final String url) {
        activity.runOnUiThread(() -> activity.openCategory(url));
    }

    @JavascriptInterface
    public void openMyPage(final String url) {
        activity.runOnUiThread(() -> activity.openMyPage(url));
    }

    @JavascriptInterface
    public void showSettings() {
        activity.runOnUiThread(() -> activity.setSettingViewVisible(true));
    }
}
