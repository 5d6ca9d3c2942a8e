/*
 * Glide bitmap transformation that shrinks the source by an integer sampling factor and then blurs
 * the smaller copy with FastBlur at the given radius. The shrunk bitmap comes from Glide's bitmap
 * pool. equals, hashCode and the disk cache key all depend on radius and sampling together, so two
 * instances with the same pair are treated as the same transformation.
 */
package com.fenretec.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation
{
    private static final int VERSION = 1;
    private static final String CACHE_ID = "jp.wasabeef.glide.transformations.BlurTransformation." + VERSION;

    private static int DEFAULT_RADIUS = 25;
    private static int DEFAULT_SAMPLING = 1;
    private int radius;
    private int sampling;

    public BlurTransformation()
    {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius)
    {
        this(radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius, int sampling)
    {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight)
    {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division, so sampling must be positive: a 1000x801 source with sampling 4 gives
        // a 250x200 target and drops the odd row, while sampling 0 throws.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Scales drawing by 1/sampling so the whole source lands in the smaller bitmap; the filter
        // flag below smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return jp.wasabeef.picasso.transformations.internal.FastBlur.blur(bitmap, radius, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
        // Radius and sampling are appended as text, so the defaults add "25" and then "1" to the
        // id.
        messageDigest.update((CACHE_ID + radius + sampling).getBytes(Key.CHARSET));
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: radius 25 and sampling 1 give 737513610 + 25000 + 10 = 737538620.
        return 737513610 + radius * 1000 + sampling * 10;
    }
}
