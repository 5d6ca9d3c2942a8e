package ocs;

import android.content.Intent;

/** The launch intent a launcher page was opened with: a service's intent carries the service's information. */
public class LaunchInfo {
    private final Intent launchIntent;

    public LaunchInfo(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }

    public LaunchType getLaunchType() {
        return launchIntent == null ? LaunchType.DIRECT : LaunchType.SERVICE;
    }

    public ServiceInfo getServiceInfo() {
        return ServiceInfo.getInstance().read(launchIntent);
    }
}
