package com.drataro.sdk.common.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

/** A list of strings kept under one settings key (as a JSON array), e.g. the ids of messages read. */
public class PrefListUtil {
    public static void add(Context context, String key, String value) {
        Prefs prefs = new Prefs(context);
        JSONArray list;
        try {
            String stored = prefs.getString(key);
            list = stored == null ? new JSONArray() : new JSONArray(stored);
        } catch (JSONException e) {
            list = new JSONArray();
        }
        list.put(value);
        prefs.putString(key, list.toString());
    }
}
