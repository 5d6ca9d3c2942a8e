package com.tordenix.android.lottewebview;

import android.view.MotionEvent;
import android.view.View;

/** Letting go of the recent/popular panels settles on the tab whose half is showing. */
class ScrollTouchListener implements View.OnTouchListener {
    private final SearchActivity activity;

    ScrollTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            SearchActivity.doSwitchTab(activity, v.getScrollX() > v.getWidth() / 2);
            return true;
        }
        return false;
    }
}
