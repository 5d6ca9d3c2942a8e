package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.content.DialogInterface;

/** Cancelling a video screen's loading dialog leaves the screen. */
class VideoCancelListener implements DialogInterface.OnCancelListener {
    private final Activity activity;

    VideoCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
