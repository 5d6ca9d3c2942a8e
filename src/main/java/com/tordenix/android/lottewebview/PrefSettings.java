package com.tordenix.android.lottewebview;

import android.content.Context;

import com.fenretec.common.lottewebview.AppPreferences;

/** The older shell's stored settings: its region (server) code is the shared server choice of {@link AppPreferences}. */
public class PrefSettings {
    private final AppPreferences prefs;

    public PrefSettings(Context context) {
        prefs = AppPreferences.getInstance(context);
    }

    public static PrefSettings getInstance(Context context) {
        return new PrefSettings(context);
    }

    public int getRegionCode() {
        return prefs.get_control_Server();
    }
}
