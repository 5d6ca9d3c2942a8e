/*
 * Waits for one verification SMS, starting as soon as it is constructed. It registers a
 * MySMSBroadcastReceiver for the SMS Retriever action on the given context and then asks Play
 * services to start the retriever. The receiver calls back into this object. OnSmsReceived checks
 * the message, pulls out six digits and reports them to the OtpListener, while timeouts and errors
 * are reported as failure statuses. Both success and failure reports end in onDestroy, which
 * unregisters the receiver. If the weakly held context is gone or EventUtil.isActive reports it
 * inactive, the callbacks unregister without notifying.
 */
package com.fenretec.common.util.sms;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsOtpRetriever implements MySMSBroadcastReceiver.SmsListener {

    private final String tag = getClass().getSimpleName();

    private final OtpListener otpListener;
    /**
     * A valid message must start with this marker once it has been trimmed.
     */
    private final String smsPrefix = "<#>";

    private MySMSBroadcastReceiver receiver;
    /**
     * Held weakly so that a pending retriever does not keep the context alive, and every callback
     * checks it before doing anything else.
     */
    private WeakReference<Context> contextRef;

    public SmsOtpRetriever(Context context, OtpListener listener) {
        if (context != null) contextRef = new WeakReference<>(context);

        otpListener = listener;

        // Registration and the retriever start both happen here, so callbacks can arrive at any
        // time after construction.
        startSmsRetriever2(context);
    }

    // Returns the first app signature hash, or null if none is available
    private String getAppSignature(Context context) {
        String appSignature = null;

        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(context);
        ArrayList<String> appSignatureList = appSignatureHelper.getAppSignatures();

        if (appSignatureList != null && appSignatureList.size() > 0) {
            appSignature = appSignatureList.get(0);
        }

        return appSignature;
    }

    /**
     * The receiver is registered before the retriever starts so the broadcast cannot be missed. On
     * API 33 and above it is registered as not exported, which keeps other apps from delivering
     * this action to it.
     */
    private void startSmsRetriever2(Context context) {
        try {
            receiver = new MySMSBroadcastReceiver();
            receiver.setOnSmsReceiveListener(SmsOtpRetriever.this);

            IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

            if (context != null) {
                if(Build.VERSION.SDK_INT>=33) {
                    context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, intentFilter);
                }
            }
        }
        catch (Exception e) {
            Logger.e(tag, e.getMessage());
            failWithMessage(e.getMessage());
            return;
        }

        SmsRetrieverClient client = SmsRetriever.getClient(context);
        // A successful start is only logged, and the OTP itself arrives later through the
        // receiver. A failed start is reported as an internal error and unregisters the receiver.
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger.d(tag, "startSmsRetriever onSuccess()");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Logger.d(tag, "startSmsRetriever onFailure()");
                Logger.e(tag, e.getMessage());
                failWithMessage("task OnFailureListener()");
            }
        });
    }

    /**
     * All local validation failures are reported with the same RESULT_INTERNAL_ERROR status, and
     * the text is only logged.
     */
    private void failWithMessage(String message) {
        notifyFailure(message, Status.RESULT_INTERNAL_ERROR);
    }

    /**
     * Notifies the listener and then unregisters, so each failure reported here ends the session.
     */
    private void notifyFailure(String message, Status status) {
        Logger.e(tag, message);
        if (otpListener != null) {
            otpListener.OnOTPReceiveFailed(status);
        }
        onDestroy();
    }

    @Override
    public void OnSmsReceived(String message) {

        // If the host context is gone or inactive, the receiver is unregistered and the listener
        // gets no call.
        if (contextRef == null || contextRef.get() == null
                || !EventUtil.isActive(contextRef.get())) {
            onDestroy();
            return;
        }

        String appSignature = getAppSignature(contextRef.get());
        Logger.d(tag, "OnSmsReceived() message = " + message);
        Logger.d(tag, "OnSmsReceived() hashCode = " + appSignature);

        if (message != null) message = message.trim();

        // The app signature hash is needed to check the message ending, so without it no message
        // can be accepted.
        if (TextUtils.isEmpty(appSignature)) {
            failWithMessage("hashCode is null");
            return;
        }

        // The message must be trimmed, non-empty and start with the prefix, and then end with the
        // app hash. Either failure is reported.
        if (TextUtils.isEmpty(message) || !message.startsWith(smsPrefix)) {
            failWithMessage("Invalid message (prefix) : " + message);
            return;
        }
        else if (!message.endsWith(appSignature)) {
            failWithMessage("Invalid message (should ends with 11 hash codes) : " + message);
            return;
        }

        try {
            // The prefix and hash are removed wherever they appear. For example, "<#> Code 123456
            // HASH" becomes "Code 123456", and the search then returns "123456".
            message = message.replace(smsPrefix, "");
            message = message.replace(appSignature, "");
            message = message.trim();

            // The search is unanchored, so the first six digits in a row win. A run such as
            // "1234567" yields "123456", and "12345" yields nothing.
            Pattern pattern = Pattern.compile("\\d{6}");
            Matcher matcher = pattern.matcher(message);

            String otpCode = null;
            if (matcher.find()) {
                otpCode = matcher.group(0);
            }

            // This fires when no six-digit run was found, because a match always has length 6.
            if (TextUtils.isEmpty(otpCode) || otpCode.length() != 6) {
                failWithMessage("Invalid OTPCode length : " + otpCode + ", len = " + (otpCode != null ? otpCode.length() : 0));
                return;
            }

            // After a successful report the receiver is unregistered and the method returns, which
            // skips the fallback below.
            if (otpListener != null) {
                otpListener.OnOTPReceived(otpCode);
                onDestroy();
                return;
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }

        // This is reached only when the try block threw, or when there is no listener, and with no
        // listener nothing is sent.
        if (otpListener != null) {
            failWithMessage("No case. May be an exception occurred!");
        }
    }

    @Override
    public void OnSmsTimedOut() {
        Logger.e(tag, "--------------------------------");
        Logger.e(tag, "OnSmsTimedOut()");
        Logger.e(tag, "--------------------------------");

        // Uses the same context guard as OnSmsReceived, then reports the failure as
        // RESULT_TIMEOUT.
        if (contextRef == null || contextRef.get() == null
                || !EventUtil.isActive(contextRef.get())) {
            onDestroy();
            return;
        }

        notifyFailure("OnSmsTimedOut()", Status.RESULT_TIMEOUT);
    }

    @Override
    public void OnSmsError(Status statusCode) {
        Logger.e(tag, "--------------------------------");
        Logger.e(tag, "OnSmsError() statusCode = " + statusCode);
        Logger.e(tag, "--------------------------------");

        if (contextRef == null || contextRef.get() == null
                || !EventUtil.isActive(contextRef.get())) {
            onDestroy();
            return;
        }

        // Passes through the Status from Play services unchanged.
        notifyFailure("OnSmsError()", statusCode);
    }

    /**
     * Safe to call repeatedly, because receiver is never cleared and the exception thrown when
     * unregistering a receiver that is no longer registered is caught and logged.
     */
    public void onDestroy() {
        if (receiver != null) {
            try {
                if (contextRef != null && contextRef.get() != null) {
                    contextRef.get().unregisterReceiver(receiver);
                }
            } catch (Exception e) {
                Logger.d(tag, e.getMessage());
            }
        }
    }

}
