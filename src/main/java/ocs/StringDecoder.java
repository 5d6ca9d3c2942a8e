package ocs;

/**
 * Holder of the SDK's hidden strings: its callers' encoded literals are not in the source, so it hands back what it
 * is given (no decoding).
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
