package com.fenretec.common.biometric;

import android.view.View;

/**
 * 생체 인증 추상
 */
public abstract class BiometricAuthenticator {

    /**==============================================================
     * constant
     * ============================================================== */
    //request code
    public static final int REQUEST_BIOMETRIC = 10001;
    /**
     * Request codes, errors and guide ids are compared by value, so changing them changes stored
     * and passed meanings.
     */
    public static final int REQUEST_BIOMETRIC_LOGIN_PAGE = 10002;

    /**
     * Used with the system help text as the message; the other failure codes pass an empty
     * message.
     */
    public static final int ERROR_CODE_HELP = 20000;
    public static final int ERROR_CODE_FAILED = 20001;            //인식중 실패
    public static final int ERROR_CODE_TIMEOUT = 20002;        //인증 시간 초과
    public static final int ERROR_CODE_LOCKOUT = 20003;        //인증 시도 횟수 초과
    public static final int REQUEST_CODE_SAMSUNGPASS = 20004;

    /**
     * Written to preferences after a guide is shown; getPassState in FingerprintAuthenticator also
     * returns -1.
     */
    public static final int BIOMETRIC_GUIDE_NONE = -1;				//가이드 없음
    public static final int BIOMETRIC_ANDROID_FINGER = 5;
    /**
     * A stored value of 6 puts BiometricPopupActivity into guide mode.
     */
    public static final int BIOMETRIC_ANDROID_FINGER_GUIDE = 6;

    public static final String BIOMETRIC_ALL_AVAILABLE = "ALL";
    /**
     * The popup uses this as authType for registration and the completion texts.
     */
    public static final String BIOMETRIC_FINGER_AVAILABLE = "FINGERPRINT";
    /**
     * Passed to BiometricFragment as its type when fingerprint is supported.
     */
    public static final String BIOMETRIC_ANDROID_FINGER_AVAILABLE = "FINGER";
    public static final String BIOMETRIC_ALL_UNABAILABLE = "NONE";
    public static final String BIOMETRIC_GUIDE_PAGE = "GUIDE_PAGE";


    /**
     * 인증 설정을 초기화 한다.
     * @param type   생체 인증서 종류
     */
    public abstract void init(String type);

    /**
     * 콜백
     * @param callback AuthCallback
     */
    public abstract void addCallback(BiometricAuthenticator.AuthCallback callback);

    /**
     * 생체 인식 시작
     * param view   view
     */
    public abstract void startAuth(View view);

    /**
     * NOTE : 등록된 인증키가 있는지 확인
     * @param type   생체 인증서 종류

     * @return true : 인증키가 존재함, false : 인증키가 존재하지 않음
     */
    public abstract boolean isRegister(String type);

    /**
     * NOTE : 등록된 인증옵션(등록 유도 여부) 체크
     */
    public abstract int getPassState();

    /**
     * NOTE : Device 단말 지원 확인
     * @param type   생체 인증서 종류

     * @return true : 지원함, false : 지원하지 않음
     */
    public abstract boolean isDetectedDevice(String type);

    /**
     * NOTE : 생체 인식 취소
     */
    public abstract void cancel();

    /**
     * NOTE : 생체 등록 설정 페이지 이동
     */
    public abstract void goSetting();

    /**
     * NOTE : 생체 정보 등록
     */
    public abstract void registerAuthenticator(String type);

    /**
     * NOTE : 생체 정보 type 설정
     */
    public abstract void setType(String type);

    /**
     * NOTE : 인증 결과 콜백
     */
    public interface AuthCallback {
        /**
         * FingerprintAuthenticator calls onStartAuth, onSuccess and onFailed, always with one of
         * the ERROR_CODE_ values.
         */
        void onStartAuth();
        void onSuccess();
        void onPreSuccess();
        void onFailed(int id, String message);
        void hideProgress();
    }

}
