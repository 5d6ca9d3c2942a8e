package com.drataro.sdk.push;

import android.view.View;

/** The popup's confirm button: the push is opened as a notification tap would open it. */
class RichConfirmClickListener implements View.OnClickListener {
    private final PushPopupActivity activity;

    RichConfirmClickListener(PushPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendNotificationClickBroadcast();
        activity.finish();
    }
}
