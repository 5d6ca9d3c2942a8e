/*
 * Wraps the app's private SharedPreferences file and handles Base64 text in both directions.
 * getString decodes values that AppUtils.isValidToken accepts, and putEncodedString encodes values
 * it rejects before writing. The static helpers only stage writes on an Editor the caller
 * supplies, so the caller must still apply or commit that Editor. ResourceConfig reads the prefs
 * field directly for presence checks and for non-string types.
 */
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
    // The names the SDK's classes read and write; the stored literals above are hidden and unused.
    public static final String KEY_SESSION_STARTED = "session_started";
    public static final String KEY_PUSH_INDIRECT_PAYLOAD = "push_indirect_payload";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_MEMBER_DATA = "member_data";
    public static final String KEY_RECOMMEND_DATA = "recommend_data";
    public static final String KEY_WEB_COOKIE_ID = "web_cookie_id";
    public static final String KEY_WEB_COOKIE_REGISTERED = "web_cookie_registered";
    public static final String KEY_WEB_COOKIE_REGISTERED_AT = "web_cookie_registered_at";

    public Context context;

    public PreferenceStore(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key yields defaultValue, which passes the same isValidToken check as a stored
     * value before being returned.
     */
    public String getString(String key, String defaultValue) {
        String value = this.prefs.getString(key, defaultValue);
        if (AppUtils.isValidToken(value)) {
            return AppUtils.decodeBase64(value);
        }

        return value;
    }

    /**
     * A null value stages nothing, so an existing entry under key keeps its current value.
     */
    public static void putBooleanIfNotNull(SharedPreferences.Editor editor, String key, Boolean value) {
        if (value != null)
            editor.putBoolean(key, value);
    }

    /**
     * Null values, empty values and values isValidToken already accepts are written unchanged;
     * other values are Base64-encoded on one line. A null value clears the key, because
     * Editor.putString treats null as a removal.
     */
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
