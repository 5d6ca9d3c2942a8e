package ocs;

import android.nfc.NfcAdapter;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

/** Back from the NFC settings: card reading starts if NFC is on now, else the payment fails. */
public class ActivityResultRunnable implements Runnable {
    private final TapPayActivity activity;

    public ActivityResultRunnable(TapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NfcAdapter adapter = TapPayActivity.getNfcAdapter(activity);
        if (adapter != null && adapter.isEnabled()) {
            activity.enableNfcForeground();
        } else {
            activity.onPaymentFailure(TapPayActivity.getPendingData(activity));
        }
    }
}
