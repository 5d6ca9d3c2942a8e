/*
 * When run, cancels any vibration of the tap-to-pay activity's vibrator; if the activity has no
 * vibrator, it does nothing.
 */
package ocs;

import android.os.Vibrator;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

/** A card was tagged: the waiting vibration stops. */
public class PayTimeoutRunnable implements Runnable {
    private final TapPayActivity activity;

    public PayTimeoutRunnable(TapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Vibrator vibrator = TapPayActivity.getVibrator(activity);
        if (vibrator != null) vibrator.cancel();
    }
}
