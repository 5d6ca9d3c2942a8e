/*
 * Drives the visual-ARS overlay on the main looper. handle checks the draw-over-apps permission,
 * builds the top and bottom layouts, shows them through the attached container and starts a
 * 3-second text rotation. Top-bar messages change the transparency or close everything. The
 * rotation re-posts itself until the close message clears the queue. attach must come before
 * handle, since both paths use the container.
 */
package ocs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;

import com.pririra.launcher.visualars.VARSBottomLayout;
import com.pririra.launcher.visualars.VARSService;
import com.pririra.launcher.visualars.VARSTopLayout;

/**
 * The visual-ARS overlay: a bar at the top (a transparency slider and a close button) and a line of rotating
 * texts at the bottom, over the call screen; without the overlay permission the service ends.
 */
public class ServiceHandler extends Handler {
    private static final long TEXT_INTERVAL_MS = 3000;
    private static final int MSG_NEXT_TEXT = 40010;
    private final VARSService service;
    private NavigationContainer container;
    private VARSTopLayout top;
    private VARSBottomLayout bottom;

    public ServiceHandler(VARSService service) {
        // The main looper keeps view changes on the UI thread, whichever thread creates the
        // handler.
        super(Looper.getMainLooper());
        this.service = service;
    }

    public void attach(NavigationContainer container) {
        this.container = container;
    }

    public void handle(android.content.Intent intent) {
        // Without the permission the service ends before any layout exists, so top and bottom stay
        // null.
        if (!Settings.canDrawOverlays(service)) {
            container.finish();
            return;
        }
        top = new VARSTopLayout(service);
        // The top layout posts its slider and button messages back to this handler.
        top.setHandler(this);
        bottom = new VARSBottomLayout(service);
        container.show(top, Gravity.TOP);
        container.show(bottom, Gravity.BOTTOM);
        sendEmptyMessageDelayed(MSG_NEXT_TEXT, TEXT_INTERVAL_MS);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case VARSTopLayout.MSG_SEEK_CHANGED:
                // Slider 0 keeps full opacity and slider 1 leaves 0.2: at 0.5, alpha is 1 − 0.8 ×
                // 0.5 = 0.6.
                float alpha = 1f - 0.8f * (Float) msg.obj;
                top.setAlpha(alpha);
                bottom.setAlpha(alpha);
                break;
            case VARSTopLayout.MSG_BUTTON_CLICKED:
                // Pending rotation messages are cleared first, so no MSG_NEXT_TEXT touches the
                // views after they are cleared.
                removeCallbacksAndMessages(null);
                top.release();
                bottom.clear();
                container.finish();
                break;
            case MSG_NEXT_TEXT:
                bottom.nextText();
                // Re-posting each time keeps a new text coming every 3000 ms.
                sendEmptyMessageDelayed(MSG_NEXT_TEXT, TEXT_INTERVAL_MS);
                break;
            default:
                break;
        }
    }
}
