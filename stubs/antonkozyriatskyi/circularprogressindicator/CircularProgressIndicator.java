/*
 * Stand-in for the CircularProgressIndicator view library (not served by the registry): a ring that
 * draws progress / max from 12 o'clock, with an optional sweep gradient to a second colour and a dot
 * at the arc's end. Only the members the product detail calls.
 */
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws progress / max as an arc clockwise from 12 o'clock, with a dot at the arc's end.
 * setAnimationEnabled only stores the flag, and setProgress redraws at once. The library instead
 * animates progress changes while animation is enabled.
 */
public class CircularProgressIndicator extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private double progress;
    private double max = 100;
    private int progressColor = Color.BLUE;
    private int gradientEndColor;
    private boolean gradient;
    private boolean animationEnabled;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        dotPaint.setColor(progressColor);
    }

    public void setProgress(double current, double max) {
        this.max = max;
        this.progress = Math.min(current, max);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setDotColor(int color) {
        dotPaint.setColor(color);
        invalidate();
    }

    /** type 0 = none, otherwise a sweep from the progress colour to endColor. */
    public void setGradient(int type, int endColor) {
        gradient = type != 0;
        gradientEndColor = endColor;
        invalidate();
    }

    /** 0 = butt, 1 = round. */
    public void setProgressStrokeCap(int cap) {
        arcPaint.setStrokeCap(cap == 1 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = arcPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        arcPaint.setShader(gradient ? new SweepGradient(bounds.centerX(), bounds.centerY(), progressColor, gradientEndColor) : null);
        arcPaint.setColor(progressColor);
        float sweep = max > 0 ? (float) (360 * progress / max) : 0;
        canvas.drawArc(bounds, -90, sweep, false, arcPaint);
        double end = Math.toRadians(sweep - 90);
        canvas.drawCircle(bounds.centerX() + (float) (bounds.width() / 2 * Math.cos(end)),
                bounds.centerY() + (float) (bounds.height() / 2 * Math.sin(end)), inset, dotPaint);
    }
}
