/*
 * Gives a banner pager a cover-flow look: the page in the centre is full size, and pages that are
 * partly or fully off centre shrink toward scaleRatio and can fade toward fadeFactor. The class
 * registers itself as its own page transformer. Positions are corrected by the offset captured
 * from the first fractional position seen. Unless bottomAlign is set, the default pivot is kept.
 */
package com.fenretec.common.layoutmanager;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

public class CoverFlowViewPager extends GPNBannerViewPager implements ViewPager.PageTransformer {
    public static final String TAG = "CoverFlowViewPager";

    private float initialOffset = 0.0F;
    private float scaleRatio = 0.9f;
    private boolean animationEnabled = true;
    private boolean fadeEnabled = false;
    private boolean bottomAlign = false;
    private float fadeFactor = 0.5f;

    private int sidePadding3;

    public CoverFlowViewPager(Context context) {
        this(context, null);
    }

    public int dp2px(Resources resource, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resource.getDisplayMetrics());
    }

    public CoverFlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setPageTransformer(false, this);
        // Three pages on each side stay attached, so the neighbours shown in the padding can be
        // transformed.
        setOffscreenPageLimit(3);
        sidePadding3 = dp2px(context.getResources(), 30);
        setPadding(sidePadding3, sidePadding3, sidePadding3, 0);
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

        // The centred page under side padding reports a small positive position. That first value
        // is kept and subtracted from later ones, so the centre reads 0.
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

            // Equals scaleRatio, the smallest size a page reaches.
            page.setScaleX(1.0F - (1.0F - scaleRatio));
            page.setScaleY(1.0F - (1.0F - scaleRatio));

        } else if (position == 0.0F) {

            // Resets full scale and full opacity, undoing any fade applied while the page was off
            // centre.
            page.setScaleX(1.0F);
            page.setScaleY(1.0F);

            page.setAlpha(1);

        } else {

            // At position 0.5 with ratio 0.9 the scale is 1 - 0.5 * 0.1 = 0.95.
            page.setScaleX(1.0F - absPosition * (1.0F - scaleRatio));
            page.setScaleY(1.0F - absPosition * (1.0F - scaleRatio));

            if (fadeEnabled) {
                // Alpha is floored at fadeFactor: at 0.3 it is max(0.5, 0.7) = 0.7.
                page.setAlpha(Math.max(fadeFactor, 1.0F - absPosition));
            }

            // Moves the pivot to the bottom edge, so pages shrink toward their base.
            if (bottomAlign) {
                page.setPivotY(page.getHeight());
            }
        }

    }
}
