package app.payment;

/** String checks of the payment SDK: empty means null or no characters; numbers that don't parse give -1. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static int toInt(String value) {
        return parseInt(value);
    }
}
