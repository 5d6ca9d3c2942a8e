/*
 * Callback through which a biometric popup reports its result string together with the parsed
 * BiometricResult.
 */
package com.fenretec.common.biometric;

public interface BiometricPopupListener {
    void bioOpenPopup(String result, BiometricResult obj);
}
