/*
 * Reads the SDK's settings from the app's manifest meta-data, with a default wherever a key is
 * absent. Also stores and reads the push token in Prefs, and gives the app's label and target SDK
 * level.
 */
package com.drataro.sdk.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The SDK's settings from the app's manifest meta-data (PMS_PROJECT_ID: the FCM sender whose
 * messages are taken; PMS_NOTI_ICON, PMS_NOTI_LARGE_ICON: drawables; PMS_NOTI_BACK: the accent
 * colour) and the push token.
 */
public class PmsUtil {
    /**
     * Prefs key under which setGCMToken stores the token and getGCMToken reads it.
     */
    private static final String KEY_TOKEN = "registration_id";

    public static void setGCMToken(Context context, String token) {
        new Prefs(context).putString(KEY_TOKEN, token);
    }

    public static String getGCMToken(Context context) {
        return new Prefs(context).getString(KEY_TOKEN);
    }

    public static String getGCMProjectId(Context context) {
        // Meta-data values can come in as numbers, not only strings, so the value is read as an
        // Object and turned into text; an absent key gives null.
        Object id = metaData(context).get("PMS_PROJECT_ID");
        return id == null ? null : String.valueOf(id);
    }

    public static String getApplicationName(Context context) {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    public static int getTargetVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static int getIconId(Context context) {
        // Without PMS_NOTI_ICON, the app's own launcher icon is used.
        return metaData(context).getInt("PMS_NOTI_ICON", context.getApplicationInfo().icon);
    }

    public static int getLargeIconId(Context context) {
        // 0 means no large icon resource is set.
        return metaData(context).getInt("PMS_NOTI_LARGE_ICON", 0);
    }

    public static String getNotiBackColor(Context context) {
        String color = metaData(context).getString("PMS_NOTI_BACK");
        // An absent or empty PMS_NOTI_BACK falls back to black, "#000000".
        return StringUtil.isEmpty(color) ? "#000000" : color;
    }

    /**
     * Returns an empty Bundle when the package can't be found or has no meta-data, so every getter
     * above falls back to its default.
     */
    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) return ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            PmsLog.e(e.getMessage());
        }
        return new Bundle();
    }
}
