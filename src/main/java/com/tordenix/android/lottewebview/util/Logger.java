package com.tordenix.android.lottewebview.util;

/**
 * The older shell's logger: the shared {@link com.fenretec.common.util.Logger} under its old name, with the two
 * levels only the older shell uses. Like the shared one, it writes nothing.
 */
public class Logger extends com.fenretec.common.util.Logger {

    public static void verbose(String tag, String message) {
    }

    public static void log(String tag, String message) {
    }
}
