/*
 * Callback that receives either the extracted OTP code or a failure status.
 */
package com.fenretec.common.util.sms;

import com.google.android.gms.common.api.Status;

public interface OtpListener {
    void OnOTPReceived(String optCode);
    void OnOTPReceiveFailed(Status status);
}
