package ocs;

import android.content.Intent;

import app.payment.IntentPayloadReader;

/** The web-voice service's view of its push payload (IntentPayloadReader): notification title and text. */
public class IntentExtras {
    private final IntentPayloadReader reader;

    public IntentExtras(Intent intent) {
        reader = new IntentPayloadReader(intent);
    }

    public String parse() {
        return reader.parse();
    }

    public String getTitle() {
        return reader.getPayloadData().getTitle();
    }

    public String getText() {
        return reader.getPayloadData().getDescription();
    }
}
