/*
 * Image span built from a bitmap that adds left and right margins and centers the image on the
 * text's font height. getSize reports the drawable width plus both margins and copies the paint's
 * font metrics, so the image does not change the line height. draw then positions the same cached
 * drawable using the padding between image height and text height.
 */
package com.fenretec.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

    private WeakReference<Drawable> drawableRef;
    private int leftMargin;
    private int rightMargin;

    public CenteredImageSpan(@NonNull Context context, @NonNull Bitmap bitmap, int leftMargin, int rightMargin) {
        super(context, bitmap);
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    /**
     * Holds the drawable weakly and asks getDrawable for a new one only after the old one has been
     * collected.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint)
    {

        Drawable b = getCachedDrawable();
        canvas.save();

        // 이미지를 텍스트 높이의 세로 중앙에 맞춥니다.
        int padding = b.getIntrinsicHeight() - (paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent);
        // Example: a 60 px image against ascent -30 and descent 10 gives padding 60 - 40 = 20,
        // which adds 10 px to the downward shift; an image shorter than the text gives negative
        // padding and moves up.
        canvas.translate(x + leftMargin, bottom - b.getBounds().bottom + padding / 2);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm)
    {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        if (fm != null)
        {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // keep it the same as paint's fm
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }

        // Width is the drawable's right bound plus both margins, for example 40 + 4 + 4 = 48.
        return rect.right + leftMargin + rightMargin;
    }
}
