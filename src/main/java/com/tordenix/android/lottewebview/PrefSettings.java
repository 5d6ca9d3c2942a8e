package com.tordenix.android.lottewebview;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenretec.common.lottewebview.AppPreferences;

/** The older shell's stored settings: its region (server) code is the shared server choice of {@link AppPreferences}. */
public class PrefSettings {
    private final AppPreferences prefs;
    /** the two pending flags of the push settings, which only the older web screen keeps */
    private final SharedPreferences own;

    public PrefSettings(Context context) {
        prefs = AppPreferences.getInstance(context);
        own = context.getSharedPreferences("older_shell_settings", Context.MODE_PRIVATE);
    }

    public static PrefSettings getInstance(Context context) {
        return new PrefSettings(context);
    }

    public int getRegionCode() {
        return prefs.get_control_Server();
    }

    public int getServerCode() {
        return getRegionCode();
    }

    /** The address bar of the debug builds: the shared "show address" setting. */
    public boolean isAddressBarEnabled() {
        return prefs.get_ShowAddress();
    }

    /** The link id of the last push opened. */
    public String getLastLinkId() {
        return prefs.getPushLinkID();
    }

    /** The session measure and MAT init of the tracking script, the shared MAT flags. */
    public boolean isSessionMeasured() {
        return prefs.isMatResumeBoolean();
    }

    public void setSessionMeasured() {
        prefs.setMATResumeBoolean(true);
    }

    public void setMatInitPending(boolean pending) {
        prefs.setMATInItBoolean(pending);
    }

    /** The newest app version the server named. */
    public String getLatestVersion() {
        return prefs.getVersion();
    }

    public void setPushEnabled(boolean enabled) {
        prefs.setPushEnabled(enabled);
    }

    public boolean isPushSettingPending() {
        return own.getBoolean("push_setting_pending", false);
    }

    public void setPushSettingPending(boolean pending) {
        own.edit().putBoolean("push_setting_pending", pending).apply();
    }

    public boolean isPushInfoPending() {
        return own.getBoolean("push_info_pending", false);
    }

    public void clearPushInfoPending() {
        own.edit().remove("push_info_pending").apply();
    }
}
