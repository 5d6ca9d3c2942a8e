package app.payment;

import org.json.JSONObject;

/** A message of an overlay's command channel: its JSON payload. */
public class CommandMessage {
    private final JSONObject payload;

    public CommandMessage(JSONObject payload) {
        this.payload = payload;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
