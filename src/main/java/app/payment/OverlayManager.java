/*
 * Shows the web-voice overlay from one process-wide instance. start() adds a WVRestoreLayout
 * window and wraps it in an OverlaySession; after that, the layout and the static accessors drive
 * the overlay with Message codes handled on the main-thread handler. handleMessage opens the
 * service's page, moves the window, shows text or the button panel, or tears the overlay down
 * through stopOverlay, which ends the session's service and releases the layout.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import com.pririra.launcher.view.LauncherWebView;
import com.pririra.launcher.webvoice.WVRestoreLayout;

import ocs.ServiceHelper;
import ocs.StringDecoderB;

/**
 * The web-voice overlay, one per process: a floating button over the call screen that opens the service's page,
 * can be dragged, and shows the messages the page sends (JSCallFun through WebViewBridge).
 */
public class OverlayManager {
    @SuppressLint("StaticFieldLeak")
    private static final OverlayManager instance = new OverlayManager();
    /**
     * Built on the main looper so that messages posted from any thread change the overlay's views
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    private boolean running;
    private OverlaySession session;
    private ServiceListener listener;
    private Intent request;
    private WVRestoreLayout layout;
    private WindowManager.LayoutParams params;

    public static OverlayManager getInstance() {
        return instance;
    }

    public static void setRunning(OverlayManager manager, boolean running) {
        manager.running = running;
    }

    public static Handler getHandler(OverlayManager manager) {
        return manager.handler;
    }

    public static OverlaySession getSession(OverlayManager manager) {
        return manager.session;
    }

    public static void stopOverlay(OverlayManager manager) {
        manager.running = false;
        if (manager.session != null) manager.session.finish();
        // Nulling the session after finish() makes handleMessage refuse any message that arrives
        // later.
        manager.session = null;
        if (manager.layout != null) manager.layout.release();
        manager.layout = null;
    }

    /** Shows the overlay for a service request; without the overlay permission the service ends. */
    public void start(Service service, ServiceListener listener, Intent intent) {
        this.listener = listener;
        this.request = intent;
        // The listener and request are stored before this check, so they stay set even when the
        // service stops here.
        if (!Settings.canDrawOverlays(service)) {
            service.stopSelf();
            return;
        }
        // A window left over from an earlier start is removed first, so repeated starts don't
        // stack buttons.
        if (session != null) session.close();
        layout = new WVRestoreLayout(service, handler);
        layout.setRestoreHandler(handler);
        params = ServiceHelper.overlayParams(Gravity.TOP | Gravity.START);
        // Only x and y change after this; drag messages (2002) add to them.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        service.getSystemService(WindowManager.class).addView(layout, params);
        session = new OverlaySession(service, layout);
        running = true;
        layout.startAnimation();
        if (listener != null) listener.onServiceShown();
    }

    private boolean handleMessage(Message msg) {
        if (session == null) return false;
        switch (msg.what) {
            case 1002: // the floating button: the service's page opens
                Intent page = new Intent(session.getView().getContext(), LauncherWebView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extras of the service's starting Intent are passed on to the page.
                if (request != null && request.getExtras() != null) page.putExtras(request.getExtras());
                session.getView().getContext().startActivity(page);
                if (listener != null) listener.onEvent(Integer.toString(msg.what));
                break;
            case 1003: // closed
                stopOverlay(this);
                break;
            case 2002: // dragged by (dx, dy)
                // arg1 and arg2 are offsets, not positions: with x at 100 and arg1 at -30, the
                // window moves to x 70.
                params.x += msg.arg1;
                params.y += msg.arg2;
                session.getView().getContext().getSystemService(WindowManager.class).updateViewLayout(session.getView(), params);
                break;
            case 4: // the page's label text
                layout.showMessage((StringDecoderB) msg.obj);
                break;
            case 5:
                layout.showButtonPanel();
                break;
            case 1000:
                // Ties visibility to the running flag, so after setRunning(false) the view turns
                // GONE while staying attached.
                session.setVisible(running);
                break;
            case 2000: // an error: reported, then the overlay ends
                if (listener != null) listener.onEvent(String.valueOf(msg.obj));
                stopOverlay(this);
                break;
            default:
                return false;
        }
        return true;
    }
}
