package ocs;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;

import com.pririra.launcher.visualars.VARSBottomLayout;
import com.pririra.launcher.visualars.VARSService;
import com.pririra.launcher.visualars.VARSTopLayout;

/**
 * The visual-ARS overlay: a top bar (transparency seek bar, close button) and a bottom line of rotating
 * texts over the call screen, until the close button stops the service.
 */
public class ServiceHandler extends Handler {
    static final long TEXT_INTERVAL_MS = 3000L;
    private final VARSService service;
    private NavigationContainer container;
    private VARSTopLayout top;
    private VARSBottomLayout bottom;
    private OverlayWindow topWindow;
    private OverlayWindow bottomWindow;
    private final Runnable nextText = new Runnable() {
        @Override
        public void run() {
            if (bottom == null) return;
            bottom.nextText();
            postDelayed(this, TEXT_INTERVAL_MS);
        }
    };

    public ServiceHandler(VARSService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    public void attach(NavigationContainer container) {
        this.container = container;
    }

    public void handle(Intent intent) {
        close(false);
        top = new VARSTopLayout(service);
        top.setHandler(this);
        bottom = new VARSBottomLayout(service);
        topWindow = new OverlayWindow(service, top, Gravity.TOP, top.getLayoutParams().height);
        bottomWindow = new OverlayWindow(service, bottom, Gravity.BOTTOM, bottom.getLayoutParams().height);
        topWindow.show();
        bottomWindow.show();
        postDelayed(nextText, TEXT_INTERVAL_MS);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == VARSTopLayout.MSG_BUTTON_CLICKED) {
            close(true);
        } else if (msg.what == VARSTopLayout.MSG_SEEK_CHANGED && msg.obj instanceof Float && topWindow != null) {
            float alpha = Math.max(0.2f, (Float) msg.obj);
            topWindow.setAlpha(alpha);
            bottomWindow.setAlpha(alpha);
        }
    }

    private void close(boolean stopService) {
        removeCallbacks(nextText);
        if (topWindow != null) {
            topWindow.remove();
            bottomWindow.remove();
            top.release();
            bottom.clear();
            topWindow = null;
            bottomWindow = null;
            top = null;
            bottom = null;
        }
        if (stopService && container != null) {
            container.stop();
        }
    }
}
