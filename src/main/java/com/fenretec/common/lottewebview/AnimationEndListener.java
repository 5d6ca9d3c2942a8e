/*
 * When the animation ends, hides the activity's gnbLottieView, clears its isGnbAnimating flag,
 * re-lays out the given view and then resumes the header animation, in that order.
 */
package com.fenretec.common.lottewebview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimationEndListener extends AnimatorListenerAdapter {
    final MainActivity activity;
    final View view;

    AnimationEndListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.gnbLottieView.setVisibility(View.GONE);
        activity.isGnbAnimating = false;
        view.requestLayout();
        activity.resumeHeaderAnimation();
    }
}
