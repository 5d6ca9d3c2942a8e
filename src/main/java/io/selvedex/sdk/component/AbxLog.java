package io.selvedex.sdk.component;

import android.util.Log;

/**
 * The attribution SDK's log. A line is written while DEBUG is on, or always when its call says so
 * (the boolean).
 */
public class AbxLog {
    private static final String TAG = "AbxLog";
    public static boolean DEBUG = false;

    public static void d(String msg, boolean always) {
        if (DEBUG || always) Log.d(TAG, String.valueOf(msg));
    }

    public static void w(Throwable t, boolean always) {
        if (DEBUG || always) Log.w(TAG, t);
    }

    public static void e(Throwable t, boolean always) {
        if (DEBUG || always) Log.e(TAG, String.valueOf(t), t);
    }
}
