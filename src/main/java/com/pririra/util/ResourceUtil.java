package com.pririra.util;

import android.content.Context;

/** The SDK's resources, looked up by type and name in the host app's package. */
public class ResourceUtil {
    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** A hidden string of the SDK, passed through as given. */
    public static String decode(String s) {
        return s;
    }
}
