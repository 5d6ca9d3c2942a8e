/*
 * Thin wrappers over NotificationChannels: prepare makes the default channel and createChannel
 * makes a named one; each does nothing below API 26 or when the channel already exists.
 */
package ocs;

import android.content.Context;

/** The text overlay service's notification channels (see NotificationChannels). */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static void prepare(Context context) {
        NotificationChannels.createDefault(context);
    }

    public static void createChannel(Context context, String channelId) {
        NotificationChannels.createChannel(context, channelId);
    }
}
