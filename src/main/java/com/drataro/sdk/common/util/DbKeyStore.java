package com.drataro.sdk.common.util;

import android.content.Context;

import com.drataro.sdk.db.MsgDatabase;

/** Settings the SDK keeps in its database (do-not-disturb flag and time, channel id): "" when unset. */
public class DbKeyStore {
    public static String getDBKey(Context context, String key) {
        String value = MsgDatabase.getInstance(context).selectKey(key);
        return value == null ? "" : value;
    }
}
