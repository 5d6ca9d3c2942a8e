/*
 * Receives the SMS Retriever broadcast from Google Play services and turns its status extra into
 * one of three calls on a single listener: the message text on success, a timeout notice, or the
 * raw Status for any other code. The listener is attached after construction through
 * setOnSmsReceiveListener, and until then broadcasts are only logged. A null context or intent, or
 * any other action, is ignored.
 */
package com.fenretec.common.util.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.fenretec.common.util.Logger;

public class MySMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * Log tag taken from the runtime class name.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Only one listener is kept, and each call to setOnSmsReceiveListener replaces the last one.
     */
    private SmsListener listener;

    public MySMSBroadcastReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(tag, "onReceive() intent = " + intent);
        if (context == null || intent == null) {
            return;
        }

        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();

            // The Status extra carries the retriever outcome, and its code picks the branch below.
            Status smsRetrieverStatus = (Status) bundle.get(SmsRetriever.EXTRA_STATUS);
            Logger.d(tag, "SmsRetriever status = " + smsRetrieverStatus);

            switch (smsRetrieverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    Logger.d(tag, "CommonStatusCodes.SUCCESS");
                    // On success the SMS text is read from the message extra and passed to the
                    // listener without any checks.
                    String message = (String) bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    if (listener != null) {
                        listener.OnSmsReceived(message);
                    }
                    break;
                case CommonStatusCodes.TIMEOUT:
                    Logger.e(tag, "CommonStatusCodes.TIMEOUT");
                    if (listener != null) {
                        listener.OnSmsTimedOut();
                    }
                    break;
                // Any code other than SUCCESS or TIMEOUT is forwarded unchanged, so the listener
                // sees Play services' own status.
                default:
                    Logger.e(tag, "Error!! Status= " + smsRetrieverStatus);
                    if (listener != null) {
                        listener.OnSmsError(smsRetrieverStatus);
                    }
                    break;
            }
        }
    }

    public void setOnSmsReceiveListener(SmsListener smsListener) {
        listener = smsListener;
    }

    /**
     * Package-private, so only classes in this package, such as SmsOtpRetriever, can implement it.
     */
    interface SmsListener {
        void OnSmsReceived(String message);
        void OnSmsTimedOut();
        void OnSmsError(Status status);
    }
}
