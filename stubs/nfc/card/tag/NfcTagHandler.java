package nfc.card.tag;

import android.content.Context;
import android.nfc.Tag;

/**
 * Stand-in for the NFC card-tag library (not served; it reads a card through the device's NFC): a tag is read for
 * its id only, as the card number is not to be had without the library.
 */
public class NfcTagHandler {
    public interface TagListener {
        void onTag(String cardNumber);
    }

    private final Context context;
    private Tag tag;

    public NfcTagHandler(Context context) {
        this.context = context;
    }

    public void nfcTAG(int sdkVersion, Tag tag) {
        this.tag = tag;
    }

    public void setBackData(TagListener listener) {
        if (listener != null) listener.onTag(null);
    }
}
