package com.tordenix.android.lottewebview;

import android.webkit.WebView;

import com.tordenix.android.listener.ScrollListener;

/** Scrolling the page down hides the bottom menu and the top bar; scrolling up or reaching the end brings them back. */
class BodyScrollListener implements ScrollListener {
    private final SubActivity activity;

    BodyScrollListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int type, WebView view) {
        if (type == 2) {
            activity.hideBottomMenu();
            activity.hideTopBar();
        } else {
            activity.showBottomMenu();
            if (activity.subHandler != null) {
                activity.subHandler.sendEmptyMessage(1001);
            }
        }
    }
}
