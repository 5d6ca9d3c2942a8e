package ocs;

import android.content.Intent;

/** The text-overlay service's notification texts from its push payload. */
public class NotificationExtras extends IntentData {
    public NotificationExtras(Intent intent) {
        super(intent);
        parse();
    }

    public String getSubText() {
        return getTitle();
    }

    public String getContentText() {
        return getMessage();
    }
}
