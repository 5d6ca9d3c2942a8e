/*
 * Connects a WVService to the overlay manager. register stores the listener; handle then starts
 * the overlay with the service, listener and intent, and points WebViewBridge at the manager's
 * handler.
 */
package ocs;

import android.content.Intent;

import com.pririra.launcher.webvoice.WVService;

import app.payment.OverlayManager;
import app.payment.ServiceListener;

/** Starts the web-voice overlay for a WVService request, reporting to the listener registered first. */
public class ServiceBinder {
    private final WVService service;
    private ServiceListener listener;

    public ServiceBinder(WVService service) {
        this.service = service;
    }

    /**
     * Call this before handle, or the overlay starts with a null listener.
     */
    public void register(ServiceListener listener) {
        this.listener = listener;
    }

    public void handle(Intent intent) {
        OverlayManager manager = OverlayManager.getInstance();
        manager.start(service, listener, intent);
        // Runs after start, so bridge calls reach the handler the manager holds once it has
        // started.
        WebViewBridge.attach(service, OverlayManager.getHandler(manager));
    }
}
