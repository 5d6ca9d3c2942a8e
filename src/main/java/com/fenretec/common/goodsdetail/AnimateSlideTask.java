/*
 * Runnable that makes an image view fully opaque and slides it down 11 dp over 500 ms at a
 * constant rate. When the slide ends, AnimatorEndListener hands the same view to the holder's
 * fadeOutView, which gives a slide-then-fade sequence.
 */
package com.fenretec.common.goodsdetail;

import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.DisplayUtil;

class AnimateSlideTask implements Runnable {

    final GoodDetailActivity.BundleViewHolder holder;
    final ImageView view;
    final ImageView secondView;

    AnimateSlideTask(GoodDetailActivity.BundleViewHolder holder, ImageView view, ImageView secondView) {
        this.holder = holder;
        this.secondView = secondView;
        this.view = view;
    }

    @Override
    public void run() {
        view.setAlpha(1F);
        // The distance is in dp and goes through DisplayUtil.getDipToPixel before it is used as a
        // pixel translation.
        int moveViewDp = 11;
        view.animate()
                .translationY(DisplayUtil.getDipToPixel(moveViewDp))
                .setInterpolator(new LinearInterpolator())
                .setDuration(500)
                .setListener(new AnimatorEndListener(this))
                .start();
    }
}
