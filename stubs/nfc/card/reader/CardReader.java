package nfc.card.reader;

import android.content.Context;

/**
 * Stand-in for the NFC card-reading library (not served; it talks to a card through the device's NFC): no card
 * answers here, so each request is answered with no data.
 */
public class CardReader {
    public interface DataListener {
        void onData(String data);
    }

    private final Context context;
    private String pending;
    private boolean asked;

    public CardReader(Context context) {
        this.context = context;
    }

    public void getEncodedData(int sdkVersion, String url, String parameter) {
        asked = true;
        pending = null;
    }

    public void setBackKeyData(DataListener listener) {
        if (asked && listener != null) listener.onData(pending);
    }
}
