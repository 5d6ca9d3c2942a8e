/* Stand-in for the offerwall SDK's logger (the SDK core is not in the tree): formatted messages to the Android log. */
package co.vellezo.offerwall.utils;

import android.util.Log;

public class VellezoLogger {
    private static final String TAG = "Vellezo";
    private static boolean info, trace, warn, error;

    public static void setUseInfoLog(boolean use) { info = use; }
    public static void setUseTraceLog(boolean use) { trace = use; }
    public static void setUseWarnLog(boolean use) { warn = use; }
    public static void setUseErrorLog(boolean use) { error = use; }

    public static String makeLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void i(String format, Object... args) {
        if (info) Log.i(TAG, format(format, args));
    }

    public static void e(String format, Object... args) {
        if (error) Log.e(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        try {
            return args == null || args.length == 0 ? format : String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
