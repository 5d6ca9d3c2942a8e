package com.fenretec.common.biometric;

/**
 * CryptoObject 생성 전에 호출되는 빈 준비 단계
 */
public final class FingerprintSetup {
    /**
     * Has no body; init calls it just before building the CryptoObject.
     */
    public static void prepare()
    {
    }
}
