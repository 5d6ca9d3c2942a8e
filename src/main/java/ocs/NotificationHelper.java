package ocs;

import android.content.Context;

/** NotificationChannels as the text overlay service names it. */
public class NotificationHelper extends NotificationChannels {
    public static void prepare(Context context) {
        createDefault(context);
    }
}
