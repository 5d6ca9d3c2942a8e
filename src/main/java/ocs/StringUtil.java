package ocs;

/** The launcher's string helper; its hidden strings pass through as given. */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String decode(String s) {
        return s;
    }
}
