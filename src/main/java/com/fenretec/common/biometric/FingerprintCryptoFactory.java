/*
 * Wraps a given Cipher in a FingerprintManager.CryptoObject, so a successful fingerprint check
 * unlocks that cipher.
 */
package com.fenretec.common.biometric;

import android.hardware.fingerprint.FingerprintManager;

import javax.crypto.Cipher;

/**
 * {@link FingerprintManager.CryptoObject} 를 생성하기 위한 Factory 클래스
 */
public final class FingerprintCryptoFactory {

    public static FingerprintManager.CryptoObject createCryptoObject(Cipher cipher) {
        return new FingerprintManager.CryptoObject(cipher);
    }
}
