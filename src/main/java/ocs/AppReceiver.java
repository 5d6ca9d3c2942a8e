/*
 * Turns the page's local broadcasts into calls on the tap-to-pay activity. The command arrives as
 * a BridgeCommand ordinal with a string argument, and each command maps to one activity method.
 */
package ocs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

/**
 * The tap-to-pay page's commands (JSCallFun_NFC's local broadcasts): the command's ordinal and its arguments are in
 * the extras, under hidden names.
 */
public class AppReceiver extends BroadcastReceiver {
    private final TapPayActivity activity;

    public AppReceiver(TapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing code reads as -1, which the range check below drops along with any ordinal
        // beyond the enum.
        int code = intent.getIntExtra(IntentStringDecoder.decode(""), -1);
        String value = intent.getStringExtra(IntentStringDecoder.decode(""));
        if (code < 0 || code >= BridgeCommand.values().length) return;
        switch (BridgeCommand.values()[code]) {
            case REQUEST_VIBRATOR:
                // Vibrates once for 300 ms; the -1 arguments mean no repeat.
                activity.vibratePattern(0, new long[]{300}, new int[]{-1}, -1);
                break;
            case END_VIBRATOR:
                activity.cancelVibration();
                break;
            case NOTIFY_FAILURE:
                activity.onPaymentFailure(value);
                break;
            case NOTIFY_SUCCESS:
                activity.onPaymentFinish();
                break;
            // Both NFC requests start the payment with the flag true, while CHECK_NFC below passes
            // false.
            case REQUEST_NFC_TAG:
            case REQUEST_NFC_SETTING:
                activity.startNfcPayment(value, true);
                break;
            case CHECK_NFC:
                activity.startNfcPayment(value, false);
                break;
            case ENCRYPT:
                // Encryption also reads a second string extra, next to the shared argument.
                activity.processJsonParams(value, intent.getStringExtra(LogStringDecoder.decode("")));
                break;
            case START_TTS:
                activity.speak(value);
                break;
            case STOP_TTS:
                activity.stopSpeech();
                break;
            // START_OCR and CHECK_OCR fall through to here and do nothing.
            default:
                break;
        }
    }
}
