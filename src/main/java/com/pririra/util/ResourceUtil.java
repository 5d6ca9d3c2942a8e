package com.pririra.util;

import android.content.Context;

import app.payment.Logging;

/**
 * The launcher's resource lookup (by type and name in the host app's package) and holder of its hidden strings,
 * whose encoded literals are not in the source: decode hands back what it is given.
 */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int getIdentifier(Context context, String type, String name) {
        return Logging.ResourceLookup.getIdentifier(context, type, name);
    }

    public static String decode(String value) {
        return value;
    }
}
