package com.pririra.launcher;

/** Intent actions between the host's push services and the launcher SDK. */
public final class PririraConstants {
    private PririraConstants() {
    }

    /** Refresh the push token and hand it to the SDK and the server. */
    public static final String PRIRIRA_ACTION_PUSH_UPDATE = "com.pririra.launcher.action.PUSH_UPDATE";
    /** Fetch the push token and broadcast it (PRIRIRA_ACTION_BROADCAST_TOKEN). */
    public static final String PRIRIRA_ACTION_PUSH_REGISTRATION = "com.pririra.launcher.action.PUSH_REGISTRATION";
    /** Broadcast of a fetched push token, with extras "token" and "package". */
    public static final String PRIRIRA_ACTION_BROADCAST_TOKEN = "com.pririra.launcher.action.BROADCAST_TOKEN";
}
