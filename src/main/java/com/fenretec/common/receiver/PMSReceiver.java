/*
 * Broadcast receiver whose onReceive has an empty body, so each broadcast delivered to it returns
 * without any effect.
 */
package com.fenretec.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PMSReceiver extends BroadcastReceiver {


    private final String logTag = getClass().getSimpleName();

    private String message;
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
