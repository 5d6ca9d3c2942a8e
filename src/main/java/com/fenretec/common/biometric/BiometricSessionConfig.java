package com.fenretec.common.biometric;

/**
 * Holds session values for the biometric SDK. Only APP_ID and VERSION are static.
 */
public class BiometricSessionConfig {
    /**
     * NOTE : AOA 적용을 위한 APP ID 등록
     */
    public static String APP_ID = "YOUR_APP_ID";

    private static final String VERSION = "1.0.0";

    /**
     * NOTE : 세션 키
     */
    private String sessionKey;

    /*
     * NOTE : 등록한 디바이스 이름
     */
    private String deviceName;

    /**
     * NOTE : 등록한 디바이스 아이디
     */
    private String deviceId;

    /**
     * NOTE : 사용자 식별 아이디
     */
    private String userId;

    /**
     * NOTE : 현재 세션 측의 URL
     */
    private String url = "";

    /**
     * Package-private, so only classes in this package create it.
     */
    BiometricSessionConfig() {}

    /**
     * NOTE : APP ID
     * @return APP ID
     */
    static String getAppId(){
        return APP_ID;
    }

    /**
     * NOTE : SDK 버전
     * @return SDK 버전
     */
    static String getVersion(){
        return VERSION;
    }

    /**
     * NOTE : 세션키 반환
     * @return 세션키
     */
    String getSessionKey(){
        return sessionKey;
    }

    /**
     * NOTE : 디바이스명 반환
     * @return 디바이스명
     */
    String getDeviceName(){
        return deviceName;
    }

    /**
     * NOTE : 디바이스 ID 반환
     * @return 디바이스 ID
     */
    String getDeviceId(){
        return deviceId;
    }

    /**
     * NOTE: 사용자 ID 반환
     * @return 사용자 ID
     */
    String getUserId(){
        return userId;
    }

    /**
     * NOTE: 요청 URL 반환
     * @return URL
     */
    String getUrl(){
        return url;
    }

    /**
     * NOTE: 세션키를 설정한다.
     * @param sessionKey 세션 키
     */
    void setSessionKey(String sessionKey){
        this.sessionKey = sessionKey;
    }

    /**
     * NOTE: 디바이스명을 설정한다.
     * @param deviceName 디바이스명
     */
    void setDeviceName(String deviceName){
        this.deviceName = deviceName;
    }

    /**
     * NOTE: 디바이스 ID 를 설정한다.
     * @param deviceId 디바이스 ID
     */
    void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }

    /**
     * NOTE: 사용자 ID 를 설정한다.
     * @param userId 사용자 ID
     */
    void setUserId(String userId){
        this.userId = userId;
    }

    /**
     * NOTE: 요청 URL 를 설정한다.
     */
    void setUrl(String url){  this.url = url;  }
}
