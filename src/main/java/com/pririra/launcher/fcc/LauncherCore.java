package com.pririra.launcher.fcc;

import com.pririra.launcher.LauncherPririRa;
import com.pririra.launcher.ReceiverCallback;

/** The launcher's push channel: its result callback is the launcher itself. */
public class LauncherCore {
	public static ReceiverCallback getCallback() {
		return LauncherPririRa.getInstance();
	}
}
