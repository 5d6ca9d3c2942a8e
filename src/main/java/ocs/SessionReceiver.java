package ocs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

/** A payment session's token and access key from the page's bridge: the session begins and cards are read. */
public class SessionReceiver extends BroadcastReceiver {
    private final TapPayActivity activity;

    public SessionReceiver(TapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.beginSession(intent.getStringExtra(StringDecoder2.decode("")), intent.getStringExtra(StringDecoder2.decode("")));
    }
}
