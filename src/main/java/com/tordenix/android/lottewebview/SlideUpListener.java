/*
 * Keeps menuLocked true for the whole bottom-menu slide, then clears it and posts a menu update.
 */
package com.tordenix.android.lottewebview;

import android.view.animation.Animation;

/** The bottom menu's slide: no menu change while it runs. */
class SlideUpListener implements Animation.AnimationListener {
    private final SubActivity activity;

    SlideUpListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.menuLocked = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The lock is cleared before the update is posted, so the update runs with the menu
        // unlocked.
        activity.menuLocked = false;
        activity.postMenuUpdate();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
