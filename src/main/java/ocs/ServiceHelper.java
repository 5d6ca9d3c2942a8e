package ocs;

import android.app.Service;

/** Stops the visual-ARS service (and its foreground notification) when its overlay closes. */
public class ServiceHelper implements NavigationContainer {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    @Override
    public void stop() {
        service.stopForeground(true);
        service.stopSelf();
    }
}
