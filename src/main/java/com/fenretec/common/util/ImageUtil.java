/*
 * Decodes image files into bitmaps sized near a requested box and turned upright by their EXIF
 * orientation, and finds file paths and thumbnails through the media content provider. `decode`
 * reads the bounds first, picks a sample size with `calculateInSampleSize`, decodes, then rotates.
 * `resize` scales that result down to fit the box, and its file overload writes the result as a
 * JPEG. Bitmaps replaced along the way are recycled, so only the one returned stays usable.
 */
package com.fenretec.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /**
     * A value of -1 for either dimension means the source size is kept on that axis. The factor
     * comes from the shorter side only: a 4000x3000 image with a 1000x1000 request has width >
     * height, so it uses round(3000/1000) = 3. An image that already fits keeps factor 1. The
     * division can round to 0, which `BitmapFactory` treats like 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        if (reqWidth == -1) {
            reqWidth = options.outWidth;
        }
        if (reqHeight == -1) {
            reqHeight = options.outHeight;
        }
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / reqHeight);
            } else {
                inSampleSize = Math.round((float) width / reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Maps EXIF orientation 3, 6 and 8 to clockwise angles of 180, 90 and 270 degrees. Any other
     * value, a missing tag (which defaults to 1) or a read failure gives 0, so the image stays
     * unrotated.
     */
    private static int getExifRotation(String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt("Orientation", 1);
            if (orientation == 3) {
                return 180;
            }
            if (orientation == 6) {
                return 90;
            }
            if (orientation != 8) {
                return 0;
            }
            return 270;
        } catch (Exception ex) {
            return 0;
        }
    }

    public static void debugExif(ExifInterface exif) {
        int orientation = exif.getAttributeInt("Orientation", 1);
        String model = exif.getAttribute("Model");
        String make = exif.getAttribute("Make");
        String exifVersion = exif.getAttribute("ExifVersion");
        String software = exif.getAttribute("Software");
    }

    /**
     * The first pass with `inJustDecodeBounds` fills `outWidth` and `outHeight` without allocating
     * pixels, and the second pass decodes at the chosen sample size. Returns null when the file
     * cannot be decoded.
     */
    public static Bitmap decode(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap original = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (original == null) {
            return null;
        }
        int angle = getExifRotation(file.getAbsolutePath());
        if (angle == 0) {
            return original;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resultBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        // This check keeps the original when `createBitmap` hands back the same instance, which
        // would otherwise mean recycling the bitmap being returned.
        if (resultBitmap != original && !original.isRecycled()) {
            original.recycle();
        }
        return resultBitmap;
    }

    /**
     * Returns null when the stream cannot be opened or the EXIF data cannot be parsed with an
     * `IOException`.
     */
    public static ExifInterface getExifInterface(Context context, Uri uri) {
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);
            ExifInterface exif = new ExifInterface(input);
            debugExif(exif);
            return exif;
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Reads the "_data" column from the first row the provider returns for uri. Returns "" when
     * the provider has no such column.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        c.moveToNext();
        int column_index = c.getColumnIndex("_data");
        String thumbPath = column_index != -1 ? c.getString(column_index) : "";
        c.close();
        return thumbPath;
    }

    /**
     * Asks `MediaStore` for the thumbnail of the given kind for imageId. It returns the thumbnail
     * only if the recorded path is non-empty and the file exists on disk, and null otherwise.
     */
    public static File getThumbnailPath(ContentResolver cr, long imageId, int kind) {
        File file = null;
        String filePath = null;
        Cursor c = MediaStore.Images.Thumbnails.queryMiniThumbnail(cr, imageId, kind, null);
        if (c != null) {
            if (c.moveToFirst()) {
                int column_index = c.getColumnIndex("_data");
                if (column_index != -1) {
                    filePath = c.getString(column_index);
                }
            }
            c.close();
        }
        if (!TextUtils.isEmpty(filePath) && (file = new File(filePath)).exists()) {
            return file;
        }
        return null;
    }

    /**
     * Returns true only when decoding, opening outFile and JPEG encoding at quality 100 all
     * succeed; an exception while opening or writing leaves the result false. The resized bitmap
     * is recycled after the write either way.
     */
    public static boolean resize(File inFile, File outFile, int width, int height) {
        boolean result = false;
        Bitmap resizeBitmap = resize(inFile, width, height);
        if (resizeBitmap != null) {
            FileOutputStream output = null;
            try {
                output = new FileOutputStream(outFile);
                result = resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            } catch (Exception e) {
                // the stream is closed below; the result stays false
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        Logger.e(TAG, e.getMessage());
                    }
                }
            }
            if (!resizeBitmap.isRecycled()) {
                resizeBitmap.recycle();
            }
            return result;
        }
        return false;
    }

    /**
     * Returns null instead of throwing when the file cannot be read.
     */
    public static ExifInterface getExifInterface(String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            debugExif(exif);
            return exif;
        } catch (Exception ex) {
            Logger.e("error", ex.toString());
            return null;
        }
    }

    public static ExifInterface getExifInterface(File file) {
        try {
            ExifInterface exif = new ExifInterface(file);
            debugExif(exif);
            return exif;
        } catch (Exception ex) {
            Logger.e("error", ex.toString());
            return null;
        }
    }

    /**
     * Tries kind 3 (`MICRO_KIND`) first, then 1 (`MINI_KIND`), then 2 (`FULL_SCREEN_KIND`), and
     * returns the first thumbnail found or null.
     */
    public static File getThumbnailPath(ContentResolver cr, long imageId) {
        File thumb = getThumbnailPath(cr, imageId, 3);
        if (thumb == null) {
            File thumb2 = getThumbnailPath(cr, imageId, 1);
            if (thumb2 == null) {
                return getThumbnailPath(cr, imageId, 2);
            }
            return thumb2;
        }
        return thumb;
    }

    /**
     * `decode` has already sampled and rotated the bitmap. The scale factor is the larger of the
     * two overshoot ratios, so both sides end up inside the box with the aspect ratio kept.
     * Example: a 1500x1000 bitmap into 500x500 gives rate max(3, 2) = 3 and a 500x333 result. A
     * bitmap that already fits (rate ≤ 1) is returned as is and never enlarged.
     */
    public static Bitmap resize(File file, int width, int height) {
        Bitmap bitmap = decode(file, width, height);
        if (bitmap == null) {
            return null;
        }
        float rate = Math.max((float) bitmap.getWidth() / width, (float) bitmap.getHeight() / height);
        if (rate > 1.0f) {
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / rate), (int) (bitmap.getHeight() / rate), true);
            if (resizedBitmap != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
                return resizedBitmap;
            }
            return resizedBitmap;
        }
        return bitmap;
    }
}
