/*
 * Clips the image to a rounded rectangle the size of the view before it draws.
 */
package io.zalvitra.message.inappmessage.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose corners can be rounded (radius in pixels). */
public class ZalvitraImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private float radius;

    public ZalvitraImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornersRadiusPx(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of zero or less skips clipping, so the image keeps square corners.
        if (radius > 0) {
            // The path is reset and rebuilt on every draw, so a change in size or radius shows on
            // the next frame.
            clip.reset();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
