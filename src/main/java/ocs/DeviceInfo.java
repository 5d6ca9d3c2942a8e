package ocs;

import android.os.Build;

/** The device's maker, model and Android version, for the log. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }
}
