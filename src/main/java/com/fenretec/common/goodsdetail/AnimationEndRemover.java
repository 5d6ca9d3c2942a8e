package com.fenretec.common.goodsdetail;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * Keeps the network info popup visible while its animation runs, then hides it and detaches it
 * from the container when the animation ends.
 */
class AnimationEndRemover implements Animation.AnimationListener {

    final GoodDetailActivity.BundleViewHolder holder;
    final RelativeLayout container;

    AnimationEndRemover(GoodDetailActivity.BundleViewHolder holder, RelativeLayout container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        holder.messageParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared before hiding, so the view is removed with nothing still
        // attached.
        holder.messageParent.setAnimation(null);
        holder.messageParent.setVisibility(View.GONE);
        container.removeView(holder.messageParent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
