package ocs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The notification channels of the launcher's overlay services (their names are the app's label). */
public final class NotificationChannels {
    /** The channel the services use when the caller names none (a hidden string). */
    private static final String DEFAULT_CHANNEL = StringDecoder.decode("");

    private NotificationChannels() {
    }

    public static void createChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < 26) return;
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null || nm.getNotificationChannel(channelId) != null) return;
        NotificationChannel channel = new NotificationChannel(channelId, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        nm.createNotificationChannel(channel);
    }

    public static void createChannels(Context context) {
        createChannel(context, DEFAULT_CHANNEL);
    }

    public static void createDefault(Context context) {
        createChannel(context, DEFAULT_CHANNEL);
    }
}
