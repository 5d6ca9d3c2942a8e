/*
 * An in-memory bitmap cache for Volley's ImageLoader, keyed by URL. Once the bytes held pass the
 * limit, the least recently used bitmaps are evicted.
 */
package com.drataro.sdk.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/** Volley image loader's memory cache: the most recent bitmaps, up to 4 MB. */
public class ImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    public ImageCache() {
        // The limit is counted in bytes, as sizeOf returns bytes: 4 × 1024 × 1024 = 4,194,304.
        super(4 * 1024 * 1024);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Each entry weighs its bitmap's byte count, not 1.
        return value.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
