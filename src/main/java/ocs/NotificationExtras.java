package ocs;

import android.content.Intent;
import android.os.Bundle;

/** The text overlay push message's sub text and content, for the service's notification; read when made. The extras' names are hidden strings. */
public class NotificationExtras {
    private final Intent intent;
    private String subText;
    private String contentText;

    public NotificationExtras(Intent intent) {
        this.intent = intent;
        parse();
    }

    private void parse() {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) return;
        subText = extras.getString(TextCodec.decode(""));
        contentText = extras.getString(TextCodec.decode(""));
    }

    public String getSubText() {
        return subText;
    }

    public String getContentText() {
        return contentText;
    }
}
