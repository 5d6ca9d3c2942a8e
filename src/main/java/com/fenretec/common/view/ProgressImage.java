/*
 * Lottie view that loads the bundled progress animation at 1.3x speed and starts it on creation.
 * Playback follows visibility: showing the view plays it, and hiding it pauses a running
 * animation.
 */
package com.fenretec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class ProgressImage extends LottieAnimationView {
    private final String tag = this.getClass().getSimpleName();

    public ProgressImage(Context context) {
        super(context);

        init();
    }

    public ProgressImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ProgressImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
   		setAnimation("lottie_progress.json");
        setSpeed(1.3f);
        playAnimation();
        // Limits repeats to 10; making the view visible again through setVisibility restarts
        // playback.
        setRepeatCount(10);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            playAnimation();
        } else {
            if (isAnimating()) {
                pauseAnimation();
            }
        }
    }
}
