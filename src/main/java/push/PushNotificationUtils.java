package push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

import app.util.AppUtils;
import app.util.MessageType2;
import app.config.NotificationConfig;
import app.links.UriActionLauncher;
import app.log.ZalvitraLog;

import io.zalvitra.message.ZalvitraFirebaseReceiver;
import io.zalvitra.message.ZalvitraMessageClient;
import io.zalvitra.message.R;

import util.BroadcastHelper;

/**
 * Utility class for building and sending our push Notifications.
 */
public class PushNotificationUtils {

    public static final String TAG = ZalvitraLog.getTag(PushNotificationUtils.class);

    /**
     * Handles the delivery receipt for a push message.
     *
     * @param context Current application context.
     * @param extras  Bundle created from a push payload.
     */
    public static void handleDeliveryReceipt(Context context, Bundle extras) {
        // A null bundle only logs; no event is sent.
        if (extras != null) {
            String cid = extras.getString("cid");
            String type = extras.getString("type");
            String pushMsgCnt = extras.getString("push_msg_cnt");
            // The delivery event needs a non-blank cid. Type and push_msg_cnt are passed on even
            // when absent.
            if (!AppUtils.isBlank(cid)) {
                ZalvitraMessageClient.getInstance().logPushDeliveryEventAsync(cid, type, pushMsgCnt);
            } else {
                ZalvitraLog.debug(TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_LOG_PUSH_DELIVERY_EVENT_CAMPAIGN_ID_IS_NULL,
                        cid));
            }
        } else {
            ZalvitraLog.debug(TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_LOG_PUSH_DELIVERY_EVENT_EXTRA_IS_NULL));
        }
    }


    /**
     * Builds and broadcasts a {@link Intent} with the external application's
     * package based on the {@code action} provided.
     *
     * @param context current application context
     * @param action  to append to the package name
     * @param extras  bundle to store in the message
     */
    public static void sendPackageBroadcast(Context context, String action, Bundle extras) {
        // The action is appended with no separator, so it must start with ".". For example,
        // package "a.b" with ".intent.X" gives "a.b.intent.X".
        String fullAction = context.getPackageName() + action;
        Intent intent = new Intent(fullAction);
        // Null extras send the broadcast with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        BroadcastHelper.broadcastToReceivers(context, intent);
    }

    /**
     * Handles the deep link for a push message.
     *
     * @param config  current notification config
     * @param context current application context
     * @param extras  bundle created from a push payload
     */
    public static Intent[] buildDeepLinkIntents(NotificationConfig config, Context context, Bundle extras) {
        // extras must not be null, but either link may be absent.
        String deep_link = extras.getString("deep_link");
        String url_link = extras.getString("url_link");
        CustomTabsIntent openCustomTab = null;

        // A URL tab is built only when a URL is present and the deep link is blank or deep-link
        // handling is off.
        if ((AppUtils.isBlank(deep_link) || !config.isHandleDeepLinks()) && !AppUtils.isBlank(url_link)) {
            String toOpen = AppUtils.isBlank(deep_link) || !config.isHandleDeepLinks() ? url_link : deep_link;

            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
            customTabsIntent.setShowTitle(true);
            openCustomTab = customTabsIntent.build();

            // The tab intent starts in a fresh task, clearing any task it would join.
            openCustomTab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            openCustomTab.intent.setData(Uri.parse(toOpen));
        }

        // Determine if a deep link was provided in the payload
        Intent[] finalIntent;
        // With a usable deep link, the result is a single custom tab intent opening that link, and
        // any URL is ignored.
        if (!AppUtils.isBlank(deep_link) && config.isHandleDeepLinks()) {
            finalIntent = new Intent[1];

            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
            customTabsIntent.setShowTitle(true);

            CustomTabsIntent customTabsIntentBuild = customTabsIntent.build();
            customTabsIntentBuild.intent.setData(Uri.parse(deep_link));

            finalIntent[0] = customTabsIntentBuild.intent;

        } else {
            // With a URL tab the array is [app screen, tab]. When started together, the last
            // intent is the one shown on top.
            if (AppUtils.isBlank(url_link) || null == openCustomTab) {
                finalIntent = new Intent[1];
            } else {
                finalIntent = new Intent[2];
                finalIntent[1] = openCustomTab.intent;
            }
            // The configured class is used only when enabled and non-blank. Otherwise the
            // package's launch intent goes first.
            if (config.isPushMoveActivityEnabled()) {
                String push_move_activity_class = config.getPushMoveActivityClassName();
                if (!AppUtils.isBlank(push_move_activity_class)) {
                    ZalvitraLog.info(TAG, context.getString(R.string.URI_ACTION_START_MAIN_ACTIVITY));
                    Intent defaultActivity = new Intent()
                            .setClassName(context, push_move_activity_class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    finalIntent[0] = defaultActivity;
                } else {
                    finalIntent[0] = LaunchIntentUtils.createLaunchIntent(context, null);
                }
            } else {
                finalIntent[0] = LaunchIntentUtils.createLaunchIntent(context, null);
            }
        }
        // setFlags replaces flags rather than adding to them. Flags set by createLaunchIntent or
        // on the configured activity are dropped, leaving only these three on the first intent.
        finalIntent[0].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return finalIntent;
    }

    /**
     * Cancels a notification based on the notification ID.
     *
     * @param context        current application context
     * @param notificationID is associated with notification
     */
    public static void cancelNotification(Context context, int notificationID) {
        // Any failure is logged and not thrown to the caller.
        try {
            ZalvitraLog.debug(TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_CANCEL_NOTIFICATION, String.valueOf(notificationID)));
            // Explicit target, so only this receiver class gets the cancel request, with the id
            // under "nid".
            final Intent cancelNotificationIntent = new Intent(
                    "io.zalvitra.action.CANCEL_NOTIFICATION").setClass(context, ZalvitraFirebaseReceiver.class);
            cancelNotificationIntent.putExtra("nid", notificationID);
            BroadcastHelper.broadcastToReceivers(context, cancelNotificationIntent);
        } catch (Exception ex) {
            ZalvitraLog.error(TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_CANCEL_NOTIFICATION_EXCEPTION), ex);
        }
    }

    /**
     * Creates a {@link PendingIntent} using the provided {@code bundle} and {@code name}
     * to signify that a certain event has occurred.
     *
     * @param context is application context
     * @param bundle  of values to store in {@link Intent} extras
     * @return {@link PendingIntent} to be used with a notification
     */
    public static PendingIntent createPendingBroadcast(final Context context, String name, Bundle bundle) {
        // Explicit class, so the broadcast goes only to the receiver in this package.
        Intent internalIntent = new Intent(name).setClass(context, ZalvitraFirebaseReceiver.class);
        if (bundle != null) {
            internalIntent.putExtras(bundle);
        }

        int flags;
        // From API 31, apps targeting it must state PendingIntent mutability, so FLAG_IMMUTABLE is
        // set. API 30 and below get FLAG_ONE_SHOT, so the intent can be sent only once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_ONE_SHOT;
        }

        // A random request code keeps each call's PendingIntent distinct even when the action
        // names match.
        return PendingIntent.getBroadcast(context, BroadcastHelper.RANDOM.nextInt(), internalIntent, flags);
    }

    /**
     * Handles notification deleted case
     *
     * @param context is application context
     * @param intent  is to handle deleted notification
     */
    public static void handleNotificationDeleted(final Context context, final Intent intent) {
        // Errors from logging or broadcasting are logged and swallowed.
        try {
            ZalvitraLog.debug(TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_HANDLE_NOTIFICATION_DELETED));
            ZalvitraMessageClient.getInstance().logPushNotificationOpenedAsync(intent);
            // The broadcast action is the package name plus this suffix.
            sendPackageBroadcast(context, ".intent.PUSH_NOTIFICATION_DELETED", intent.getExtras());
        } catch (Exception ex) {
            ZalvitraLog.error(TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_HANDLE_NOTIFICATION_DELETED_EXCEPTION), ex);
        }
    }

    /**
     * Handles notification opened events
     *
     * @param context      is application context
     * @param intent       is to handle opened notification
     * @param addToTracker whether to launch the intent through a {@link UriActionLauncher}
     */
    public static void handleNotificationOpened(final Context context, final Intent intent, boolean addToTracker) {
        // Launch extras come from the nested "extra" bundle, or start empty when it is absent.
        Bundle deepLinkExtras = intent.getBundleExtra("extra");
        if (deepLinkExtras == null) {
            deepLinkExtras = new Bundle();
        }
        // cid is always set, even as null when the intent has none.
        deepLinkExtras.putString("cid", intent.getStringExtra("cid"));

        String deep_link = intent.getStringExtra("deep_link");
        String url_link = intent.getStringExtra("url_link");

        // Determine if a deep link was provided in the payload
        if (!AppUtils.isBlank(deep_link)) {
            // A non-blank deep link goes through UriActionLauncher with these extras and the PUSH
            // asset.
            ZalvitraLog.debug(TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_NOTIFICATION_OPENED_INTENT_FOUND_DEEP_LINK, deep_link));
            deepLinkExtras.putString("deep_link", deep_link);
            MessageType2 assets = MessageType2.PUSH;

            UriActionLauncher launcher = null;
            if (!AppUtils.isBlank(deep_link)) {
                Uri uri = Uri.parse(deep_link);
                if (uri != null) {
                    launcher = new UriActionLauncher(uri, deepLinkExtras, assets);
                }
            }
            launcher.execute(context);

        } else if (AppUtils.isBlank(deep_link) && !AppUtils.isBlank(url_link)) {
            Intent[] openUrl;
            CustomTabsIntent openCustomTab;
            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
            customTabsIntent.setShowTitle(true);
            openCustomTab = customTabsIntent.build();
            openCustomTab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            openCustomTab.intent.setData(Uri.parse(url_link));

            // When the app is not in the foreground, its launch intent is placed before the tab
            // intent.
            if (!AppUtils.isAppInForeground(context)) {
                openUrl = new Intent[]{
                        LaunchIntentUtils.createLaunchIntent(context, deepLinkExtras),
                        openCustomTab.intent};
            } else {
                openUrl = new Intent[]{openCustomTab.intent};
            }

            // On API 25 and below, two intents are started one by one; otherwise they start
            // together as one stack.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && openUrl.length > 1) {
                context.startActivity(openUrl[0], deepLinkExtras);
                context.startActivity(openUrl[1], deepLinkExtras);

            } else {
                context.startActivities(openUrl, deepLinkExtras);

            }
        } else {
            // With neither link, addToTracker passes the whole intent to UriActionLauncher.
            // Otherwise only the app launch screen opens with the extras.
            if (addToTracker) {
                MessageType2 assets = MessageType2.PUSH;
                new UriActionLauncher(true, intent, assets).execute(context);
            } else {
                ZalvitraLog.debug(TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_NOTIFICATION_OPENED_INTENT));
                context.startActivity(LaunchIntentUtils.createLaunchIntent(context, deepLinkExtras));
            }


        }
    }
}
