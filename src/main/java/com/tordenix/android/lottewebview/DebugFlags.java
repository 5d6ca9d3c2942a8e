package com.tordenix.android.lottewebview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenretec.common.def.WebUrlHelper;

/** Build flags and server addresses of the older shell. */
public final class DebugFlags {

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isDebuggable() {
        return BuildConfig.DEBUG;
    }

    /** The web server of a server (region) code: the shared server table, LOCAL included. */
    public static String getBaseUrl(Context context, int serverCode) {
        return WebUrlHelper.HttpsServerEnv.getValue(serverCode);
    }

    /** The app's store page, where an update is installed. */
    public static Intent getUpdateIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID));
    }

    /** The host of a server (region) code's web server. */
    public static String getAltBaseHost(Context context, int serverCode) {
        return Uri.parse(getBaseUrl(context, serverCode)).getHost();
    }

    public static String getBuildVersion() {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    public static Intent getMarketIntent() {
        return getUpdateIntent();
    }
}
