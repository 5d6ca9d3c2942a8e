/*
 * Forwards every instance call to the one shared LauncherPririRa object, so all LauncherLinker
 * objects act on the same state. The constructors chain down to the three-argument form, whose
 * only action is to initialise that shared object with the context and listener. The other
 * instance methods pass their arguments through unchanged and return whatever the shared object
 * returns.
 */
package com.pririra.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import debug.DebugListener;

import app.payment.ServiceListener;

public class LauncherLinker {
	public LauncherLinker(Context context) {
		this(context, null);
	}

	public LauncherLinker(Context context, LauncherListener listener) {
		this(context, null, listener);
	}

	/**
	 * The activity argument is not passed on. Only the context and listener reach init, so each
	 * new LauncherLinker calls init again on the same shared object.
	 */
	public LauncherLinker(Context context, Activity activity, LauncherListener listener) {
		LauncherPririRa.getInstance().init(context, listener);
	}

	public void initPririraSDK(String sId, String sPw) {
		LauncherPririRa.getInstance().initPririRaSDK(sId, sPw);
	}

	public void setDebugListener(DebugListener debugListener) {
		LauncherPririRa.getInstance().setDebugListener(debugListener);
	}

	/**
	 * The name differs from the delegate's, but the boolean is exactly what the shared object
	 * reports for this intent.
	 */
	public boolean isCloudMessageForFCC(Intent intent) {
		return LauncherPririRa.getInstance().isCloudMessageForPririRaService(intent);
	}

	public void setPririRaBoinenServer(String whichServer){
		LauncherPririRa.getInstance().setPririRaBoinenServer(whichServer);
	}

	public void setProductionCapture(boolean registered) {
		LauncherPririRa.getInstance().setProductionCapture(registered);
	}

	public void setServiceListener(ServiceListener listener) {
		LauncherPririRa.getInstance().setServiceListener(listener);
	}

	public void setServiceAgreement(String sId, String sPw, boolean b) {
		LauncherPririRa.getInstance().setServiceAgreement(sId, sPw, b);
	}

	public void runPririraService(Intent intent) {
		LauncherPririRa.getInstance().runPririRaService(intent);
	}

	public void requestDeleteUser(String client) {
		LauncherPririRa.getInstance().requestDeleteUser(client);
	}

	/**
	 * Calls the shared object's own no-argument form rather than passing null to the one-argument
	 * overload.
	 */
	public void requestDeleteUser() {
		LauncherPririRa.getInstance().requestDeleteUser();
	}
	/** Hidden strings of the bridges: their encoded literals are not in the source, so this hands back its argument. */
	public static String decode(String value) {
		return value;
	}

	/**
	 * Returns the shared object's startService result as is.
	 */
	public boolean runService(Intent intent) {
		return LauncherPririRa.getInstance().startService(intent);
	}
}
