/*
 * Subclasses Glide's request manager so that every request it starts is an ImageRequestBuilder and
 * the options it stores are ImageRequestOptions. The as override is the one place builders are
 * created. asBitmap, asDrawable, asFile, asGif, download, downloadOnly and the load overloads
 * reach it through the superclass, which is why their casts succeed. setRequestOptions converts
 * whatever options the superclass hands it, so options set through setDefaultRequestOptions also
 * end up as the app's type.
 */
package com.fenretec.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;

public class
        ImageRequests extends com.bumptech.glide.RequestManager{

    /**
     * Every argument goes to the superclass, which ties this manager's requests to lifecycle so
     * they pause, resume and clear along with it.
     */
    public ImageRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions toSet) {
        // Plain options are wrapped so the stored options are always the app's own type
        if (toSet instanceof ImageRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // In this branch toSet itself is not stored. Its settings are copied onto a new
            // instance, so later changes to the caller's object do not reach this manager.
            super.setRequestOptions((new ImageRequestOptions()).apply(toSet));
        }

    }
    /**
     * The listener is attached to every request this manager starts. The cast holds because the
     * superclass returns this manager.
     */
    @Override
    public @NonNull ImageRequests addDefaultRequestListener(com.bumptech.glide.request.RequestListener<Object> listener) {
        return (ImageRequests) super.addDefaultRequestListener(listener);
    }


    /**
     * Merges into the current defaults instead of replacing them as setDefaultRequestOptions does.
     * It is synchronized to match the superclass, because the stored options may be read by
     * requests started on other threads.
     */
    @Override
    public synchronized @NonNull ImageRequests applyDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        return (ImageRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * The only factory for builders. Passing this manager lets each builder track and run its
     * requests here.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (ImageRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    /**
     * The result is typed as File because the superclass routes this through the download-only
     * path, which builds its request with as(File.class).
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<File> download(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<File> downloadOnly() {
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    public synchronized @NonNull ImageRequests setDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        return (ImageRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * Manager-level load starts from asDrawable, hence the Drawable result. Call asBitmap or
     * another as method first when a different result type is needed.
     */
    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<Drawable> load(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    public @androidx.annotation.CheckResult ImageRequestBuilder<Drawable> load(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public @androidx.annotation.CheckResult @NonNull ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

}
