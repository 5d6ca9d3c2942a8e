package com.calrotor.util;

import android.content.SharedPreferences;

/** String values in the referrer's preferences ("" when unset). */
public class PrefUtil {
    public static void putString(SharedPreferences pref, String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public static String getString(SharedPreferences pref, String key) {
        return pref.getString(key, "");
    }
}
