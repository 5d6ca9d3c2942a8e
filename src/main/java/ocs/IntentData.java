package ocs;

import android.content.Intent;

import app.payment.PayloadParser;

/** The visual-ARS service's view of its push payload (PayloadParser): title and message. */
public class IntentData {
    private final PayloadParser parser;

    public IntentData(Intent intent) {
        parser = new PayloadParser(intent);
    }

    public String parse() {
        return parser.parseIntent();
    }

    public String getTitle() {
        return parser.getPayload().getTitle();
    }

    public String getMessage() {
        return parser.getPayload().getBody();
    }
}
