/*
 * Follows the NFC adapter's on/off broadcasts for the tap-to-pay activity, turning foreground card
 * reading on when the adapter reports on and off when it reports off.
 */
package ocs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

/** NFC switched on or off while the tap-to-pay screen is open: card reading follows it. */
public class NfcStateReceiver extends BroadcastReceiver {
    private final TapPayActivity activity;

    public NfcStateReceiver(TapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing state reads as STATE_OFF. The turning-on and turning-off states match neither
        // branch, so they change nothing.
        int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
        if (state == NfcAdapter.STATE_ON) {
            activity.enableNfcForeground();
        } else if (state == NfcAdapter.STATE_OFF) {
            activity.disableNfcForeground();
        }
    }
}
