package com.pririra.util;

import android.content.Context;

import app.payment.Logging;

/** The launcher's log calls; an exception report also names the package it happened in. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String message) {
        Logging.Logger.d(tag, message);
    }

    public static void i(String tag, String message) {
        Logging.Logger.i(tag, message);
    }

    public static void printStackTrace(Throwable t) {
        Logging.Logger.printStackTrace(t);
    }

    public static void ExceptionErrorInfo(Context context, String message) {
        Logging.Logger.e(context.getPackageName(), message);
    }
}
