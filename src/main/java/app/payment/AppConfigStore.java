/*
 * Keeps the SDK's app settings as one JSON string in a private preferences file. init must run
 * first, because before that the setter does nothing and the getter returns null.
 */
package app.payment;

import static app.payment.StringDecoder.decodeString;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/** The SDK's app settings as the config fetch stored them: a JSON object kept in the SDK's preferences. */
public class AppConfigStore {

    private SharedPreferences prefs;

    public static AppConfigStore getInstance() {
        return AppConfigStoreHolder.getInstance();
    }

    public void init(Context context) {
        if (context == null) {
            return;
        }
        // The file name is the application's package name plus a decoded suffix, so each host app
        // gets its own file.
        String name = new StringBuilder().insert(0, context.getApplicationContext().getPackageName()).append(decodeString("")).toString();
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setJsonObjectB(String json) {
        if (prefs != null) {
            prefs.edit().putString(decodeString(""), json).apply();
        }
    }

    public JSONObject getJsonObjectB() {
        String json = prefs == null ? null : prefs.getString(decodeString(""), null);
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        // Malformed JSON is logged and read as null instead of being thrown to the caller.
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
            return null;
        }
    }
}
