/*
 * Bridges fingerprint authentication between the device and a WebView page through one shared
 * instance, which sharedManager creates and returns. That instance keeps a weak reference to the
 * latest Context, an AppPreferences store and a BiometricAuthenticator, and it caches device
 * availability as "FINGERPRINT" or "NONE". Results the page sends back, as a BiometricResult or as
 * JSON, update the stored fingerprint flag, member number and login ID. requestBiometricToWeb
 * reports state back by calling a JavaScript function with a JSON object argument. sharedManager
 * must run first, because the constructor and most methods read contextRef.
 */
package com.fenretec.common.biometric;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.util.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import res.AppResources;

public class BiometricManager {
    /**
     * JavaScript function names that requestBiometricToWeb calls for viewId 10002 and 10001
     * respectively.
     */
    public final static String   LOGIN_ENTER_FUNCTION = "fnBioMetricAuthCallBack";
    public final static String   LOGIN_FUNTION        = "fnGoLoginCallBack";

    /**
     * Replaced on every sharedManager call, so lookups always use the most recently supplied
     * Context.
     */
    private static WeakReference<Context>           contextRef;
    /**
     * volatile so the double-checked locking in sharedManager publishes a fully constructed
     * instance.
     */
    private static volatile BiometricManager        instance   = null;
    private        BiometricAuthenticator           biometricHelper;
    private String userAgent;
    private String url;
    private final String            logTag     = this.getClass().getSimpleName();
    /**
     * Set through getBiometric and sent as "biometric" in the viewId 10001 payload.
     */
    private String biometricValue;
    private AppPreferences          settings;
    private String                  fingerPrintNote;
    /**
     * Cached result of getBioMetricAvailable; each reader fills it lazily when null.
     */
    private String                  availability;
    /**
     * Written only by getBioMetricAvailable, so it reflects the latest availability check.
     */
    boolean hasFingerPrint = false;

    public BiometricManager() {
        init();
    }

    /**
     * Does nothing when init has not created an authenticator.
     */
    public void addCallback(BiometricAuthenticator.AuthCallback callback) {
        if (biometricHelper != null) {
            biometricHelper.addCallback(callback);
        }
    }


    /**
     * 기기에 지문인식 기능을 사용할 수 있는지 조사한다.(지문인식만 가능하다.)
     * @return - "FINGERPRINT"             - 지문 기능 사용 가능
     *         - "NONE"                    - 지문 기능 사용 불가능
     */
    public String getBioMetricAvailable() {
        if (Build.VERSION.SDK_INT < 23) {
            return "NONE";
        }

        try {
            if (biometricHelper != null) {
                // When there is no authenticator, hasFingerPrint keeps its previous value.
                hasFingerPrint  = biometricHelper.isDetectedDevice("FINGER");
            }

            if (hasFingerPrint) {
                return "FINGERPRINT";
            }

            return "NONE";
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
            return "NONE";
        }
    }


    /**
     * A null argument keeps the earlier value; the returned authenticator may be null.
     */
    public BiometricAuthenticator getBiometric(String biometricValue) {
        if (biometricValue != null) {
            this.biometricValue = biometricValue;
        }
        return biometricHelper;
    }

    /**
     * Brings the stored flag in line with enrolment, then returns {"FINGERPRINT": flag}, or {}
     * when there is no fingerprint hardware. The two try blocks let a failed sync still return the
     * stored flag.
     */
    public JSONObject getBiometricJsonObject() {
        JSONObject result = new JSONObject();
        try {
            if (hasFingerPrint) updateFingerPrintFlag("FINGER");
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
        try {
            String fingerprint = settings.getBiometricFingerPrintFlag();
            if (hasFingerPrint) result.put("FINGERPRINT", fingerprint);
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
        return result;
    }

    /**
     * Biometric 정보를 JSON 형식으로 생성하여 반환한다.
     * @param viewId - 10001 : webview 호출 함수의 파라미터 값 설정
     *                 10002 : 로그인 완료 후 webview 함수의 값 설정
     * @return JSON Object String
     */
    public String getBiometricValues(int viewId) {
        JSONObject result = new JSONObject();
        try {
            // 10001 builds {"os":"ANDROID","mbrno":...,"biometric":...}; any other id builds e.g.
            // {"biometric":{"FINGERPRINT":"Y"}} or {}.
            if (viewId == 10001) {
                result.put("os", "ANDROID");
                result.put("mbrno", settings.getMbrno());
                result.put("biometric", biometricValue);
            } else {
                if (availability == null) {
                    availability = getBioMetricAvailable();
                }

                // Compares references. availability only holds literals returned by
                // getBioMetricAvailable, and equal literals share one interned String, so "NONE"
                // fails this test.
                if (availability != "NONE") {
                    result.put("biometric", getBiometricJsonObject());
                }
            }
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
        return result.toString();
    }

    public int getPassState() {
        return -1;
    }

    public String getData(){
        if (availability == null) {
            availability = getBioMetricAvailable();
        }
        return availability;
    }

    public boolean getIsFingerPrint() {
        return hasFingerPrint;
    }

    public boolean getIsIris() {
        return false;
    }

    public boolean getIsFingerPrintSamsung() {
        return false;
    }

    public String getLoginID() {
        return settings.getLoginid();
    }

    /**
     * "FINGER" needs three things: the stored flag is "Y", the hardware was detected, and the
     * authenticator reports an enrolment. Otherwise the caller is sent to "GUIDE_PAGE".
     */
    public String getSetting() {
        if (isFingerPrintEnabled() && hasFingerPrint) {
            if (isRegistered("FINGER")) {
                return "FINGER";
            }
        }

        return "GUIDE_PAGE";
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void init() {
        // Below API 23, settings and biometricHelper stay null, and getBioMetricAvailable reports
        // "NONE" on its own.
        if (Build.VERSION.SDK_INT < 23) return ;

        try {
            if (contextRef.get() == null) {
                return;
            }

            if (settings == null) {
                settings = AppPreferences.getInstance(contextRef.get());
            }

            // On a fresh instance biometricHelper is still null, so this check yields "NONE" and
            // control falls through to create the authenticator; the final recomputation then
            // gives the real answer.
            if (availability == null) {
                availability = getBioMetricAvailable();
            }

            // 이미 사용 가능한 상태면 다시 만들지 않는다.
            if (!availability.equals("NONE")) {
                return ;
            }
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }

        try {
            Logger.i(logTag, "contextRef.get().getPackageName() " + contextRef.get().getPackageName());
            biometricHelper = new FingerprintAuthenticator(contextRef.get());
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }

        // Fetched again because the first try block may have exited before assigning settings.
        settings = AppPreferences.getInstance(contextRef.get());

        // Recomputed now that the authenticator exists, so hasFingerPrint and availability reflect
        // the sensor.
        availability = getBioMetricAvailable();
    }

    private boolean isFingerPrintEnabled() {
        if (contextRef.get() == null) {
            return false;
        }

        if (settings == null) {
            settings = AppPreferences.getInstance(contextRef.get());
        }

        // A missing flag counts as disabled; only "Y" enables.
        return (settings.getBiometricFingerPrintFlag() != null && settings.getBiometricFingerPrintFlag().equals("Y"));
    }

    private boolean isRegistered(String type) {
        // Only the "FINGER" type is checked with the authenticator; anything else is unregistered.
        if (type.equals("FINGER")) {
            if (biometricHelper != null)  return biometricHelper.isRegister(type);
        }

        return false;
    }

    public void loginAfterSetting() {
        settings.getBiometricGuideClose();
        if (availability == null) {
            availability = getBioMetricAvailable();
        }
        // Stores 5 as the guide-close value when fingerprint is usable; setFingerSetting stores 6,
        // and showDialog stops on -1.
        if (availability.equals("FINGERPRINT") && (hasFingerPrint)) {
            settings.setBiometricGuideClose(5);
        }
    }

    public void receivedFingerPrintFromWeb(BiometricResult result) {
        try {
            if (contextRef.get() == null) {
                return;
            }

            String json = new Gson().toJson(result);
            Logger.d(logTag, "receivedFingerPrintFromWeb json = " + json);

            // Clears the bind state before any field of the result is applied.
            AppPreferences.getInstance(contextRef.get()).setBindState(false);

            // Flag "F" means no enrolment, so the user is shown the guide to device settings.
            if (!TextUtils.isEmpty(result.flag) && result.flag.equals("F")) {
                showSettingGuideDialog(contextRef.get(), result.biometric);
            }

            // The flag is stored only for the fingerprint type. Empty mbrno or loginid values
            // below leave the stored ones untouched.
            if (!TextUtils.isEmpty(result.biometric) && result.biometric.equals("FINGERPRINT")) {
                AppPreferences.getInstance(contextRef.get()).setBiometricFingerPrintFlag(result.flag);
            }

            if (!TextUtils.isEmpty(result.mbrno)) {
                AppPreferences.getInstance(contextRef.get()).setMbrno(result.mbrno);
            }

            if (!TextUtils.isEmpty(result.loginid)) {
                AppPreferences.getInstance(contextRef.get()).setLoginId(result.loginid);
            }
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
    }

    public void receivedFromWebAuth(String json, BiometricPopupListener listener) {
        try {
            if (contextRef.get() == null) {
                return;
            }

            // If flag or biometric is absent, the dereferences below throw and the catch logs it.
            BiometricResult result = new Gson().fromJson(json, BiometricResult.class);

            if (result.flag.equals("F")) {
                showSettingGuideDialog(contextRef.get(), result.biometric);
            } else if (result.flag.equals("Y")) {
                if (result.biometric.equals("FINGERPRINT")) {
                    // getIsFingerPrintSamsung always returns false, so this reduces to whether
                    // fingerprint hardware was detected.
                    if (!sharedManager(contextRef.get()).getIsFingerPrintSamsung() && sharedManager(contextRef.get()).getIsFingerPrint()) {
                        AppPreferences.getInstance(contextRef.get()).setMbrno(result.mbrno);
                        AppPreferences.getInstance(contextRef.get()).setLoginId(result.loginid);
                        AppPreferences.getInstance(contextRef.get()).setBiometricFingerPrintFlag(result.flag);
                    }
                }
            } else if (result.flag.equals("N")) {
                if (result.biometric.equals("FINGERPRINT")) {
                    AppPreferences.getInstance(contextRef.get()).setBiometricFingerPrintFlag(result.flag);
                }
            }
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
    }

    /**
     * For example, viewId 10001 evaluates javascript:fnGoLoginCallBack({...}). Any id other than
     * 10001 or 10002 leaves the function name empty, and the JSON object is passed directly as the
     * script argument.
     */
    public void requestBiometricToWeb(WebView view, int viewId) {
        if (view == null) return ;

        try {
            String jsonData = getBiometricValues(viewId);

            String functionName = "";
            if (viewId == 10001) {
                functionName = LOGIN_FUNTION;
            }

            if (viewId == 10002) {
                functionName = LOGIN_ENTER_FUNCTION;
            }

            Logger.i(logTag, "requestPermissionToWeb : javascript:"+ functionName +"(" + jsonData + ")");

            view.evaluateJavascript("javascript:"+ functionName +"(" + jsonData + ")", null);
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
    }

    /**
     * Sets contextRef before construction because the constructor's init reads it.
     */
    public static BiometricManager sharedManager(Context context) {
        contextRef = new WeakReference<>(context);

        if (instance == null) {
            synchronized (BiometricManager.class) {
                if (instance == null) {
                    instance = new BiometricManager();
                }
            }
        }

        return instance;
    }

    /**
     * Records 6 as the guide-close value, then opens the device's fingerprint settings.
     */
    public void setFingerSetting() {
        settings.setBiometricGuideClose(6);
        biometricHelper.goSetting();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void showDialog() {
        try {
            if (contextRef.get() == null) {
                return;
            }

            // A guide-close value of -1 suppresses the popup entirely.
            if (settings.getBiometricGuideClose() == -1) {
                return;
            }

            if (availability == null) {
                availability = getBioMetricAvailable();
            }

            // Opens BiometricPopupActivity only when fingerprint is not yet enabled ("Y") and the
            // device supports it.
            if (!AppPreferences.getInstance(contextRef.get()).getBiometricFingerPrintFlag().equals("Y")) {
                if (!availability.equals("NONE")) {
                    Intent intent = new Intent(contextRef.get(), BiometricPopupActivity.class);
                    contextRef.get().startActivity(intent);
                }
            } else {
                return ;
            }
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
    }

    public void showSettingGuideDialog(Context context, final String biometric) {
        try {
            if (contextRef.get() == null) return ;

            String prefix = "";

            // The prefix becomes part of the dialog text, e.g. "지문 " for fingerprint; other types
            // get none.
            if (biometric.equals("FINGERPRINT")) {
                prefix = "지문 ";
            }

            sharedManager(contextRef.get()).getPassState();

            final BiometricPopupDialog dialog = new BiometricPopupDialog(contextRef.get(), 30005, prefix, "");
            // Not cancelable, so only the buttons wired below can close it.
            dialog.setCancelable(false);
            dialog.show();

            // Hidden in its own try so that a missing view does not stop the button listeners from
            // being attached.
            try {
                dialog.findViewById(AppResources.ViewIds.spass_icon_container).setVisibility(View.GONE);
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }

            dialog.findViewById(AppResources.ViewIds.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    biometricHelper.goSetting();
                }
            });

            dialog.findViewById(AppResources.ViewIds.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.findViewById(AppResources.ViewIds.biometric_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens settings only when the hardware was detected; finally always
                        // dismisses the dialog, even on failure.
                        if (biometric.equals("FINGERPRINT") && hasFingerPrint) {
                                biometricHelper.goSetting();
                        }
                    } catch (Exception e) {
                        Logger.e(logTag, e.getMessage());
                    } finally {
                        dialog.dismiss();
                    }
                }
            });

            dialog.findViewById(AppResources.ViewIds.biometric_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
    }

    /**
     * No enrolment stores "F". With an enrolment, a stored "F" becomes "N", so the user must opt
     * in again; "Y" and "N" are kept.
     */
    private void updateFingerPrintFlag(String type) {
        if (!isRegistered(type)) {
            settings.setBiometricFingerPrintFlag("F");
        } else {
            if (settings.getBiometricFingerPrintFlag().equals("F")) {
                settings.setBiometricFingerPrintFlag("N");
            }
        }
    }
}
