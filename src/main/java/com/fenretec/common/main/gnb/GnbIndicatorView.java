/*
 * Draws a solid bar between the left and right edges at the top of the view, white unless
 * setIndicatorColor changes it. Its span is set directly with setXWidth or shifted with moveX, and
 * each change calls invalidate so onDraw repaints the bar.
 */
package com.fenretec.common.main.gnb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GnbIndicatorView extends View {

    private final String simpleName = getClass().getSimpleName();
    private Paint paint;
    private int centerX;
    private int width;
    private int gap;
    private final int unset = -1;
    private final int defaultSize = 3;
    private float left, right;
    private float ease;
    private float velocity;
    private boolean snapped;

    private int height;
    private int padding;

    private boolean infinity = false;

    public GnbIndicatorView(Context context) {
        super(context);
        initPaint();
    }

    public GnbIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void centerIndicator() {
        left = centerX - (width /2);
        right = centerX + (width /2);
        snapped = true;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        height = 3 * (getResources().getDisplayMetrics().densityDpi);
    }

    private void animateStep() {

        left += velocity;
        right -= velocity;

        if( (velocity < 0.0f && right-left >= width) || (velocity >= 0.0f && right - left <= width)) {
            centerIndicator();
        }

        if( !snapped ) {
            invalidate();
        }
    }

    /**
     * Moves both edges left by offsetX pixels and keeps the width; left 100 and right 160 with
     * offset 20 become 80 and 140.
     */
    public void moveX(int offsetX){
        left -= offsetX;
        right -= offsetX;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(left, 0, right, height, paint);
    }

    public void setIndicatorColor(int indicatorColor) {
        // Covers a color set before any paint exists, though both constructors create one first.
        if(paint == null) {
            paint = new Paint();
        }
        paint.setColor(indicatorColor);
        invalidate();
    }

    public void setInfinity(boolean infinity) {
        this.infinity = infinity;
    }

    /**
     * x is the left edge and width the length: x 40 and width 80 draw from 40 to 120, and width 0
     * draws nothing.
     */
    public void setXWidth(int x, int width) {
        this.left = x;
        this.right = x + width;
        invalidate();
    }
}
