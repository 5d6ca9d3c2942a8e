/*
 * Forwards each call to Glide's static entry points, so the app reaches the image loader through
 * one class. The with overloads choose which lifecycle a request manager follows from the host
 * passed in, then cast Glide's RequestManager to ImageRequests. The init, tearDown and
 * enableHardwareBitmaps methods change how the process-wide Glide singleton is set up and are
 * marked for test use.
 */
package com.fenretec.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideUtils {

    /**
     * Private because the class holds only static forwarders and is never instantiated.
     */
    private GlideUtils() {
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        // Returns the shared Glide instance; Glide builds it from the application context on the
        // first call.
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // May return null when the cache directory cannot be created, so callers must check before
        // writing files into it.
        return Glide.getPhotoCacheDir(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Drops the singleton so the next get or with builds a new instance, letting each test
        // start without earlier setup.
        Glide.tearDown();
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @NonNull
    public static ImageRequests with(@NonNull Activity activity) {
        // The cast succeeds only if Glide's RequestManager for this host is an ImageRequests;
        // otherwise it throws ClassCastException. Requests made here follow the activity's
        // lifecycle.
        return (ImageRequests) Glide.with(activity);
    }

    @NonNull
    public static ImageRequests with(@NonNull FragmentActivity activity) {
        return (ImageRequests) Glide.with(activity);
    }

    @NonNull
    public static ImageRequests with(@NonNull Fragment fragment) {
        return (ImageRequests) Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static ImageRequests with(@NonNull android.app.Fragment fragment) {
        return (ImageRequests) Glide.with(fragment);
    }

    @NonNull
    public static ImageRequests with(@NonNull View view) {
        // Glide binds to the Fragment or Activity holding the view, using the application scope
        // when it finds none.
        return (ImageRequests) Glide.with(view);
    }

    @NonNull
    public static ImageRequests with(@NonNull Context context) {
        // With an application context, requests follow the application and are not paused or
        // cleared by any screen's lifecycle.
        return (ImageRequests) Glide.with(context);
    }
}
