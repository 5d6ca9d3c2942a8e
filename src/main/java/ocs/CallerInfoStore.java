package ocs;

import android.content.Context;
import android.content.SharedPreferences;

/** The caller (name and number) of the call an overlay was last shown for; the notification's fallback text. */
public class CallerInfoStore {
    private static final String PREFS = ".callerInfo";
    private static final String KEY_NAME = "name";
    private static final String KEY_NUMBER = "number";
    private final SharedPreferences prefs;

    public CallerInfoStore(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + PREFS, Context.MODE_PRIVATE);
    }

    public void save(String name, String number) {
        prefs.edit().putString(KEY_NAME, name).putString(KEY_NUMBER, number).apply();
    }

    public String getName() {
        return prefs.getString(KEY_NAME, null);
    }

    public String getNumber() {
        return prefs.getString(KEY_NUMBER, null);
    }

    public String getPhone() {
        return getNumber();
    }
}
