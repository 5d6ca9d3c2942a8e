package app.payment;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    private DeviceUtils() {
    }

    /** The telephony manager of the given subscription id; null when the id is no number or none is set. */
    public static TelephonyManager getTelephonyManager(Context context, String subscriptionId) {
        if (context == null || StringUtils.isEmpty(subscriptionId)) {
            return null;
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.createForSubscriptionId(Integer.parseInt(subscriptionId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
