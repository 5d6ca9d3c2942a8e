/*
 * Handles a broadcast by first removing a posted notification and then, when the intent carries
 * extras, opening the URL stored in them. The URL string is parsed into a Uri and wrapped in an
 * activity intent with a decoded action. That intent is launched through a PendingIntent that the
 * receiver sends at once.
 */
package com.pririra.launcher;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import app.payment.Logging.Logger;

import app.payment.StringDecoder;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String NOTIFICATION_TAG = StringDecoder.decodeString("");
    public NotificationReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + context.getPackageName());
        // A null intent returns before anything else runs, so the notification is left in place.
        if (intent == null) {
            return;
        }
        // Cancelling comes before the extras are read, so the notification is removed even when
        // there are no extras or no URL.
        cancelNotification(context);
        BaseBundle bundle = intent.getExtras();

        if (bundle != null) {
            String url = bundle.getString(StringDecoder.decodeString(""));

            Uri uri = Uri.parse(url);

            Intent in = new Intent(StringDecoder.decodeString(""), uri);
            PendingIntent pendingIntent;

            // FLAG_IMMUTABLE exists only from API 23 (M), so older releases use a one-shot
            // PendingIntent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(context, 0,
                        in, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            else {
                pendingIntent = PendingIntent.getActivity(context, 0,
                        in, PendingIntent.FLAG_ONE_SHOT);
            }
            if (pendingIntent == null)
                return;
            try {
                // A cancelled PendingIntent is only printed; the broadcast still finishes
                // normally.
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only a notification posted under id 1001 with no tag is removed. Other ids stay visible.
     */
    private void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decodeString(""));
        notificationManager.cancel(1001);
    }
}
