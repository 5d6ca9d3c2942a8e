package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.log.ZalvitraLog;
import app.util.AppUtils;

public class PreferenceStore {

    public static final String logTag = ZalvitraLog.getTag(PreferenceStore.class);
    public final SharedPreferences prefs;
    public static final String PREFS_NAME = AppUtils.decodeBase64("");
    public static final String KEY_1 = AppUtils.decodeBase64("");
    public static final String KEY_2 = AppUtils.decodeBase64("");
    public static final String KEY_3 = AppUtils.decodeBase64("");
    public static final String KEY_4 = AppUtils.decodeBase64("");
    public static final String KEY_5 = AppUtils.decodeBase64("");
    public static final String KEY_6 = AppUtils.decodeBase64("");
    public static final String KEY_7 = AppUtils.decodeBase64("");
    public static final String KEY_8 = AppUtils.decodeBase64("");
    public static final String KEY_9 = AppUtils.decodeBase64("");
    public static final String KEY_10 = AppUtils.decodeBase64("");
    public static final String KEY_11 = AppUtils.decodeBase64("");

    public Context context;

    public PreferenceStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        String value = this.prefs.getString(key, defaultValue);
        if (AppUtils.isValidToken(value)) {
            return AppUtils.decodeBase64(value);
        }

        return value;
    }

    public static void putBooleanIfNotNull(SharedPreferences.Editor editor, String key, Boolean value) {
        if (value != null)
            editor.putBoolean(key, value);
    }

    public static void putEncodedString(SharedPreferences.Editor editor, String key, String value) {
        boolean shouldEncode = (value != null) &&
                !value.isEmpty() &&
                !AppUtils.isValidToken(value);

        String val = shouldEncode ?
                Base64.encodeToString(value.getBytes(), Base64.NO_WRAP) :
                value;

        editor.putString(key, val);
    }
}
