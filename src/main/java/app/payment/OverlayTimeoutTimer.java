package app.payment;

import android.os.CountDownTimer;

/** Counts an overlay's timeout down and hides the overlay when it runs out. */
public class OverlayTimeoutTimer extends CountDownTimer {
    private final CallOverlayView overlay;

    public OverlayTimeoutTimer(CallOverlayView overlay, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.overlay = overlay;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        overlay.hide();
    }
}
