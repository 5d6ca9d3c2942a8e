/*
 * Draws a centred row of page dots, each taking a fixed 12 dp step. setNoOfPages sets the count
 * and asks for a new measure, and onPageChange moves the dark dot and redraws. onMeasure and
 * onDraw use the same step, so the row fits the measured width.
 */
package com.fenretec.common.mediacommerce.dotview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator of the media tab's mobile-TV pages: one dot a page in a row, the current page's
 * dot larger and dark, the others small and grey.
 */
public class InstaDotView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int noOfPages;
    private int activeIndex;

    public InstaDotView(Context context) {
        super(context);
    }

    public InstaDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoOfPages(int noOfPages) {
        this.noOfPages = noOfPages;
        // Keeps the active dot inside the new count: active 4 with 3 pages becomes 2, and 0 pages
        // gives 0.
        activeIndex = Math.min(activeIndex, Math.max(noOfPages - 1, 0));
        requestLayout();
        invalidate();
    }

    public void onPageChange(int index) {
        activeIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float step = 12 * getResources().getDisplayMetrics().density;
        // At density 2 the step is 24 px, so 5 pages ask for 120 by 24 px, and resolveSize then
        // applies the parent's spec.
        setMeasuredDimension(resolveSize((int) (step * noOfPages), widthMeasureSpec),
                resolveSize((int) step, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 12 * getResources().getDisplayMetrics().density;
        float start = (getWidth() - step * noOfPages) / 2f;
        for (int i = 0; i < noOfPages; i++) {
            paint.setColor(i == activeIndex ? Color.DKGRAY : Color.LTGRAY);
            // The active dot's radius is 0.3 of the step (7.2 px at 24 px) and the others' is 0.2
            // (4.8 px), centred in each step's slot.
            canvas.drawCircle(start + step * (i + 0.5f), getHeight() / 2f, step * (i == activeIndex ? 0.3f : 0.2f), paint);
        }
    }
}
