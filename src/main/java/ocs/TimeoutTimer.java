package ocs;

import android.os.CountDownTimer;

import com.pririra.launcher.view.LauncherWebView;

/** Closes the launcher page when its time (seconds) is up. */
public class TimeoutTimer extends CountDownTimer {
    private final LauncherWebView view;

    public TimeoutTimer(LauncherWebView view, long seconds, long intervalSeconds) {
        super(seconds * 1000L, intervalSeconds * 1000L);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        LauncherWebView.finishFromView(view);
    }
}
