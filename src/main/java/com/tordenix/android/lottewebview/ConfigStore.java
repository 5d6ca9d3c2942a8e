package com.tordenix.android.lottewebview;

import android.content.Context;

import com.fenretec.common.lottewebview.AppPreferences;

/** The older shell's settings: the shared {@link AppPreferences} under its old name and calls. */
public class ConfigStore {
    private final AppPreferences prefs;

    private ConfigStore(Context context) {
        prefs = AppPreferences.getInstance(context);
    }

    public static ConfigStore getInstance(Context context) {
        return new ConfigStore(context);
    }

    /** The push and alert settings are read from the preferences on each call: nothing to load first. */
    public void loadPushSettings() {
    }

    public void loadAlertSettings() {
    }

    public boolean isPopupEnabled() {
        return prefs.getPushPopupEnabled();
    }

    public void setGuideClosed(String value) {
        prefs.setGuidePref(value);
    }

    /** True when recent keywords are not kept: the shared "keep search keywords" flag turned off. */
    public boolean getSearchWordSaveMode() {
        return !prefs.get_SearchSaveFlag();
    }

    public void setSearchWordSaveMode(boolean noSave) {
        prefs.set_SearchSaveFlag(!noSave);
    }
}
