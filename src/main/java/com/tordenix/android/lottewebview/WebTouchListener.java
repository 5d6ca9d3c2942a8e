package com.tordenix.android.lottewebview;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the page: the page handles it. */
class WebTouchListener implements View.OnTouchListener {
    WebTouchListener(SubActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
