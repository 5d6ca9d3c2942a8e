package com.drataro.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings (notification flags, receivers, popup texts and colours, the push token): null
 * for a string never set, 0 for a number.
 */
public class Prefs {
    static final String NAME = "pms_prefs";

    private final SharedPreferences prefs;

    public Prefs(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
