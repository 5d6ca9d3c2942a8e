package ocs;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

/** A payment that needs no card: card reading stops. */
public class ClosePaymentRunnable implements Runnable {
    private final TapPayActivity activity;

    public ClosePaymentRunnable(TapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.disableNfcForeground();
    }
}
