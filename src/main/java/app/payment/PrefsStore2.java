/*
 * Reads the subscriber details the SDK keeps in a private preferences file. attach must run first,
 * because until then every getter returns null and isStored is false. Most getters are plain
 * string lookups under their own decoded key; getDecryptedNumber also decrypts the stored number
 * with CryptoUtil.
 */
package app.payment;

import static app.payment.StringDecoder.decodeString;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/** The SDK's stored subscriber details (number, plan, operator, e-mail, tokens), read by the request builders. */
public class PrefsStore2 {

    private Context context;
    private SharedPreferences prefs;

    public static PrefsStore2 getInstance() {
        return PrefsStoreHolder.getInstance();
    }

    public void attach(Context context) {
        if (context == null) {
            return;
        }
        // The application context is kept rather than the one passed in, so this long-lived
        // instance doesn't keep an activity alive.
        this.context = context.getApplicationContext();
        String name = new StringBuilder().insert(0, context.getApplicationContext().getPackageName()).append(decodeString("")).toString();
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs == null ? null : prefs.getString(key, null);
    }

    public boolean isStored() {
        return prefs != null && !StringUtils.isEmpty(getPhoneNumber());
    }

    public String getPhoneNumber() {
        return get(decodeString(""));
    }

    public String getDecryptedNumber() {
        String number = getPhoneNumber();
        // A stored number that starts with the decoded prefix is returned as stored; any other
        // non-empty value is treated as ciphertext and decrypted, which gives null if decryption
        // fails.
        if (!StringUtils.isEmpty(number) && !number.startsWith(decodeString(""))) {
            return CryptoUtil.decryptAes(number, decodeString(""), decodeString(""), decodeString(""));
        }
        return number;
    }

    public String getPlan() {
        return get(decodeString(""));
    }

    public String getLastOperator() {
        return get(decodeString(""));
    }

    public String getCarrierId() {
        return get(decodeString(""));
    }

    public String getEmail() {
        return get(decodeString(""));
    }

    public String getSubscriberId() {
        return get(decodeString(""));
    }

    public String getSdkVersion() {
        return get(decodeString(""));
    }

    public String getRegion() {
        return get(decodeString(""));
    }

    public String getSecretKey() {
        return get(decodeString(""));
    }

    public String getPrimaryToken() {
        return get(decodeString(""));
    }

    public String checkOverlayPermission() {
        if (context == null) {
            return null;
        }
        // Returns one of two decoded strings depending on the overlay permission, or null when
        // attach never ran.
        return Settings.canDrawOverlays(context) ? decodeString("") : decodeString("");
    }
}
