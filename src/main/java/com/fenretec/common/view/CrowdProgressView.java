/*
 * Draws a horizontal rounded progress bar: a light gray track with a filled part whose length
 * follows a percent, which can grow step by step. The geometry is worked out at the first onDraw,
 * where the bar width and vertical centre come from the view size minus the left and right
 * padding. Until then setPercent only stores the value, and onDraw later converts it to pixels
 * through setDraw. When animating, each frame moves the fill's right edge by about one twentieth
 * of its length and calls invalidate until the edge reaches the end.
 */
package com.fenretec.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.AppResources;

import com.fenretec.common.util.Logger;

public class CrowdProgressView extends ConstraintLayout {

    private final String tag = getClass().getSimpleName();

    // Requested percent (may be higher than 100)
    private int requestedPercent;
    // Percent trimmed up to 100; setDraw replaces it with the progress width in pixels
    private int percent;
    private int trackColor;
    private int fillColor;
    private int leftPadding;
    private int rightPadding;
    private int thickness;
    /**
     * The corner radius is used for both the track and the fill.
     */
    private int radius;
    /**
     * The drawable length between the paddings. It stays 0 until the first onDraw, which lets
     * setPercent tell whether the geometry exists yet.
     */
    private int barWidth;

    private RectF progressRect, trackRect;

    // The y position of the progress bar, set in onDraw
    private int top;

    private Paint progressPaint, trackPaint;

    // Animation stuff
    private boolean animating;
    /**
     * The number of pixels the fill grows per animation frame.
     */
    private int animationStep;
    private int progressLength;
    /**
     * The current right edge of the fill while it animates.
     */
    private int animatedRight;
    /**
     * The absolute x coordinate where the fill ends, equal to leftPadding plus the fill width.
     */
    private int progressEnd;

    private boolean hasPendingLayout;
    private boolean thumbTextEnabled;

    public CrowdProgressView(Context context) {
        super(context);
        initPaints();
    }

    public CrowdProgressView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);

        // Each dimension falls back to 0 when it is not set, and thumb text defaults to enabled.
        thickness = context.obtainStyledAttributes(attributeSet, AppResources.Styleable.CrowdProgressView).getDimensionPixelSize(AppResources.Styleable.CrowdProgressView_thickness, 0);
        radius = context.obtainStyledAttributes(attributeSet, AppResources.Styleable.CrowdProgressView).getDimensionPixelSize(AppResources.Styleable.CrowdProgressView_radius, 0);
        leftPadding = context.obtainStyledAttributes(attributeSet, AppResources.Styleable.CrowdProgressView).getDimensionPixelSize(AppResources.Styleable.CrowdProgressView_leftPadding, 0);
        rightPadding = context.obtainStyledAttributes(attributeSet, AppResources.Styleable.CrowdProgressView).getDimensionPixelSize(AppResources.Styleable.CrowdProgressView_rightPadding, 0);
        thumbTextEnabled = context.obtainStyledAttributes(attributeSet, AppResources.Styleable.CrowdProgressView).getBoolean(AppResources.Styleable.CrowdProgressView_enableThumbText, true);

        initPaints();
    }

    private void initPaints() {
        setWillNotDraw(false);
        fillColor = getResources().getColor(AppResources.Color2.sim);
        // The track colour is fixed, and only the fill colour can change later through setColor.
        trackColor = Color.parseColor("#eeeeee");

        trackPaint = new Paint();
        progressPaint = new Paint();
        progressPaint.setColor(fillColor);
        trackPaint.setColor(trackColor);
    }

    public void setPercent(String percent, boolean animate) {

        // Strings with a sign or decimal point, such as "-5" or "12.5", are ignored.
        if ( TextUtils.isDigitsOnly(percent) == false ) return;

        int requestPercent = Integer.parseInt(percent);
        this.requestedPercent = requestPercent;
        // For example, "150" keeps requestedPercent at 150 and clamps percent to 100.
        this.percent = requestPercent > 100 ? 100 : requestPercent;

        animating = animate;
        // Before the first draw the value is only stored, and onDraw applies it once barWidth is
        // known.
        if (barWidth > 0) {
            setDraw(this.percent);
        }
    }

    public void stop() {

    }

    /**
     * The next onDraw skips animateProgress, so the fill stays wherever it was.
     */
    public void cancel() {
        animating = false;
    }

    public void setColor(int color) {
        progressPaint.setColor(color);
    }

    public void setThumb(int bitmap) {
    }

    public void setPercentsetVisibility(int visibility) {
    }

    public void setDraw(int percent) {
        // Converts the percent to a pixel width and stores it in percent. With barWidth 400 and
        // percent 50 the width is 200 and the step is round(200 / 20) = 10.
        int newProgressWidth = this.percent = Math.round(barWidth * percent / 100.0f);

        progressEnd = leftPadding + newProgressWidth;

        progressLength = progressEnd - leftPadding;

        animationStep = Math.round(progressLength / 20.0f);
        // The step is at least 1, so a very short fill still reaches its end.
        if (animationStep <= 0) {
            animationStep = 1;
        }

        progressRect = new RectF();
        progressRect.left = leftPadding;
        progressRect.top = top;
        progressRect.bottom = top + thickness;
        progressRect.right = progressEnd;
        // Without animation the fill is complete at once. With animation it starts with no width
        // at leftPadding, and animateProgress sets the right edge before it is drawn.
        if (!animating) {
            animatedRight = progressEnd;
        } else {
            animatedRight = leftPadding;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            // The geometry is computed only once. Later size changes do not recompute it, because
            // barWidth is already greater than 0.
            if (barWidth <= 0) {
                barWidth = getWidth() - leftPadding - rightPadding;
                // Centres the bar vertically, so a height of 40 with a thickness of 10 gives a top
                // of 15.
                top = Math.round((getHeight() - thickness) / 2.0f);

                trackRect = new RectF(leftPadding, top, leftPadding + barWidth, top + thickness);
                setDraw(percent);
            }

            if (animating) {
                animateProgress();
            }

            canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
            canvas.drawRoundRect(progressRect, radius, radius, progressPaint);
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    private void animateProgress() {
        // Each frame adds the step, stops at progressEnd and calls invalidate to schedule the next
        // frame. A 200-pixel fill with a step of 10 therefore finishes in 20 frames.
        if (animatedRight < progressEnd) {
            animatedRight += animationStep;

            if (animatedRight > progressEnd) {
                animatedRight = progressEnd;
            }

            progressRect.right = animatedRight;
            invalidate();
        }
    }
}
