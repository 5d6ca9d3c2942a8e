package app.payment;

import android.app.Service;
import android.view.View;
import android.view.WindowManager;

/** One shown web-voice overlay window: shown or hidden, closed with its window, finished with its service. */
public class OverlaySession {
    private final Service service;
    private final View view;

    public OverlaySession(Service service, View view) {
        this.service = service;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void close() {
        if (view.isAttachedToWindow()) service.getSystemService(WindowManager.class).removeView(view);
    }

    public void finish() {
        close();
        service.stopForeground(true);
        service.stopSelf();
    }
}
