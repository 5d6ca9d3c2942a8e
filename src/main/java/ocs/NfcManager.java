/*
 * Starts the tap-to-pay activity from the application context held by Environment. The
 * device-password flag, the card-password flag, the bank list, the job and the tag go in as intent
 * extras.
 */
package ocs;

import android.content.Context;
import android.content.Intent;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

/** Opens the tap-to-pay screen for a card payment the web-voice page asks for (its options as extras). */
public final class NfcManager {
    private NfcManager() {
    }

    public static void startNFC(boolean devicePwd, boolean cardPwd, String bankList, String job, String tag) {
        Context context = Environment.getInstance().getContext();
        // Without a context the request is dropped quietly.
        if (context == null) return;
        // FLAG_ACTIVITY_NEW_TASK is needed because the context used here need not be an activity.
        Intent intent = new Intent(context, TapPayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(StringDecoder2.decode(""), devicePwd).putExtra(StringDecoder2.decode(""), cardPwd)
                .putExtra(StringDecoder2.decode(""), bankList).putExtra(StringDecoder2.decode(""), job)
                .putExtra(StringDecoder2.decode(""), tag);
        context.startActivity(intent);
    }
}
