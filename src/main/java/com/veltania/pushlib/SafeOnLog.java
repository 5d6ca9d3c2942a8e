package com.veltania.pushlib;

import android.util.Log;

/**
 * The push library's log. Debug lines are written only while IS_DEBUG_MODE is on; warnings and
 * errors always are.
 */
public class SafeOnLog {
    public static boolean IS_DEBUG_MODE = true;

    public static void d(String tag, String msg) {
        if (IS_DEBUG_MODE) Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
