/*
 * Declares two public static names for a shared-preference key and a registration key, and a
 * broadcast receiver whose onReceive takes no action on incoming intents.
 */
package com.fenretec.common.lottewebview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyC2dmReceiver extends BroadcastReceiver {
    public static String KEY = "c2dmPref_xyz";	/* Pref Sharedpreference Key값 */
    public static String REGISTRATION_KEY = "registrationKey"; /* Registration Key값  */

    private final String logTag = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
