package com.fenretec.common.lottewebview;

import android.content.Intent;
import android.net.Uri;

import com.tordenix.android.lottewebview.BuildConfig;

/**
 * App-wide build settings, debug switches (set from the debug dialogs) and values shared by
 * screens during a run.
 */
public class AppConfig {

    /** Query keys of the coupon popup and AdBrix purchase events. */
    public static final String COUPONNO = "couponNo";
    public static final String NOT_TODAY = "notToday";
    public static final String FIRST_PURCHASE = "firstpurchase";
    public static final String ORDER_ID = "orderID";

    /** Text of the exit dialog when the kill switch (requestHK) answers without a message. */
    public static final byte[] info_i2 = new byte[]{};

    public static boolean isShowDebugMenu = false;
    public static boolean isUnitTestMode = false;
    public static int isSSLCheck = 0;
    /** Network-check choice of the debug menu (NetworkErrorActivity); 0 is the first item. */
    public static int isNetworkCheck = 0;
    /** Wish (zzim) delay in milliseconds, changed from CommonDialog's delay dialog. */
    public static long DELAY_ZZIM = 0;

    /** Set once the info popup of a product video has been shown in this run. */
    public static boolean showInfoPopup = false;

    public static String OFR_MBRNO;
    public static String OFR_AGREEYN;
    public static String OFR_USEYN;
    public static String SALE_STAT_FLAG;

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    /** Store the build was made for (sent with the version check). */
    public static String getStoreString() {
        return String.valueOf(BuildConfig.store);
    }

    /** Opens the store page of the given package. */
    public static Intent getMaketIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }
}
