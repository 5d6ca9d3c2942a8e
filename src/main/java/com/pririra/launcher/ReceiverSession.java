package com.pririra.launcher;

import android.content.Context;
import android.content.Intent;

/** One broadcast of FccReceiver: a push message is run by the launcher, a registration id registered. */
public class ReceiverSession {
	private final Context context;
	private final ReceiverCallback callback;

	public ReceiverSession(Context context, ReceiverCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public void init() {
		LauncherPririRa.getInstance().init(context);
	}

	public void handleIntent(Intent intent) {
		LauncherPririRa launcher = LauncherPririRa.getInstance();
		if (launcher.isCloudMessageForPririRaService(intent)) {
			launcher.runPririRaService(intent);
		}
	}

	public void handleExtra(String registrationId) {
		if (!LauncherPririRa.getInstance().existLauncherRegistration()) {
			if (callback != null)
				callback.onResult(-102, "");
			return;
		}
		LauncherPririRa.getInstance().requestFCCRegistration(registrationId);
	}
}
