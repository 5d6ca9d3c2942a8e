/*
 * An image view that, when it has a drawable, takes the full width offered and sets its height
 * from the drawable's aspect ratio, then reports the measured size to an optional listener.
 * Without a drawable it measures as usual.
 */
package com.fenretec.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {

    private final String tag = getClass().getSimpleName();

    private LoadCompleteListener completeListener;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            // Height follows the drawable's aspect ratio, rounded up
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 1080 with a 600×400 drawable gives ceil(1080 × 400 / 600) =
            // 720.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
            // The listener is called on every measure pass that has a drawable, not just once.
            if (this.completeListener != null) {
                this.completeListener.onLoadingComplete(width, height);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnCompleteListener(LoadCompleteListener l) {
        this.completeListener = l;
    }

    public interface LoadCompleteListener {
        void onLoadingComplete(int width, int height);
    }
}
