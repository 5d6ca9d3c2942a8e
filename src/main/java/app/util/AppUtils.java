package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Small helpers of the in-app message SDK: blank checks, the Base64 form its stored settings take,
 * and whether the app is in front.
 */
public class AppUtils {
    private static final Pattern BASE64 = Pattern.compile("^(?:[A-Za-z0-9+/]{4})+(?:[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$|^(?:[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)$");

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A stored value is kept Base64-encoded: true for a non-empty string in that form. */
    public static boolean isValidToken(String s) {
        return s != null && !s.isEmpty() && BASE64.matcher(s).matches();
    }

    public static String decodeBase64(String s) {
        if (s == null || s.isEmpty()) return s;
        try {
            return new String(Base64.decode(s, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && p.processName.equals(context.getPackageName())) return true;
        }
        return false;
    }
}
