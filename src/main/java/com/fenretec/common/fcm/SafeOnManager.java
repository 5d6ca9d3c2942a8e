/*
 * Keeps one process-wide SafeOnPushSimpleService behind a lazily created, synchronized singleton.
 * initSafeOn or getPushClient must run before regOpen or showNotification, which call the client
 * directly. Initialisation happens at most once: it routes notification taps to PushActivity and
 * turns off library debug logging globally. showNotification forwards the caller's message, badge
 * count and icon id together with a fixed drawable resource id.
 */
package com.fenretec.common.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.veltania.pushlib.SafeOnLog;
import com.veltania.pushlib.SafeOnPushSimpleService;

import resources.R;

public class SafeOnManager {
    private final String TAG = SafeOnManager.class.getSimpleName();

    private SafeOnPushSimpleService mPushClient;

	private static volatile SafeOnManager instance = null;

    public static synchronized SafeOnManager sharedManager() {
        if (instance == null) {
        	instance = new SafeOnManager();
        }
        return instance;
    }

    public SafeOnPushSimpleService getPushClient(Context context) {
        if (mPushClient == null) {
            initSafeOn(context);
        }
        return mPushClient;
    }

    public void initSafeOn(Context context) {
        // A second call leaves the existing client and its settings unchanged.
        if(mPushClient != null) {
            return;
        }
        mPushClient = new SafeOnPushSimpleService(context);
        mPushClient.setReceiveIntentActivityClassName("com.fenretec.common.lottewebview.PushActivity");
        SafeOnLog.IS_DEBUG_MODE = false;
    }

    /* ************************************************
     *
     * 푸시 앱 오픈을 콜백 받는 메서드
     *
     * ************************************************ */
    public void regOpen(String deviceUid) {
        mPushClient.regOpen(deviceUid);
    }

    public void showNotification (RemoteMessage message, int badgeCount, int iconResId) {
        int pushIconId = R.drawable.ic_stat_ic_stat_ic_stat_notification;
        mPushClient.showNotification(message, badgeCount, iconResId, pushIconId);
    }
}
