/*
 * On each animation frame, copies the animated value into the shared layout params' height and
 * reapplies them to gnbLottieView. The animator must produce Integer values, or the cast to int
 * throws.
 */
package com.fenretec.common.lottewebview;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final MainActivity activity;
    final ViewGroup.LayoutParams params;

    HeightAnimationListener(MainActivity activity, ViewGroup.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int height = (int) animation.getAnimatedValue();
        params.height = height;
        activity.gnbLottieView.setLayoutParams(params);
        activity.gnbLottieView.requestLayout();
    }
}
