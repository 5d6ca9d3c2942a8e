package com.pririra.launcher;

/**
 * Holder of the launcher views' hidden strings: their encoded literals are not in the source, so it hands back what
 * it is given (no decoding).
 */
public final class CallQuestServiceInfo {
    private CallQuestServiceInfo() {
    }

    public static String decodeString(String value) {
        return value;
    }
}
