/*
 * The core methods `e`, `d`, `i`, `v` and `w` have empty bodies, so every message passed to this
 * logger is discarded. The long-named methods `error`, `debug`, `info` and `warn` only forward to
 * them, so calls have no output or side effects.
 */
package com.fenretec.common.util;

public class Logger {
    private static String getEmptyTag() {
        return "";
    }

    public static void e(String tag, String message, Throwable e) {
    }

    public static void e(String tag, String message) {
    }

    public static void d(String tag, String message) {
    }

    public static void i(String tag, String message) {
    }

    public static void v(String tag, String message) {
    }

    public static void w(String tag, String message) {
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        e(tag, message, e);
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void info(String tag, String message) {
        i(tag, message);
    }

    public static void warn(String tag, String message) {
        w(tag, message);
    }
}
