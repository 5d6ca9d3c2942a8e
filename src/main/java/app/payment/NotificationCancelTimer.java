package app.payment;

import android.app.NotificationManager;
import android.os.CountDownTimer;

public class NotificationCancelTimer extends CountDownTimer {

    public final NotificationManager manager;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public NotificationCancelTimer(long millisInFuture, long countDownInterval, final NotificationManager manager) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        try{
            Logging.Logger.d(StringDecoder.decodeString(""),StringDecoder.decodeString(""));
            manager.cancel(4000);
        }catch (Exception e){
            Logging.Logger.printStackTrace(e);
        }
    }
}
