/*
 * Handles one step of a chain of card reads. The reader's answer for keys[index] goes into the
 * shared values list at the same position. The activity then starts the read for index + 1, or,
 * after the last key, every key/value pair is sent to the page's callback as one JSON string. All
 * steps of one chain share the same two lists.
 */
package ocs;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

import java.util.ArrayList;

import nfc.card.reader.CardReader;

/**
 * Reads the card's values one parameter after another: each answer is kept under its key; after the last one the
 * page's callback gets them all as JSON.
 */
public class ItemProcessor implements CardReader.DataListener {
    private final TapPayActivity activity;
    private final ArrayList<String> keys;
    private final int index;
    private final String callbackId;
    private final CardReader reader;
    private final ArrayList<String> values;

    public ItemProcessor(TapPayActivity activity, ArrayList<String> keys, int index, String callbackId, CardReader reader, ArrayList<String> values) {
        this.activity = activity;
        this.keys = keys;
        this.index = index;
        this.callbackId = callbackId;
        this.reader = reader;
        this.values = values;
    }

    @Override
    public void onData(String data) {
        // This uses set rather than add, so values must already hold at least keys.size() slots.
        values.set(index, data);
        if (index + 1 < keys.size()) {
            TapPayActivity.processCardData(activity, reader, keys, values, index + 1, callbackId);
            return;
        }
        org.json.JSONObject result = new org.json.JSONObject();
        try {
            for (int i = 0; i < keys.size(); i++) result.put(keys.get(i), values.get(i));
        } catch (org.json.JSONException ignored) {
        }
        // The JSON text is quoted, so the callback gets one string argument: keys [a] and values
        // [1] give cb("{\"a\":\"1\"}").
        TapPayActivity.runScriptStatic(activity, callbackId + "(" + org.json.JSONObject.quote(result.toString()) + ")");
    }
}
