/*
 * Passes messages to android.util.Log only when the shared static logLevel is at or below each
 * call's priority, and otherwise returns 0 without logging. getTag builds a tag for a class by
 * dropping its package and adding a "Zalvitra-" prefix.
 */
package app.log;

import android.util.Log;

public class ZalvitraLog {
    /**
     * The threshold is shared by every caller. Android priorities rise from VERBOSE to ERROR, so
     * the default of INFO lets info, warn and error through and drops debug and verbose.
     */
    public static int logLevel = Log.INFO;

    public static String getTag(Class classname) {
        String name = classname.getName();
        // Removes the package prefix, so app.log.ZalvitraLog gives "Zalvitra-ZalvitraLog". A nested
        // class keeps its "Outer$Inner" form.
        name = name.replace(classname.getPackage().getName() + ".", "");
        // A name longer than 72 characters keeps only what follows its first 72, so an
        // 80-character name keeps its last 8.
        if (name.length() > 20 + 52) {
            name = name.substring(72);
        }
        name = "Zalvitra-" + name;
        return name;
    }

    public static int error(String tag, String msg) {
        if (logLevel <= Log.ERROR)
            return Log.e(tag, msg);
        else
            return 0;
    }

    public static int error(String tag, String msg, Throwable t) {
        if (logLevel <= Log.ERROR)
            return Log.e(tag, msg, t);
        else
            return 0;
    }

    public static int warn(String tag, String msg) {
        if (logLevel <= Log.WARN)
            return Log.w(tag, msg);
        else
            return 0;
    }

    public static int warn(String tag, String msg, Throwable t) {
        if (logLevel <= Log.WARN)
            return Log.w(tag, msg, t);
        else
            return 0;
    }

    public static int info(String tag, String msg) {
        if (logLevel <= Log.INFO)
            return Log.i(tag, msg);
        else
            return 0;
    }

    public static int debug(String tag, String msg) {
        if (logLevel <= Log.DEBUG)
            return Log.d(tag, msg);
        else
            return 0;
    }

    public static int verbose(String tag, String msg) {
        if (logLevel <= Log.VERBOSE)
            return Log.v(tag, msg);
        else
            return 0;
    }


    /**
     * This changes the threshold for every caller, since the field is static.
     */
    public static void setLogLevel(int logLevel) {
        ZalvitraLog.logLevel = logLevel;
    }
}
