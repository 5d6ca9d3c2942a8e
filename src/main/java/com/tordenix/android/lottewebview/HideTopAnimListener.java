/*
 * Only the end of the hide animation acts: the header leaves the layout, the body container's top
 * moves to 0, and topBarAnimating goes false, marking the slide finished.
 */
package com.tordenix.android.lottewebview;

import android.view.View;
import android.view.animation.Animation;

/** After the top bar slid away, the page takes its place. */
class HideTopAnimListener implements Animation.AnimationListener {
    private final SubActivity activity;

    HideTopAnimListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.headerLayout.setVisibility(View.GONE);
        activity.setBodyContainerTop(0);
        activity.topBarAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
