package com.drataro.sdk.push;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the popup's content starts its showing time over. */
class PopupTouchListener implements View.OnTouchListener {
    private final PushPopupActivity activity;

    PopupTouchListener(PushPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.remainingTime = activity.showingTime;
        return false;
    }
}
