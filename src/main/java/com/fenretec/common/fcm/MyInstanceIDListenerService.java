/*
 * Reacts to a new Firebase messaging token in two independent steps. First it sends a push-update
 * intent to RegistrationIntentService. Then it asks Firebase for the current token without
 * blocking and, when that call completes, hands the token to the SafeOnPush client. It also
 * reports the token to DataManager with the server setting, two cookie values and the device id.
 * Each step has its own try block, so a failure in the first still lets the second run.
 */
package com.fenretec.common.fcm;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.pririra.launcher.PririraConstants;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.util.Logger;
import com.veltania.pushlib.SafeOnPushClient;

public class MyInstanceIDListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyInstanceIDListenerService";

    /**
     * Called on new token.
     *
     * @param s the new registration token
     */
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);


        try {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            intent.setAction(PririraConstants.PRIRIRA_ACTION_PUSH_UPDATE);
            startService(intent);
            // The same intent is passed both to startService and to enqueueWork.
            RegistrationIntentService.enqueueWork(this, intent);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        try {
            SafeOnPushClient safeonClient = SafeOnPushClient.getInstance(getApplicationContext());

            // The completion listener runs later, so an exception thrown inside it is not caught
            // by the surrounding try.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        // When the task fails, the token stays an empty string, and both
                        // updateToken and safeOnPush are still called with it.
                        String fcmToken = "";
                        if (task.isSuccessful()) {
                            fcmToken = task.getResult();
                        }
                        safeonClient.updateToken(fcmToken);
                        // The server environment is read from preferences when the callback runs,
                        // not when the token event arrives.
                        int environ = AppPreferences.getInstance(MyInstanceIDListenerService.this).get_control_Server();
                        DataManager.sharedManager().safeOnPush(MyInstanceIDListenerService.this,
                                AppPreferences.getInstance(MyInstanceIDListenerService.this).getAppUpdateUser(),
                                CookieUtil.getCookie("MC_ALOGIN_YN"),
                                CookieUtil.getCookie("MBRNO"),
                                fcmToken,
                                environ,
                                CommonApplication.getDeviceIdForLotte());
                    });
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
