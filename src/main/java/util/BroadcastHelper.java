/*
 * Delivers one intent to every matching broadcast receiver by sending each one its own explicit
 * copy.
 */
package util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.log.ZalvitraLog;

import java.util.List;
import java.util.Random;

public final class BroadcastHelper {
    public static final String TAG = ZalvitraLog.getTag(BroadcastHelper.class);

    public static final Random RANDOM = new Random();

    /**
     * Sends a copy of the specified {@code intent} explicitly to every
     * broadcast receiver that matches it.
     *
     * @param context The context.
     * @param intent {@link Intent}
     */
    public static void broadcastToReceivers(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // Flags 0 adds no extra match options; a null list is logged, while an empty list just
        // sends nothing.
        List<ResolveInfo> infos = pm.queryBroadcastReceivers(intent, 0);
        if (infos == null) {
            ZalvitraLog.debug(TAG, "No components found for the following intent: " + intent.getAction());
        } else {
            for (ResolveInfo info : infos) {
                // Each copy keeps the original's action, data and extras, and setComponent then
                // addresses it to exactly one receiver's package and class, leaving the original
                // intent unchanged.
                Intent broadcastIntent = new Intent(intent);
                ComponentName cName = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                broadcastIntent.setComponent(cName);
                context.sendBroadcast(broadcastIntent);
            }
        }
    }
}
