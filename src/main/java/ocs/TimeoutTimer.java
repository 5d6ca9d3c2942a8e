/*
 * Counts down a number of seconds and then closes the launcher page; the ticks themselves do
 * nothing.
 */
package ocs;

import android.os.CountDownTimer;

import com.pririra.launcher.view.LauncherWebView;

/** Closes the launcher page when its time (in seconds) is up. */
public class TimeoutTimer extends CountDownTimer {
    private final LauncherWebView activity;

    public TimeoutTimer(LauncherWebView activity, long seconds, long intervalSeconds) {
        // Seconds become milliseconds for CountDownTimer: 30 and 1 give a 30000 ms total with 1000
        // ms ticks.
        super(seconds * 1000L, intervalSeconds * 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        LauncherWebView.finishView(activity);
    }
}
