/*
 * Lottie view that loads lottie_intro.json from assets at construction with repeat count 1, so
 * each start plays the animation twice. Making it visible starts playback, and any other
 * visibility pauses a running animation.
 */
package com.fenretec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class LottieAnimationLogoView extends LottieAnimationView {
	private final String logTag = getClass().getSimpleName();

	public LottieAnimationLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public LottieAnimationLogoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LottieAnimationLogoView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setAnimation("lottie_intro.json");
		setRepeatCount(1);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Playback is driven by visibility alone, so showing the view again restarts it.
		if (visibility == View.VISIBLE) {
			playAnimation();
		} else {
			if (isAnimating()) {
				pauseAnimation();
			}
		}
	}
}
