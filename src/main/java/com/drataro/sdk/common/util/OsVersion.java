package com.drataro.sdk.common.util;

import android.os.Build;

public class OsVersion {
    /** Expanded (big picture, big text) notification styles exist from Android 4.1. */
    public static boolean isNotificationNewStyle() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
