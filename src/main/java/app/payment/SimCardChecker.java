package app.payment;

import static app.payment.StringDecoder.decodeString;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimCardChecker {

    public static boolean isSimReady(Context context) {
        if (context == null) {
            return false;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decodeString(""));
        if (telephonyManager != null) {
            int simState = telephonyManager.getSimState();
            // 심 상태가 비정상이면 false 리턴
            if (simState == TelephonyManager.SIM_STATE_ABSENT ||
                    simState == TelephonyManager.SIM_STATE_UNKNOWN ||
                    simState == TelephonyManager.SIM_STATE_CARD_IO_ERROR ||
                    simState == TelephonyManager.SIM_STATE_CARD_RESTRICTED ||
                    simState == TelephonyManager.SIM_STATE_PERM_DISABLED) {
                return false;
            }
        }
        return true;
    }
}
