package ocs;

import android.content.Intent;
import android.os.Bundle;

/** The visual-ARS push message's title and message, for the service's notification. The extras' names are hidden strings. */
public class IntentData {
    private final Intent intent;
    private String title;
    private String message;

    public IntentData(Intent intent) {
        this.intent = intent;
    }

    public void parse() {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) return;
        title = extras.getString(StringDecoderD.decode(""));
        message = extras.getString(StringDecoderE.decode(""));
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
