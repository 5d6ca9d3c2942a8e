package ocs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The overlay services' notification channels (low importance: the notification only keeps them in the foreground). */
public class NotificationChannels {
    public static void createDefault(Context context) {
        createChannel(context, NotificationChannel.DEFAULT_CHANNEL_ID);
    }

    public static void createChannels(Context context) {
        createDefault(context);
    }

    public static void createChannel(Context context, String id) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(id) == null) {
            manager.createNotificationChannel(new NotificationChannel(id, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
        }
    }
}
