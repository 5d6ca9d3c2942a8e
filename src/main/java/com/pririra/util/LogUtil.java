package com.pririra.util;

import android.content.Context;

/** The SDK's log with its error report of caught exceptions. */
public class LogUtil extends Logger {
    public static void ExceptionErrorInfo(Context context, String message) {
        e(context.getPackageName(), message);
    }
}
