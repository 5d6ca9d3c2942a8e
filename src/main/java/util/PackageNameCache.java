/*
 * Caches the package name in a static field on the first call and returns that value afterwards,
 * whatever Context is passed.
 */
package util;

import android.content.Context;

import app.log.ZalvitraLog;

public class PackageNameCache {
    private static final String TAG = ZalvitraLog.getTag(PackageNameCache.class);

    public static String packageName;

    public static String getCachedPackageName(Context context) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }
}
