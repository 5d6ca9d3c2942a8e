/*
 * Marks the top bar as animating while it slides back in, then moves the page container down to
 * topBarHeight once it has finished.
 */
package com.tordenix.android.lottewebview;

import android.view.animation.Animation;

/** After the top bar came back, the page starts under it. */
class ShowTopAnimListener implements Animation.AnimationListener {
    private final SubActivity activity;

    ShowTopAnimListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.topBarAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The body is moved only at the end, so during the slide the page stays where it was.
        activity.setBodyContainerTop(activity.topBarHeight);
        activity.topBarAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
