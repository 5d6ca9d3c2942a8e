package app.payment;

import android.os.CountDownTimer;

import com.pririra.service.callquest.visualLink.VLWebView;

/** The visual-link page's display time (seconds, ticking every interval seconds): closes the page when it runs out. */
public class VLWebViewTimer extends CountDownTimer {
    private final VLWebView view;

    public VLWebViewTimer(VLWebView view, int seconds, long intervalSeconds) {
        super(seconds * 1000L, intervalSeconds * 1000L);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        VLWebView.finishFromView(view);
    }
}
