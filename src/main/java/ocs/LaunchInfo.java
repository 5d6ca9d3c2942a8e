package ocs;

import android.content.Intent;

/** The launch intent a page was handed (by one of the launcher's services), and the service's stored info. */
public class LaunchInfo {
    private final Intent launchIntent;

    public LaunchInfo(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }

    public LaunchType getLaunchType() {
        return launchIntent == null ? LaunchType.APP : LaunchType.SERVICE;
    }

    public ServiceInfo getServiceInfo() {
        return ServiceInfo.getInstance();
    }
}
