package com.fenretec.common.lottewebview;

import android.content.Context;
import android.text.TextUtils;

/**
 * Remembers the screen and page the user last left for the main screen, so the main screen can
 * offer the way back (its floating banner shows while one is saved). Kept in AppPreferences.
 */
public class ReturnInfoUtil {

    /** Saves the screen's class name and url; a missing one clears what was saved. */
    public static void saveReturnInfo(Context context, String className, String url) {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(url)) {
            AppPreferences.getInstance(context).setReturnInfo("");
        } else {
            AppPreferences.getInstance(context).setReturnInfo(className + "|" + url);
        }
    }

    public static boolean isReturnInfoExist(Context context) {
        return !TextUtils.isEmpty(AppPreferences.getInstance(context).getReturnInfo());
    }

    /** Only web page addresses are worth returning to. */
    public static boolean isDataCorrect(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }
}
