/*
 * Null checks: isNullOrEmpty is true for a null or zero-length string.
 */
package io.selvedex.sdk.utils;

public class CommonUtils {
    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
