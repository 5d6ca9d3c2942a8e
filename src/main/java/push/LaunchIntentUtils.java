package push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.log.ZalvitraLog;

/**
 * Utility class for retrieving and building launch, push move, or other necessary {@link Intent}
 * classes.
 */
public class LaunchIntentUtils {

    public static final String TAG = ZalvitraLog.getTag(LaunchIntentUtils.class);

    /**
     * Creates a launch intent for the current application package name. This intent should
     * be handled by the main activity of the application
     *
     * @param context current application context
     * @param extras  to store in the message
     * @return launch intent bundled with extras for the application package name
     */
    public static Intent createLaunchIntent(Context context, Bundle extras) {
        final PackageManager packageManager = context.getPackageManager();
        // The package must declare a launcher activity, because getLaunchIntentForPackage returns
        // null when it has none.
        final Intent launchIntent = packageManager
                .getLaunchIntentForPackage(context.getPackageName());

        // CLEAR_TOP with SINGLE_TOP brings back a running main activity instead of stacking a
        // copy. NEW_TASK lets a non-activity context start it.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        // Null extras leave the intent without extras.
        if (extras != null) {
            launchIntent.putExtras(extras);
        }

        return launchIntent;
    }

    /**
     * Checks if an activity can handle the provided {@code activityName} string.
     *
     * @param context      is application context
     * @param activityName class name for an activity to verify
     * @return true if the activity can be launched, false otherwise
     */
    public static boolean hasActivity(Context context, String activityName) {
        try {
            // A missing class throws NameNotFoundException, which is logged and yields false.
            return context.getPackageManager().getActivityInfo(new ComponentName(context,
                    activityName), 0) != null;
        } catch (PackageManager.NameNotFoundException ex) {
            ZalvitraLog.warn(TAG, "Could not find activity info for class with name: " + activityName, ex);
        }
        return false;
    }
}
