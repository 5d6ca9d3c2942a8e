/*
 * Stand-in for the attribution/analytics SDK's facade (IGAWorks adbrix, which no registry serves;
 * an ad and analytics service is not rebuilt). Only the members the app's code calls: init keeps
 * the app key, deeplinkEvent keeps the deep link an activity was opened with. Nothing is sent.
 */
package com.igaworks.v2.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

public class f_2 {
    private static String appKey = "";
    private static Uri lastDeeplink;

    public static void init(Context context, String appKey, String secretKey) {
        f_2.appKey = appKey == null ? "" : appKey;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void deeplinkEvent(Activity activity) {
        lastDeeplink = activity.getIntent() == null ? null : activity.getIntent().getData();
    }

    public static Uri getLastDeeplink() {
        return lastDeeplink;
    }

    /** A remote push as the SDK reports its click: the deep link it carries. */
    public static class c_2 {
        public String deeplinkUrl;

        @Override
        public String toString() {
            return "RemotePushModel{deeplinkUrl='" + deeplinkUrl + "'}";
        }
    }
}
