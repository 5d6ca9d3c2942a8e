/*
 * Sends a message upstream to Firebase Cloud Messaging built from a Bundle, addressed to the given
 * sender ID. The Bundle gets the app's package name, a device identifier and a connection header,
 * and each of its entries is then copied into the RemoteMessage. The send runs on a background
 * thread so the caller returns at once, and success or failure is only logged.
 */
package com.veltania.pushlib.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.veltania.pushlib.SafeOnLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CCSUtil {
    private static final String TAG = "CCSUtil";
    public static final String PNS_TYPE_RECEIVE = "receive";
    public static final String PNS_TYPE_OPEN    = "open";
    public static final String PNS_TYPE_EVENT   = "event";

    /**
     * synchronized covers only reading the bundle and scheduling the task; each call starts its
     * own single-thread executor, so sends from separate calls may run at the same time and finish
     * in any order.
     */
    public synchronized static void sendUpStream(final Context context, final String mSenderId, final Bundle data) {

       // The message ID and type are read on the calling thread, before the task runs, and are
       // used for setMessageId and for the success and failure log lines.
       final String mMsgId    = data.getString("messageId");
       final String mPnsType  = data.getString("pnsType");

       SafeOnLog.d(TAG,"###############SENDER ID : " + mSenderId);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // These entries are written into the caller's Bundle itself on the worker thread,
                // so the caller should not reuse or change that Bundle after this call.
                data.putString("Spns-Authorization", context.getPackageName());
                String deviceID =  SystemUtil.getDeviceId(context);
                // Falls back to the UUID built by GetDeviceUUID when the raw device ID is null or
                // empty.
                if(TextUtils.isEmpty(deviceID)) deviceID = SystemUtil.GetDeviceUUID(context);
                data.putString("Spns-Udid", deviceID);
                data.putString("Connection", "close");
                RemoteMessage.Builder builder = new RemoteMessage.Builder(mSenderId + "@fcm.googleapis.com");
                builder.setMessageId(mMsgId);

                // Bundle.getString returns null for any entry whose value is not a String, so only
                // String entries keep their value in the message.
                for (String key : data.keySet()) {
                    String value = data.getString(key);
                    SafeOnLog.d(TAG, "key : " + key + ", value : " + value);
                    builder.addData(key, value);
                }
                // Any exception from building or sending is caught and logged here, so the caller
                // is never told of a failed send.
                try {
                    FirebaseMessaging.getInstance().send(builder.build());
                    SafeOnLog.d(TAG, "sendUpStream : " + mPnsType + " [" + mMsgId + "] Success");
                } catch (Exception e) {
                    SafeOnLog.d(TAG, "sendUpStream : " + mPnsType + " [" + mMsgId + "] Failure");
                    SafeOnLog.e(TAG,""+e.getMessage(),e);
                }
            }
        };
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(runnable);

    }



}
