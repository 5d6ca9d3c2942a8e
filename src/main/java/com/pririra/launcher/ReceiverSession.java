package com.pririra.launcher;

import android.content.Context;

/**
 * One broadcast's work for FccReceiver: a push message goes to the launcher SDK as a service request, a
 * registration id to the SDK's registration.
 */
public class ReceiverSession {
    private final Context context;
    private final ReceiverCallback callback;

    public ReceiverSession(Context context, ReceiverCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void init() {
        LauncherPririRa.getInstance().init(context.getApplicationContext());
    }

    public void handleIntent(android.content.Intent intent) {
        LauncherPririRa.getInstance().runPririRaService(intent);
    }

    public void handleExtra(String registrationId) {
        if (!LauncherPririRa.getInstance().existLauncherRegistration()) {
            if (callback != null) callback.onResult(-102, "");
            return;
        }
        LauncherPririRa.getInstance().requestFCCRegistration(registrationId);
    }
}
