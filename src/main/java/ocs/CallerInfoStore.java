package ocs;

import android.content.Context;
import android.content.SharedPreferences;

/** The caller of the call an overlay runs beside (name and number), as the SDK keeps it on the device. */
public class CallerInfoStore {
    static final String PREFS = "pririra_caller";
    private final SharedPreferences prefs;

    public CallerInfoStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getName() {
        return prefs.getString("name", null);
    }

    public String getNumber() {
        return prefs.getString("number", null);
    }

    public String getPhone() {
        return getNumber();
    }
}
