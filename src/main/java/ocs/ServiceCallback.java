package ocs;

import android.app.Notification;
import android.app.Service;

import com.pririra.launcher.webvoice.WVService;

/** Puts an overlay service's updated notification in the foreground (web voice 3000, text overlays 2000). */
public class ServiceCallback implements ServiceListener {
    private final Service service;

    public ServiceCallback(Service service) {
        this.service = service;
    }

    @Override
    public void customize(int notificationId, Notification.Builder builder) {
        if (notificationId == 0) {
            service.startForeground(service instanceof WVService ? 3000 : 2000, builder.build());
        }
    }
}
