package app.payment;

import static app.payment.StringDecoder.decodeString;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private SharedPreferences.Editor editor;
    private SharedPreferences mPrefs;

    private static final String KEY_NAME_A = decodeString("");
    private static final String KEY_NAME_B = decodeString("");
    private static final String KEY_NAME_C = decodeString("");
    private static final String KEY_NAME_D = decodeString("");
    private static final String KEY_NAME_E = decodeString("");

    public static PrefsStore getInstance() {

        return InstanceHolder.getInstance();
    }

    public void setToken(String token) {
        if (editor != null && mPrefs != null) {
            editor.putString(decodeString(""), token);
        }
    }


    public String getDecryptedToken() {
        if (editor != null && mPrefs != null) {
            String token = mPrefs.getString(decodeString(""), null);
            if (!StringUtils.isEmpty(token) && !token.startsWith(decodeString(""))) {
                return CryptoUtil.decryptAes(token, decodeString(""), 
                    decodeString(""), 
                    decodeString(""));
            }
            return token;
        }
        return null;
    }

    public String getToken() {
        if (editor != null && mPrefs != null) {
            return mPrefs.getString(decodeString(""), null);
        }
        return null;
    }

    public void setUserId(String userId) {
        if (editor != null && mPrefs != null) {
            editor.putString(decodeString(""), userId);
        }
    }

    public String getUserId() {
        if (editor != null && mPrefs != null) {
            return mPrefs.getString(decodeString(""), null);
        }
        return null;
    }

    public void setUserName(String userName) {
        if (editor != null && mPrefs != null) {
            editor.putString(decodeString(""), userName);
        }
    }

    public String getRegion() {
        if (editor != null && mPrefs != null) {
            return mPrefs.getString(decodeString(""), null);
        }
        return null;
    }

    public void setEncryptedValue(String value) {
        if (editor != null && mPrefs != null) {
            if (!StringUtils.isEmpty(value) && value.startsWith(decodeString(""))) {
                String encryptedValue = CryptoUtil.encryptAes(value, 
                    decodeString(""), 
                    decodeString(""), 
                    decodeString(""), false);
                if (!StringUtils.isEmpty(encryptedValue)) {
                    editor.putString(decodeString(""), encryptedValue);
                } else {
                    editor.putString(decodeString(""), value);
                }
            } else {
                editor.putString(decodeString(""), value);
            }
        }
    }


    public void init(Context context) {
        if (context == null) {
            return;
        }
        String fileName = new StringBuilder().insert(0, context.getApplicationContext().getPackageName()).append(decodeString("")).append(decodeString("")).toString();
        mPrefs = context.getSharedPreferences(fileName, 0);
        editor = mPrefs.edit();
    }

    public void commit() {
        if (editor != null && mPrefs != null) {
            editor.apply();
        }
    }
}
