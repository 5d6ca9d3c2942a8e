package ocs;

import app.payment.StringUtils;

/**
 * The launcher's string helper: the empty check, and the holder of its hidden strings, whose encoded literals are
 * not in the source (decode hands back what it is given).
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String value) {
        return StringUtils.isEmpty(value);
    }

    public static String decode(String value) {
        return value;
    }
}
