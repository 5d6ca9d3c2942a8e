/*
 * Relays overlay events to the host listener, which is looked up on the launcher singleton at each
 * call. A listener set or replaced later is therefore still used, and with none set the events are
 * dropped.
 */
package ocs;

import android.app.Service;

import com.pririra.launcher.LauncherPririRa;

import app.payment.ServiceListener;

/** An overlay service's events, passed on to the host's service listener (LauncherLinker.setServiceListener). */
public class ServiceCallback implements ServiceListener {
    private final Service service;

    public ServiceCallback(Service service) {
        this.service = service;
    }

    @Override
    public void onServiceShown() {
        ServiceListener host = LauncherPririRa.getInstance().getServiceListener();
        if (host != null) host.onServiceShown();
    }

    @Override
    public void onEvent(String event) {
        ServiceListener host = LauncherPririRa.getInstance().getServiceListener();
        if (host != null) host.onEvent(event);
    }
}
