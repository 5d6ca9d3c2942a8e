package ocs;

import android.content.Intent;
import android.os.Bundle;

/** The web-voice push message's title and text, for the service's notification. The extras' names are hidden strings. */
public class IntentExtras {
    private final Intent intent;
    private String title;
    private String text;

    public IntentExtras(Intent intent) {
        this.intent = intent;
    }

    public void parse() {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) return;
        title = extras.getString(StringDecoderB.decode(""));
        text = extras.getString(StringDecoderC.decode(""));
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
