package ocs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

/** A request from the page to read a card: card reading starts. */
public class TagReceiver extends BroadcastReceiver {
    private final TapPayActivity activity;

    public TagReceiver(TapPayActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.enableNfcForeground();
    }
}
