/*
 * Subclasses Glide's RequestOptions so every chained option call returns ImageRequestOptions
 * instead of the base type, keeping the concrete type across a builder chain. Static factories
 * start a chain: most build a new instance and apply one setting. The transform and animation
 * factories instead hand out one shared instance per kind, built on first use and switched to
 * auto-clone, so a later change copies it rather than altering what other callers hold. Each
 * override only calls the superclass and casts the result, so all option logic stays in Glide.
 */
package com.fenretec.common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable  {

    /**
     * Lazily built shared instances, one per fixed setting; each is null until its factory first
     * runs and then lives for the process, since nothing in this class resets it.
     */
    private static ImageRequestOptions fitCenterOptions;
    private static ImageRequestOptions centerInsideOptions;
    private static ImageRequestOptions centerCropOptions;
    private static ImageRequestOptions circleCropOptions;
    private static ImageRequestOptions noTransformOptions;
    private static ImageRequestOptions noAnimationOptions;


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        // Returns a new instance each call because the transformation differs per caller and
        // cannot be shared.
        return new ImageRequestOptions().transform(transformation);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions centerCropTransform() {
        // Builds the shared instance only on the first call; autoClone means any later option call
        // on it returns a modified copy, leaving the cached object as built for every other
        // caller.
        if (centerCropOptions == null) {
            centerCropOptions = new ImageRequestOptions().centerCrop().autoClone();

        }
        return centerCropOptions;
    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions centerInsideTransform() {
        // Same cached pattern; centerInside keeps the whole image inside the target and only
        // scales down when the source is larger.
        if (centerInsideOptions == null) {
            centerInsideOptions = new ImageRequestOptions().centerInside().autoClone();

        }
        return centerInsideOptions;
    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions circleCropTransform() {
        // Cached like the others; circleCrop cuts the image to a circle, leaving the area outside
        // it transparent.
        if (circleCropOptions == null) {
            circleCropOptions = new ImageRequestOptions().circleCrop().autoClone();

        }
        return circleCropOptions;
    }

    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        return new ImageRequestOptions().decode(resourceClass);

    }

    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        return new ImageRequestOptions().diskCacheStrategy(strategy);

    }

    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        // The strategy decides how the source is scaled down while decoding, before any
        // transformation runs.
        return new ImageRequestOptions().downsample(strategy);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        // The format is used when bitmaps are compressed for the disk cache; PNG is lossless, so
        // Android ignores the quality setting for it.
        return new ImageRequestOptions().encodeFormat(format);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions encodeQualityOf(
            @IntRange(from = 0, to = 100) int quality) {
        // Quality is on a 0 to 100 scale, as the annotation states, and applies when bitmaps are
        // compressed.
        return new ImageRequestOptions().encodeQuality(quality);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions errorOf(@Nullable Drawable errorDrawable) {
        return new ImageRequestOptions().error(errorDrawable);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions errorOf(@DrawableRes int errorId) {
        return new ImageRequestOptions().error(errorId);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions fitCenterTransform() {
        // fitCenter scales the image, up or down, until it fits wholly inside the target while
        // keeping its aspect ratio.
        if (fitCenterOptions == null) {
            fitCenterOptions = new ImageRequestOptions().fitCenter().autoClone();

        }
        return fitCenterOptions;
    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions formatOf(@NonNull DecodeFormat format) {
        // DecodeFormat sets the preferred bitmap config; PREFER_RGB_565 uses 2 bytes per pixel
        // against 4 for ARGB_8888, so a 100 by 100 image takes 20000 bytes instead of 40000.
        return new ImageRequestOptions().format(format);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
        // The time is in microseconds, so a frame 2 seconds into a video is frameOf(2000000).
        return new ImageRequestOptions().frame(frameTimeMicros);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions noAnimation() {
        // dontAnimate makes Glide decode animated sources such as GIFs as static images; one
        // auto-cloned instance serves every caller.
        if (noAnimationOptions == null) {
            noAnimationOptions = new ImageRequestOptions().dontAnimate().autoClone();

        }
        return noAnimationOptions;
    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions noTransformation() {
        // dontTransform removes applied transformations and stops the target view's scale type
        // from adding one later.
        if (noTransformOptions == null) {
            noTransformOptions = new ImageRequestOptions().dontTransform().autoClone();

        }
        return noTransformOptions;
    }


    @androidx.annotation.CheckResult
    @NonNull
    public static <T> ImageRequestOptions option(@NonNull Option<T> option, @NonNull T value) {
        // The compiler ties value to the option's type parameter T, so a mismatched pair does not
        // build.
        return new ImageRequestOptions().set(option, value);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions overrideOf(int width, int height) {
        // Fixes the pixel size instead of using the target view's: overrideOf(200, 100) loads at
        // 200 by 100.
        return new ImageRequestOptions().override(width, height);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions overrideOf(int size) {
        // Square shorthand: overrideOf(64) behaves as overrideOf(64, 64).
        return new ImageRequestOptions().override(size);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions placeholderOf(@Nullable Drawable placeholderDrawable) {

        // A new instance each call since the drawable belongs to the caller; it is shown while the
        // load runs.
        return new ImageRequestOptions().placeholder(placeholderDrawable);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions placeholderOf(@DrawableRes int placeholderId) {
        return new ImageRequestOptions().placeholder(placeholderId);
    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions priorityOf(@NonNull com.bumptech.glide.Priority priority) {
        // When several requests wait, higher priority ones are started first.
        return new ImageRequestOptions().priority(priority);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions signatureOf(@NonNull Key signature) {
        // The signature is part of the cache key, so giving a new key, for example when the source
        // changes, makes Glide load again instead of reusing a cached result.
        return new ImageRequestOptions().signature(signature);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions sizeMultiplierOf(@androidx.annotation.FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Scales the target size by the factor: a 400 by 300 target with 0.5 loads at 200 by 150.
        return new ImageRequestOptions().sizeMultiplier(sizeMultiplier);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        // True bypasses only the memory cache; the disk cache is set separately through
        // diskCacheStrategyOf.
        return new ImageRequestOptions().skipMemoryCache(skipMemoryCache);

    }


    @androidx.annotation.CheckResult
    @NonNull
    public static ImageRequestOptions timeoutOf(@IntRange(from = 0) int timeout) {
        // The timeout is in milliseconds and applies to the HTTP requests Glide uses for remote
        // images.
        return new ImageRequestOptions().timeout(timeout);

    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Merges the other options into this one. The cast holds because Glide's chained calls
        // return this object or a clone of it, and cloning keeps the runtime class.
        return (ImageRequestOptions) super.apply(options);
    }

    @NonNull
    @Override
    public ImageRequestOptions autoClone() {
        // Once enabled, each later option call copies first, which is what keeps the cached
        // factory instances unchanged.
        return (ImageRequestOptions) super.autoClone();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }
    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions disallowHardwareConfig() {
        // Stops Glide from decoding into hardware bitmaps, whose pixels cannot be read back or
        // drawn on a software canvas.
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.encodeFormat(format);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (ImageRequestOptions) super.encodeQuality(quality);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions format(@NonNull DecodeFormat format) {
        return (ImageRequestOptions) super.format(format);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (ImageRequestOptions) super.frame(frameTimeMicros);
    }


    @NonNull
    @Override
    public ImageRequestOptions lock() {
        // After locking, option calls on this object throw instead of changing it; clone gives an
        // editable copy.
        return (ImageRequestOptions) super.lock();
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // When true, a load that misses both memory and disk cache fails instead of going to the
        // source.
        return (ImageRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions optionalCenterCrop() {
        // Optional transformations apply only to resource types that can take them and skip others
        // instead of failing; the next three overrides follow the same rule.
        return (ImageRequestOptions) super.optionalCenterCrop();
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public <Y> ImageRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
                                            @NonNull Transformation<Y> transformation) {
        // Transforms only resources of resourceClass and leaves other types untouched.
        return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions override(int size) {
        return (ImageRequestOptions) super.override(size);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions placeholder(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageRequestOptions) super.set(option, value);

    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions signature(@NonNull Key key) {
        return (ImageRequestOptions) super.signature(key);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions sizeMultiplier(@androidx.annotation.FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }


    @SafeVarargs
    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public final ImageRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Applies the transformations in the given order; @SafeVarargs is only allowed on final,
        // static or private methods, so this override must stay final.
        return (ImageRequestOptions) super.transform(transformations);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }


    @SafeVarargs
    @Deprecated
    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public final ImageRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Deprecated alias of the varargs transform above.
        return (ImageRequestOptions) super.transforms(transformations);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public <Y> ImageRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Marks the transformation as required for resourceClass, unlike optionalTransform, which
        // lets unmatched types pass untransformed.
        return (ImageRequestOptions) super.transform(resourceClass, transformation);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions timeout(@IntRange(from = 0) int timeout) {
        return (ImageRequestOptions) super.timeout(timeout);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions theme(@Nullable Resources.Theme theme) {
        // The theme is used when resource ids for placeholder, error and fallback are turned into
        // drawables.
        return (ImageRequestOptions) super.theme(theme);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestOptions) super.useAnimationPool(useAnimationPool);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceExecutorPool) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceExecutorPool);
    }


    @androidx.annotation.CheckResult
    @Override
    public ImageRequestOptions clone() {
        // The copy is unlocked with auto-clone off, so it can be changed without touching the
        // original or a cached instance.
        return (ImageRequestOptions) super.clone();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions error(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions fallback(@Nullable Drawable drawable) {
        // Shown when the model to load is null, while error covers a load that fails.
        return (ImageRequestOptions) super.fallback(drawable);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions error(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }


    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public ImageRequestOptions fallback(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.fallback(resourceId);
    }



}
