package com.fenretec.common.lottewebview;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of a string's UTF-8 bytes (the device id sent in the web view's user agent).
 */
public class Base64Encoder {
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }
}
