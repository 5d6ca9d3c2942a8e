/*
 * Lets a WebView page drive biometric signing for quick ordering through one shared instance.
 * checkSimpleOrder parses a JSON message with action, callback, popup and debug fields. It
 * dispatches the action, or shows a dialog whose buttons run page JavaScript. Registration creates
 * an EC signing key in the Android Keystore under a UUID alias kept in SharedPreferences; scanning
 * reuses that alias. Both paths open a BiometricPrompt bound to a Signature and report outcomes by
 * calling the page's callback with a JSON object of type, result and count. init must run first;
 * results go to the WebView from the latest checkSimpleOrder call.
 */
package com.fenretec.common.lottewebview.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.google.gson.Gson;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.CommonDialog2;

import java.lang.ref.WeakReference;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.ECGenParameterSpec;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class BiometricForSimpleOrder {
    /**
     * Failed matches allowed before the prompt is cancelled: the third onAuthenticationFailed call
     * cancels it and still reports count "3".
     */
    private static final int LIMIT_ERROR_COUNT = 3;
    /**
     * Keystore alias shared by every caller because it is static; null until init restores a saved
     * UUID or setUUID creates one, and an empty value is what makes scan and getBio report
     * "not_register".
     */
    private static String KEY_NAME = null;
    /**
     * volatile so a fully built instance is seen by other threads after the synchronized creation
     * in sharedManager.
     */
    private static volatile BiometricForSimpleOrder instance;
    /**
     * SharedPreferences key holding the alias UUID.
     */
    private String mPrefUUID = "biometricUUID";
    /**
     * Appended as the last part of the message signed on both register and scan.
     */
    private final String sSIGNATURE_NUMBER = "5712315";
    private BiometricPrompt mBiometricPrompt;
    private Context mContext;
    private AppCompatActivity mActivity;
    private SharedPreferences mSharedP = null;
    /**
     * Failed-match counter reported as "count"; it is reset to zero only when a match succeeds
     * with a signature present.
     */
    private int mLimitErrCount = 0;
    private Handler mHandler;
    /**
     * Bytes fed to the Signature after a successful match; set by registerBiometric or
     * scanBiometric before the prompt opens.
     */
    private String mToBeSignedMessage;
    private String TAG = getClass().getCanonicalName();
    /**
     * Holds "dimmOn", "dimmOff" or null; cleared at the start of both checkSimpleOrder and
     * simpleOrderAction and read through isDimmSCheme.
     */
    private String mDimmState = null;
    /**
     * Target of every callScript call; replaced on each checkSimpleOrder call.
     */
    private WebView mWebview;
    private WeakReference<Context> contextRef;

    /**
     * Creates the instance on the first call; synchronized so two threads calling at once still
     * get the same object.
     */
    public static synchronized BiometricForSimpleOrder sharedManager() {
        if (instance == null) {
            instance = new BiometricForSimpleOrder();
        }
        return instance;
    }

    /**
     * Opens the system security settings screen; used by the "goSetting" action.
     */
    public static void launchPermissionSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * Returns "" when no UUID is stored; mSharedP is only set in init, so this needs init to have
     * run.
     */
    private String getUUID() {
        return mSharedP.getString(mPrefUUID, "");
    }

    /**
     * Copies a stored UUID into KEY_NAME, and leaves KEY_NAME unchanged when none is stored; the
     * parameter is not read.
     */
    private void setInitUUID(String keyName) {
        String uuid = getUUID();

        if (TextUtils.isEmpty(uuid)) {
            return;
        } else {
            KEY_NAME = uuid;
        }

    }

    /**
     * Reuses the stored UUID or makes a random one, makes it the alias, and writes it with commit
     * so it is on disk before the key is generated under it.
     */
    private void setUUID(String keyName) {
        SharedPreferences.Editor editor;
        String uuid = getUUID();

        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }

        KEY_NAME = uuid;

        editor = mSharedP.edit();
        editor.putString(mPrefUUID, uuid);
        editor.commit();

        editor = mSharedP.edit();
        editor.commit();

    }

    /**
     * Creates a P-256 ECDSA key pair in AndroidKeyStore under keyName for signing only; because
     * user authentication is required, the private key can sign only through a Signature unlocked
     * by the BiometricPrompt.
     */
    @TargetApi(23)
    private KeyPair generateKeyPair(String keyName, boolean invalidatedByBiometricEnrollment) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName,
                KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256,
                        KeyProperties.DIGEST_SHA384,
                        KeyProperties.DIGEST_SHA512)
                // Require the user to authenticate with a biometric to authorize every use of the key
                .setUserAuthenticationRequired(true);
        // Generated keys will be invalidated if the biometric templates are added more to user device
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The flag exists only from API 24; registerBiometric passes true, so enrolling a new
            // biometric later invalidates this key.
            builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment);
        }
        generator.initialize(builder.build());
        return generator.generateKeyPair();
    }

    /**
     * AndroidKeyStore loads with a null parameter and needs no stream; a null return for a missing
     * alias makes initSignature return null, and the prompt is then never shown.
     */
    @Nullable
    private KeyPair getKeyPair(String keyName) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (keyStore.containsAlias(keyName)) {
            // Get public key
            PublicKey publicKey = keyStore.getCertificate(keyName).getPublicKey();
            // Get private key
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyName, null);
            // Return a key pair
            return new KeyPair(publicKey, privateKey);
        }
        return null;
    }

    /**
     * Prepares SHA256withECDSA on the private key; initSign succeeds now, but signing waits until
     * the prompt unlocks the key, and keystore errors propagate to the caller.
     */
    @Nullable
    private Signature initSignature(String keyName) throws Exception {
        KeyPair keyPair = getKeyPair(keyName);
        if (keyPair != null) {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(keyPair.getPrivate());
            return signature;
        }
        return null;
    }

    /**
     * A new executor per prompt; it posts callbacks to the main looper so they run on the UI
     * thread.
     */
    private Executor getMainThreadExecutor() {
        return new MainThreadExecutor();
    }

    /**
     * Builds a callback that reports every outcome to the page function named by script.
     */
    private BiometricPrompt.AuthenticationCallback getAuthenticationCallback(String script) {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Lockout reports "lock_screen" with the current count; the negative button
                // reports "cancel" with "0"; any other error code sends nothing to the page.
                if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
                    callScriptScanResult(script, "finger", "lock_screen", mLimitErrCount + "");
                } else if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    callScriptScanResult(script, "finger", "cancel", "0");
                }

            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // Each non-matching biometric counts: on the third, 3 >= 3 cancels the prompt, and
                // "fail" is still reported with count "3".
                mLimitErrCount++;

                if ((mLimitErrCount >= LIMIT_ERROR_COUNT) && (mBiometricPrompt != null)) {
                    mBiometricPrompt.cancelAuthentication();
                }

                callScriptScanResult(script, "finger", "fail", mLimitErrCount + "");

            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                // Callback from `BiometricPrompt` when the authentication was successful
                if (result.getCryptoObject() == null || result.getCryptoObject().getSignature() == null) {
                    callScriptScanResult(script, "finger", "fail", mLimitErrCount + "");
                    return;
                }

                try {
                    // Reset before signing so that a success reports count "0".
                    mLimitErrCount = 0;
                    Signature signature = result.getCryptoObject().getSignature();
                    // Signing the message with the unlocked key is the actual check; a
                    // SignatureException is reported as "authentication_fail" instead of
                    // "success".
                    signature.update(mToBeSignedMessage.getBytes());
                    Base64.encodeToString(signature.sign(), Base64.URL_SAFE);
                    callScriptScanResult(script, "finger", "success", mLimitErrCount + "");

                } catch (SignatureException e) {
                    callScriptScanResult(script, "finger", "authentication_fail", mLimitErrCount + "");
                }
            }
        };
    }

    /**
     * Returns a BiometricManager status code: BIOMETRIC_SUCCESS when a strong-class biometric is
     * enrolled and usable, otherwise an error code that getBioType maps to a name.
     */
    private int canAuthenticateWithStrongBiometrics() {
        return BiometricManager.from(mContext).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    /**
     * Each call replaces mBiometricPrompt, the instance that onAuthenticationFailed cancels; the
     * negative button text is required because only BIOMETRIC_STRONG is allowed, and confirmation
     * is off so a passive match completes without an extra tap.
     */
    private void showBiometricPrompt(Signature signature, String script) {
        BiometricPrompt.AuthenticationCallback authenticationCallback = getAuthenticationCallback(script);

        mBiometricPrompt = new BiometricPrompt(mActivity, getMainThreadExecutor(), authenticationCallback);
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setDescription("생체인증을 진행해주세요.")
                .setTitle("예시몰")
                .setSubtitle("생체인증")
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setNegativeButtonText("취소")
                .setConfirmationRequired(false)
                .build();

        if (signature != null) {
            Logger.info(TAG, "Show biometric prompt");
            mBiometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
        } //signature 값이 null이고 UUID가 없으면 인증 실패 이벤트 발생
        else if (TextUtils.isEmpty(getUUID())) {
            callScriptScanResult(script, "finger", "authentication_fail", mLimitErrCount + "");
        }
    }

    /**
     * Executor that hands each callback to the main thread through one Handler.
     */
    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable r) {
            handler.post(r);
        }
    }

    /**
     * Must run before any other instance method: it stores the context and activity, opens the
     * "bioprompt" preferences and restores any saved alias; it returns early only when context is
     * null.
     */
    public void init(Context context, AppCompatActivity activity) {
        this.contextRef = new WeakReference<>(context);
        if (contextRef.get() == null)
            return;
        this.mContext = context;
        this.mActivity = activity;
        this.mHandler = new Handler(mContext.getMainLooper());
        this.mSharedP = mContext.getSharedPreferences("bioprompt", Context.MODE_PRIVATE);
        setInitUUID(KEY_NAME);
    }

    /**
     * Expects result to be a JSON string; a failed cast or parse is logged. For example,
     * {"action":"scan","callback":"onScan"} runs scanBiometric("onScan"). A non-empty debug field
     * is run as script, and the action and popup are then skipped. One message can carry both an
     * action and a popup.
     */
    public void checkSimpleOrder(Object result, WebView webview) {
        mDimmState = null;
        mWebview = webview;
        try {
            String json = (String) result;
            JSONObject actionJson = new JSONObject(json);

            String action = actionJson.isNull("action") ? "" : actionJson.getString("action");
            String callback = actionJson.isNull("callback") ? "" : actionJson.getString("callback");
            String popupJson = actionJson.isNull("popup") ? "" : actionJson.getString("popup");
            String debugMessage = actionJson.isNull("debug") ? "" : actionJson.getString("debug");
            if (!TextUtils.isEmpty(debugMessage)) {
                WebManager.sharedManager().callScript("javascript:" + debugMessage, this.mWebview);
                return;
            }

            if (!TextUtils.isEmpty(action)) {
                try {
                    simpleOrderAction(action, callback);
                } catch (Exception e) {
                    Logger.info(TAG, e.toString());
                }
            }

            if (!TextUtils.isEmpty(popupJson)) {
                Gson gson = new Gson();
                BiometricPopBean popup = gson.fromJson(popupJson, BiometricPopBean.class);

                if (popup != null) {
                    // onClickPositive reads btn1 without a null check; the listener is given to
                    // the dialog only when btn1 and its msg are present.
                    CommonDialog2.OnDialogClickListener dialogClickListener = new CommonDialog2.OnDialogClickListener() {
                        @Override
                        public void onClickNegative() {

                            if (popup.getBtn2() != null) {
                                if (!TextUtils.isEmpty(popup.getBtn2().getCallback())) {
                                    WebManager.sharedManager().callScript("javascript:" + popup.getBtn2().getCallback(), mWebview);
                                }
                            }

                        }


                        @Override
                        public void onClickPositive() {
                            WebManager.sharedManager().callScript("javascript:" + popup.getBtn1().getCallback(), mWebview);
                        }
                    };

                    CommonDialog2 dialog = new CommonDialog2(mContext);
                    // Title and content are joined by a newline, and the content is left off when
                    // empty; a null title prints as "null" by string concatenation.
                    dialog.setCustomTitle(popup.getTitle() + (!TextUtils.isEmpty(popup.getContent()) ? "\n" + popup.getContent() : ""));

                    if (popup.getBtn1() != null) {
                        if (!TextUtils.isEmpty(popup.getBtn1().getMsg())) {
                            dialog.setConfirmButton(popup.getBtn1().getMsg(), dialogClickListener);
                        }
                    }

                    if (popup.getBtn2() != null) {
                        if (!TextUtils.isEmpty(popup.getBtn2().getMsg())) {
                            dialog.setCancelButton(popup.getBtn2().getMsg());
                        }
                    }

                    dialog.show();
                }
            }
        } catch (Exception e) {
            Logger.info(TAG, e.toString());
        }
    }

    /**
     * Returns the last dimm action, or null once a later message carried no dimm action.
     */
    public String isDimmSCheme() {
        return mDimmState;
    }

    /**
     * Both hardware error codes map to "no_device" and none-enrolled maps to "refuse_fail";
     * BIOMETRIC_SUCCESS and every other code map to "finger".
     */
    private String getBioType(int type) {
        String strType = "finger";

        switch (type) {
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                strType = "no_device";
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                strType = "refuse_fail";
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                strType = "no_device";
                break;
            default:
                strType = "finger";
                break;
        }

        return strType;
    }

    private void setJsonArg(JSONObject jsonArg, String key, String val) {
        try {
            jsonArg.put(key, val);
        } catch (Exception e) {
            Logger.info(TAG, e.toString());
        }
    }

    /**
     * Stores the mapped type name, not the numeric code.
     */
    private void setJsonArg(JSONObject jsonArg, String key, int val) {
        try {
            jsonArg.put(key, getBioType(val));
        } catch (Exception e) {
            Logger.info(TAG, e.toString());
        }
    }

    /**
     * Registration first ensures an alias exists through setUUID, which keeps any stored UUID, and
     * then generates a key under it; scanning uses the current alias.
     */
    private void executeScan(boolean isRegister, String script) {
        if (isRegister) {
            mSharedP.edit().putString(mPrefUUID, "");
            setUUID(KEY_NAME);
            registerBiometric(script);
        } else
            scanBiometric(script);
    }

    /**
     * If strong biometrics are ready, it generates the key, builds the message and opens the
     * prompt. If generation throws, signature stays null and the prompt is skipped. Otherwise the
     * page gets only the mapped type; for example, no hardware gives
     * javascript:onReg({"type":"no_device"}).
     */
    public void registerBiometric(String script) {
        int canAuthenticate = canAuthenticateWithStrongBiometrics();
        String scriptResult = "";
        if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
            KeyPair keyPair = null;
            Signature signature = null;

            try {
                // Generate a key pair
                keyPair = generateKeyPair(KEY_NAME, true);
                // Without NO_WRAP, Base64 output carries line breaks, and these become part of the
                // signed message.
                String publicKey = Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.URL_SAFE);
                // Message layout is publicKey:alias:number; scanning signs only alias:number.
                mToBeSignedMessage = publicKey + ":" + KEY_NAME + ":" + sSIGNATURE_NUMBER;
                signature = initSignature(KEY_NAME);
            } catch (Exception e) {
                Logger.info(TAG, "Try registration " + e.toString());
            }

            showBiometricPrompt(signature, script);
        } else {
            int errorType = canAuthenticateWithStrongBiometrics();
            scriptResult = "javascript:" + script;

            JSONObject jsonArg = new JSONObject();

            scriptResult += "(";
            try {
                setJsonArg(jsonArg, "type", errorType);
                scriptResult += jsonArg.toString();
            } catch (Exception e) {
                ;
            }

            scriptResult += ")";
            WebManager.sharedManager().callScript(scriptResult, mWebview);
        }
    }

    /**
     * Reports "not_register" with count "0" when no alias exists. When biometrics are unavailable,
     * the mapped code goes in result while type stays "finger", e.g.
     * {"type":"finger","result":"refuse_fail","count":"0"}. If preparing the signature throws, it
     * reports "authentication_fail" and still calls showBiometricPrompt with a null signature.
     */
    public void scanBiometric(String script) {
        int canAuthenticate = canAuthenticateWithStrongBiometrics();
        boolean isAuthenticated = (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS);

        if (isAuthenticated) {
            Logger.info(TAG, "Try authentication");
            if (TextUtils.isEmpty(KEY_NAME)) {
                callScriptScanResult(script, "finger", "not_register", "0");
            } else {
                Signature signature = null;
                try {
                    mToBeSignedMessage = KEY_NAME + ":" + sSIGNATURE_NUMBER;
                    signature = initSignature(KEY_NAME);
                } catch (Exception e) {
                    if (!TextUtils.isEmpty(script)) {
                        callScriptScanResult(script, "finger", "authentication_fail", mLimitErrCount + "");

                    }
                }
                showBiometricPrompt(signature, script);
            }
        } else {
            if (!TextUtils.isEmpty(script)) {
                callScriptScanResult(script, "finger", getBioType(canAuthenticate), mLimitErrCount + "");
            }
        }
    }

    /**
     * Pairs params with type, result and count by position, so ("onScan","finger","fail","2")
     * becomes javascript:onScan({"type":"finger","result":"fail","count":"2"}). A fourth param
     * would throw ArrayIndexOutOfBoundsException inside the try; it is logged and dropped.
     */
    private void callScriptScanResult(String script, String... params) {

        if ((params == null) || (params.length <= 0)) {
            return;
        }

        String scriptResult = "";
        scriptResult = "javascript:";

        String[] nameArray = {"type", "result", "count"};
        scriptResult += script + "(";
        JSONObject jsonArg = new JSONObject();
        int paramsIndex = 0;
        for (String strVal : params) {
            try {
                jsonArg.put(nameArray[paramsIndex++], strVal);
            } catch (Exception e) {
                Logger.info(TAG, e.toString());
            }
        }
        scriptResult += jsonArg.toString();
        scriptResult += ")";

        WebManager.sharedManager().callScript(scriptResult, mWebview);
    }

    /**
     * Dispatches one action by exact name, and unknown names do nothing. For "getBio", the page
     * gets the mapped type plus result "not_register" when no alias exists, e.g.
     * javascript:cb({"type":"finger","result":"not_register"}).
     */
    private void simpleOrderAction(String action, String script) {
        mDimmState = null;

        if ("getBio".equals(action)) {
            int errorType = canAuthenticateWithStrongBiometrics();
            String scriptResult = "";

            scriptResult = "javascript:" + script;

            JSONObject jsonArg = new JSONObject();

            scriptResult += "(";
            try {

                setJsonArg(jsonArg, "type", errorType);

                if (TextUtils.isEmpty(KEY_NAME))
                    setJsonArg(jsonArg, "result", "not_register");
                scriptResult += jsonArg.toString();
            } catch (Exception e) {
                ;
            }

            scriptResult += ")";
            WebManager.sharedManager().callScript(scriptResult, mWebview);

        } else if ("scan".equals(action)) {
            executeScan(false, script);
        } else if ("register".equals(action)) {
            executeScan(true, script);
        } else if ("goSetting".equals(action)) {
            // Opens settings only while the activity is set and not finishing.
            if (mActivity != null) {
                if (!mActivity.isFinishing()) {
                    launchPermissionSettings(mActivity);
                }
            }
        } else if ("dimmOn".equals(action)) {
            mDimmState = "dimmOn";
        } else if ("dimmOff".equals(action)) {
            mDimmState = "dimmOff";
        }
    }

}
