package ocs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.pririra.launcher.LauncherPririRa;

/** A push message handed over by FCCIntentService, run by the launcher on the main thread. */
public class FccMainThreadTask implements Runnable {
    private final Service service;
    private final Context appContext;
    private final Intent msgIntent;

    public FccMainThreadTask(Service service, Context appContext, Intent msgIntent) {
        this.service = service;
        this.appContext = appContext;
        this.msgIntent = msgIntent;
    }

    @Override
    public void run() {
        LauncherPririRa launcher = LauncherPririRa.getInstance();
        launcher.init(appContext);
        if (launcher.isCloudMessageForPririRaService(msgIntent)) {
            launcher.runPririRaService(msgIntent);
        }
    }
}
