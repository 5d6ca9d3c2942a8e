package com.tordenix.android.lottewebview;

import android.content.DialogInterface;

/** Cancelling the loading dialog leaves the video screen. */
class VideoCancelListener implements DialogInterface.OnCancelListener {
    private final VideoActivity activity;

    VideoCancelListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
