/*
 * Turns the banner pager into a cover-flow strip where the centred page is full size and its
 * neighbours shrink and can fade. The constructor pads the pager, stops child clipping so side
 * pages show inside the padding, and registers the class as its own page transformer, so
 * transformPage runs for each attached page on every scroll frame. The setters change fields that
 * transformPage reads on its next call. initialOffset is learned from the first fractional
 * position and is then subtracted from every later one.
 */
package com.fenretec.common.layoutmanager;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

public class CoverFlowCenterViewPager extends GPNBannerViewPager implements ViewPager.PageTransformer {
    public static final String TAG = "CoverFlowViewPager";

    private float initialOffset = 0.0F;
    private float scaleRatio = 0.9f;
    private boolean animationEnabled = true;
    private boolean fadeEnabled = false;
    private boolean bottomAlign = false;
    private float fadeFactor = 0.5f;

    private int sidePadding2;

    public CoverFlowCenterViewPager(Context context) {
        this(context, null);
    }

    public int dp2px(Resources resource, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resource.getDisplayMetrics());
    }

    public CoverFlowCenterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setPageTransformer(false, this);
        // Keeps three pages attached on each side, so the partly visible neighbours exist and get
        // transformed.
        setOffscreenPageLimit(3);
        // Pads left, top and right by 30dp and leaves the bottom at 0, for example 60px per side
        // at density 2.
        sidePadding2 = dp2px(context.getResources(), 30);
        setPadding(sidePadding2, sidePadding2, sidePadding2, 0);
        setRollingSpeed(1500);
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void setBottomAlign(boolean bottomAlign) {
        this.bottomAlign = bottomAlign;
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public void setFadeFactor(float fadeFactor) {
        this.fadeFactor = fadeFactor;
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    @Override
    public void transformPage(View page, float position) {
        if (!animationEnabled) {
            return;
        }

        // With side padding, the centred page reports a small positive position rather than 0, for
        // example 0.15. That first value is stored so that later subtraction makes the centred
        // page read 0. It is never reset.
        if (initialOffset == 0.0F && position > 0.0F && position < 1.0F) {
            initialOffset = position;
        }

        position -= initialOffset;

        float absPosition = Math.abs(position);

        if (position <= -1.0F || position >= 1.0F) {

            if (fadeEnabled) {
                page.setAlpha(fadeFactor);
            }

            if (bottomAlign) {
                page.setPivotY(page.getHeight());
            }

            // Works out to scaleRatio, so pages a full step or more away stay at the minimum size,
            // 0.9 by default.
            page.setScaleX(1.0F - (1.0F - scaleRatio));
            page.setScaleY(1.0F - (1.0F - scaleRatio));
            // Integer maths puts the pivot a quarter of the way down: height 400 gives 200 - 100 =
            // 100. Before layout the height is 0, so the width stands in.
            if (page.getHeight() != 0)
                page.setPivotY(page.getHeight() / 2 - (page.getHeight() / 4));
            else
                page.setPivotY(page.getWidth() / 2 - (page.getWidth() / 4));
            page.setPivotX(page.getWidth() / 2);
        } else if (position == 0.0F) {
            page.setScaleX(1.0F);
            page.setScaleY(1.0F);

            page.setAlpha(1);

            if (page.getHeight() != 0)
                page.setPivotY(page.getHeight() / 2 - (page.getHeight() / 4));
            else
                page.setPivotY(page.getWidth() / 2 - (page.getWidth() / 4));
            page.setPivotX(page.getWidth() / 2);

        } else {

            // Shrinks linearly with distance: at position 0.3 and ratio 0.9 the scale is 1 - 0.3 *
            // 0.1 = 0.97.
            page.setScaleX(1.0F - absPosition * (1.0F - scaleRatio));
            page.setScaleY(1.0F - absPosition * (1.0F - scaleRatio));

            if (page.getHeight() != 0)
                page.setPivotY(page.getHeight() / 2 - (page.getHeight() / 4));
            else
                page.setPivotY(page.getWidth() / 2 - (page.getWidth() / 4));
            page.setPivotX(page.getWidth() / 2);

            if (fadeEnabled) {
                page.setAlpha(Math.max(fadeFactor, 1.0F - absPosition));
            }

            // Runs after the centred pivot above, so bottom alignment overrides it here.
            if (bottomAlign) {
                page.setPivotY(page.getHeight());
            }
        }

    }
}
