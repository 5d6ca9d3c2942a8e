/*
 * Shows the text overlay from the instance that ServiceRegistry supplies. handle() replaces any
 * current overlay with a new top bar and a rotating bottom line, then starts a self-rescheduling
 * message that advances the text every three seconds. Later changes arrive as messages to the
 * main-thread handler: close, transparency, next text and visibility. close() cancels the timer
 * and detaches both views.
 */
package app.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.pririra.service.visualars.textview.TVService;

import app.ui.views.RotatingTextView;
import app.ui.views.TVTopLayout;
import ocs.ServiceHelper;

/**
 * The text overlay, one per process: a bar at the top (transparency slider, close button) and a line of rotating
 * texts at the bottom over the call screen; closing it stops TVService.
 */
public class OverlayManager2 {
    private static final long TEXT_INTERVAL_MS = 3000;
    private static final int MSG_NEXT_TEXT = 40010;
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    private boolean overlayShown;
    private ServiceListener listener;
    private Context context;
    private TVTopLayout top;
    private RotatingTextView bottom;

    public static OverlayManager2 getInstance() {
        return ServiceRegistry.getInstance();
    }

    public static Handler getHandler(OverlayManager2 manager) {
        return manager.handler;
    }

    public static void setOverlayShown(OverlayManager2 manager, boolean shown) {
        manager.overlayShown = shown;
    }

    public void setListener(ServiceListener listener) {
        this.listener = listener;
    }

    public void handle(Context context, Intent intent) {
        this.context = context;
        if (!Settings.canDrawOverlays(context)) {
            context.stopService(new Intent(context, TVService.class));
            return;
        }
        // close() runs before the new views are built, so a second handle() removes the earlier
        // windows and the pending timer first; the context must already be set because close()
        // reads it.
        close();
        top = new TVTopLayout(context);
        top.setHandler(handler);
        bottom = new RotatingTextView(context);
        WindowManager wm = context.getSystemService(WindowManager.class);
        wm.addView(top, ServiceHelper.overlayParams(Gravity.TOP));
        wm.addView(bottom, ServiceHelper.overlayParams(Gravity.BOTTOM));
        overlayShown = true;
        handler.sendEmptyMessageDelayed(MSG_NEXT_TEXT, TEXT_INTERVAL_MS);
        if (listener != null) listener.onServiceShown();
    }

    private void close() {
        handler.removeMessages(MSG_NEXT_TEXT);
        WindowManager wm = context.getSystemService(WindowManager.class);
        for (View view : new View[]{top, bottom}) {
            if (view != null && view.isAttachedToWindow()) wm.removeView(view);
        }
        top = null;
        bottom = null;
        overlayShown = false;
    }

    private boolean handleMessage(Message msg) {
        // A message that arrives after close() is ignored, since top is null by then.
        if (top == null) return false;
        switch (msg.what) {
            case TVTopLayout.MSG_FIRST: // close
                close();
                context.stopService(new Intent(context, TVService.class));
                if (listener != null) listener.onEvent(Integer.toString(msg.what));
                return true;
            case TVTopLayout.MSG_SECOND: // transparency
                // A slider value v maps to alpha 1 − 0.8·v, so 0 keeps the views opaque, 0.5 gives
                // 0.6, and 1 gives 0.2; the views never become fully invisible.
                float alpha = 1f - 0.8f * (Float) msg.obj;
                top.setAlpha(alpha);
                bottom.setAlpha(alpha);
                return true;
            case MSG_NEXT_TEXT:
                bottom.showNext();
                // Each tick queues the next one, so the rotation continues until close() removes
                // the pending MSG_NEXT_TEXT messages.
                handler.sendEmptyMessageDelayed(MSG_NEXT_TEXT, TEXT_INTERVAL_MS);
                return true;
            case 1000:
                top.setViewsVisible(overlayShown);
                return true;
            default:
                return false;
        }
    }
}
