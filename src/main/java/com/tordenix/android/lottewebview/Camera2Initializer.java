/*
 * A content provider whose only work is writing a debug log line when the system creates it. Every
 * data method ignores its arguments and returns zero or null.
 */
package com.tordenix.android.lottewebview;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Camera2Initializer extends ContentProvider {

    private static final String TAG = "Camera2Initializer";

    public Camera2Initializer() {
    }

    @Override
    public boolean onCreate() {
        Log.d(TAG, "CameraX initializing with Camera2 ...");
        // Returns false after logging; nothing else is set up.
        return false;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        // Always reports zero rows deleted, whatever the uri or selection.
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any uri.
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        // Returns null rather than an empty cursor, so callers must handle a missing cursor.
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values,
                      @Nullable String selection, @Nullable String[] selectionArgs) {
        // Always reports zero rows updated; the values are discarded.
        return 0;
    }
}
