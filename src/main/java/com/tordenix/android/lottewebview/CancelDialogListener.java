package com.tordenix.android.lottewebview;

import android.content.DialogInterface;

/** Cancelling the TV screen's loading dialog leaves the screen. */
class CancelDialogListener implements DialogInterface.OnCancelListener {
    private final TVActivity activity;

    CancelDialogListener(TVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
