package com.pririra.launcher.fcc;

import com.pririra.launcher.LauncherPririRa;
import com.pririra.launcher.ReceiverCallback;

/** Hands the launcher's broadcast receiver the callback that reports to the SDK's listener. */
public final class LauncherCore {
    private LauncherCore() {
    }

    public static ReceiverCallback getCallback() {
        return LauncherPririRa.getInstance().getReceiverCallback();
    }
}
