package app.payment;

import android.app.KeyguardManager;
import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import ocs.Environment;

/** The device settings the SDK's overlays depend on. */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    /** The telephony of the subscription the key names (a subscription id), null if it names none. */
    public static TelephonyManager findTelephonyManager(Context context, String key) {
        int id = StringUtils.parseInt(key);
        if (id < 0 || !SubscriptionManager.isValidSubscriptionId(id)) return null;
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        return tm == null ? null : tm.createForSubscriptionId(id);
    }

    /** The SDK may draw over other apps. */
    public static boolean isOverlayAllowed() {
        Context context = Environment.getInstance().getContext();
        return context != null && Settings.canDrawOverlays(context);
    }

    public static boolean isEnabled() {
        return isOverlayAllowed();
    }

    /** The lock screen is up, so the push shows over it. */
    public static boolean isPrimaryEnabled(Context context) {
        KeyguardManager km = context.getSystemService(KeyguardManager.class);
        return km != null && km.isKeyguardLocked();
    }

    /** The app itself is in front, so a notification stands in for the lock-screen page. */
    public static boolean isSuppressed(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
