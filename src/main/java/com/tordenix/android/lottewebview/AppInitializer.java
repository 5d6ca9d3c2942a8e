package com.tordenix.android.lottewebview;

import android.app.Activity;

/**
 * Sets up a screen of the older shell and chooses how its CustomWebView reports scrolling:
 * 0 = through onScrollChanged (every web view since KitKat reports it), above 0 = through overScrollBy.
 */
public class AppInitializer {
    private static int scrollMode = 0;

    public static void init(Activity activity) {
        scrollMode = 0;
    }

    public static int getScrollMode() {
        return scrollMode;
    }
}
