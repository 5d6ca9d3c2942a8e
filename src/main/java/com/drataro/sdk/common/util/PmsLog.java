/*
 * Writes debug, info, warning and error lines, all under the one tag "PMS".
 */
package com.drataro.sdk.common.util;

import android.util.Log;

/** The PMS SDK's log, under one tag. */
public class PmsLog {
    private static final String TAG = "PMS";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
