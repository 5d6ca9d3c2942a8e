package com.pririra.launcher;

/** Intent actions the host app uses for the launcher's push token work. */
public class PririraConstants {
	public static final String PRIRIRA_ACTION_PUSH_REGISTRATION = "com.pririra.launcher.action.PUSH_REGISTRATION";
	public static final String PRIRIRA_ACTION_PUSH_UPDATE = "com.pririra.launcher.action.PUSH_UPDATE";
	public static final String PRIRIRA_ACTION_BROADCAST_TOKEN = "com.pririra.launcher.action.BROADCAST_TOKEN";
}
