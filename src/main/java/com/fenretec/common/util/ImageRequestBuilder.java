/*
 * Narrows the return type of Glide's fluent request-building calls so that call chains stay typed
 * as ImageRequestBuilder instead of the plain superclass. Every override calls the superclass and
 * casts the result. The cast holds because the superclass returns either this builder or a clone
 * of it, and a clone keeps its runtime class. Instances come from the two package-private
 * constructors: ImageRequests.as creates fresh ones, and getDownloadOnlyRequest derives a
 * File-typed copy from an existing one. No state is added here; every setting lives in the
 * superclass.
 */
package com.fenretec.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * TranscodeType is the resource type the finished request delivers, for example Drawable for
 * builders from ImageRequests.load or File for builders from asFile and downloadOnly.
 */
public class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copy constructor used by getDownloadOnlyRequest. It takes a new transcode class and carries
     * over the state of other, so a request that is already configured can switch its output type
     * without being rebuilt.
     */
    ImageRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull com.bumptech.glide.RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Called by the superclass when a download-only request is needed. Building it with this
     * subclass's copy constructor keeps the result an ImageRequestBuilder. DOWNLOAD_ONLY_OPTIONS
     * is then applied on top of the copied options, so its settings win wherever the two overlap.
     */
    @Override
    @androidx.annotation.CheckResult
    protected @NonNull ImageRequestBuilder<File> getDownloadOnlyRequest() {
        return new ImageRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Constructor for a fresh builder. ImageRequests.as calls it and passes itself as
     * requestManager, which is how every builder that manager hands out becomes this type.
     */
    ImageRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Appends to the listeners already registered, whereas listener below replaces them.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * Every override follows this pattern: call super, then narrow the result. The cast depends on
     * the superclass returning this instance or a clone of it; an override that returned an object
     * from some other path would need a different approach.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> centerCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> circleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (ImageRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * Controls which forms of the resource are written to Glide's disk cache for this request
     * only; manager-wide defaults are overridden by it.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> dontAnimate() {
        return (ImageRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> dontTransform() {
        return (ImageRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * The annotation limits quality to 0 through 100. It applies when the resource is encoded in
     * the format chosen by encodeFormat.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (ImageRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> format(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.format(format);
    }

    /**
     * value is a non-negative time position used to choose a single frame when the source is a
     * video.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long value) {
        return (ImageRequestBuilder<TranscodeType>) super.frame(value);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * With true, the request is served only from memory or disk cache and fails instead of
     * fetching the source.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * The optional variants differ from their plain counterparts. When the decoded resource type
     * has no matching transformation, the transformation is skipped instead of the request
     * failing.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Stores a typed option value. Y ties option and value together, so a mismatched pair fails to
     * compile.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull <Y> ImageRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * The signature becomes part of the cache key. Changing it makes the same model load again
     * instead of reusing the cached result.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key signature) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * Scales the target size by a factor between 0 and 1. For example, 0.5 on a 200x100 target
     * loads the image at 100x50.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> sizeMultiplier(@androidx.annotation.FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (ImageRequestBuilder<TranscodeType>) super.theme(theme);
    }

    /**
     * value is a non-negative timeout that the superclass passes on to the loaders that use it.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int value) {
        return (ImageRequestBuilder<TranscodeType>) super.timeout(value);
    }

    /**
     * Overridden only so that callers of this deprecated name still get this type back; the
     * varargs transform covers the same case.
     */
    @Override
    @Deprecated
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> transforms(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (ImageRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> transition(@NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * Merges another options object into this builder. getDownloadOnlyRequest relies on this to
     * layer the download-only settings over copied ones.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> optionalTransform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * Fixes the decode size instead of waiting for the target's measured size.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * Object.clone-based copying keeps the runtime class, which is why this cast holds. Changes to
     * the copy do not reach this builder.
     */
    @Override
    public @androidx.annotation.CheckResult ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> fallback(@DrawableRes int drawableResourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(drawableResourceId);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull <Y> ImageRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Square shortcut: override(200) behaves like override(200, 200).
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> override(int size) {
        return (ImageRequestBuilder<TranscodeType>) super.override(size);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.error(drawable);
    }

    /**
     * Runs thumbnailRequest next to the main request and shows its result until the main one
     * finishes.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> thumbnail(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    public @SafeVarargs @androidx.annotation.CheckResult @NonNull final ImageRequestBuilder<TranscodeType> thumbnail(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType>... thumbnailRequests) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull <Y> ImageRequestBuilder<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    /**
     * Runs a whole separate request if this one fails. The Drawable and resource-id error
     * overloads only set a static image instead.
     */
    @Override
    public @NonNull ImageRequestBuilder<TranscodeType> error(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType> errorBuilder) {
        return (ImageRequestBuilder<TranscodeType>) super.error(errorBuilder);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> thumbnail(@Nullable List<com.bumptech.glide.RequestBuilder<TranscodeType>> thumbnailRequests) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    /**
     * Takes a model instead of a finished builder for the request to run on failure.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> error(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.error(model);
    }

    /**
     * Loads a reduced copy of the same model as the thumbnail. For example, 0.25 on a 400x400
     * target gives a 100x100 preview.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * The load overloads differ only in the static type passed to super, which selects the
     * superclass's handling for that kind of model. Each one sets the model on this builder and
     * returns it narrowed.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (ImageRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * resourceId may name a raw or a drawable resource, as the annotations allow.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Overridden only so that callers of this deprecated overload still get this type back.
     */
    @Override
    @Deprecated
    public @androidx.annotation.CheckResult ImageRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (ImageRequestBuilder<TranscodeType>) super.load(url);
    }

    /**
     * The image bytes are the model; they are decoded when the request runs.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }
}
