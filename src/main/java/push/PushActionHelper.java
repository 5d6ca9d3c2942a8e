package push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import io.zalvitra.message.ZalvitraFirebaseReceiver;
import io.zalvitra.message.R;

import app.log.ZalvitraLog;

import util.BroadcastHelper;

/**
 * Helper functions to format the push notifications based on the push actions.
 */
public class PushActionHelper {

    public static final String TAG = ZalvitraLog.getTag(PushActionHelper.class);

    /**
     * This function adds the push action buttons to the notification.
     *
     * @param context      Context where the push action buttons have to be added.
     * @param extras       Extras of the intent
     * @param buttonNum    Index of the button
     * @param notification Builder of the notification the button is added to
     */
    public static void addPushActionButton(Context context, NotificationCompat.Builder notification, Bundle extras, int buttonNum) {

        // Copy, so the button keys added below never change the caller's extras.
        final Bundle buttonData = new Bundle(extras);
        // Never null, because missing keys come back as "". The equals check below cannot throw.
        final String pa_type = getActionValue(buttonNum, extras, "pa_type_tp");

        buttonData.putInt("push_action_index", buttonNum);
        buttonData.putString("push_action_type", pa_type);
        buttonData.putString("push_action_id", getActionValue(buttonNum, extras, "pa_id_tp"));
        buttonData.putString("push_action_uri", getActionValue(buttonNum, extras, "pa_uri_tp"));
        buttonData.putString("push_action_use_webview", getActionValue(buttonNum, extras, "push_action_use_webview_tp"));

        // Only a "pa_none" type adds a button; any other type leaves the notification unchanged.
        if (pa_type.equals("pa_none")) {
            ZalvitraLog.verbose(TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_ACTION_UTILS_ADD_NOTIFICATION_ACTION, pa_type));
            final Intent actionButtonIntent = new Intent("io.zalvitra.action.PUSH_ACTION_CLICKED").setClass(context, ZalvitraFirebaseReceiver.class);
            actionButtonIntent.putExtras(buttonData);
            final PendingIntent actionButtonPendingIntent;
            // A random request code keeps each button's PendingIntent separate. With a shared
            // code, FLAG_UPDATE_CURRENT would give every button the last extras.
            actionButtonPendingIntent = PendingIntent.getBroadcast(context,
                    BroadcastHelper.RANDOM.nextInt(),
                    actionButtonIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );


            final String pa_txt = getActionValue(buttonNum, extras, "pa_txt_tp");
            final NotificationCompat.Action.Builder actionButton = new NotificationCompat.Action.Builder(0, pa_txt, actionButtonPendingIntent);
            actionButton.addExtras(new Bundle(buttonData));
            notification.addAction(actionButton.build());
        }

    }

    /**
     * This function returns the value of the action button.
     *
     * @param buttonNum       Index of the button.
     * @param extras          Extras of the intent
     * @param nameFeatureJson Name of the action button.
     * @return value ot the action button.
     */
    public static String getActionValue(int buttonNum, Bundle extras, String nameFeatureJson) {

        // Any "*" in the key becomes the button index, so "x_*" with index 2 reads "x_2". A key
        // without "*" is read as given.
        String featureActionButtonJson = nameFeatureJson.replace("*", String.valueOf(buttonNum));
        String value = extras.getString(featureActionButtonJson);
        // Missing keys, or values that are not strings, give "" instead of null.
        if (value == null) {
            value = "";
        }
        return value;

    }
}
