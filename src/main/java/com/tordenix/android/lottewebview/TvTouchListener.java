package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/** A touch on an older-shell screen's page gives it the focus (so its inputs take the keyboard); the page handles the touch. */
class TvTouchListener implements View.OnTouchListener {
    TvTouchListener(Activity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
