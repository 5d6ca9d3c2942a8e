/*
 * Animator listener for AnimateSlideTask that acts only when the slide ends, passing the task's
 * view to the holder's fadeOutView. The start, cancel and repeat callbacks do nothing.
 */
package com.fenretec.common.goodsdetail;

import android.animation.Animator;

class AnimatorEndListener implements Animator.AnimatorListener {

    final AnimateSlideTask task;

    AnimatorEndListener(AnimateSlideTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        task.holder.fadeOutView(task.view);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
