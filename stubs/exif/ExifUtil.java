/*
 * Stand-in for SimpleCropView's Exif helper (the library is not served): the rotation in degrees that
 * a picture's Exif orientation asks for, read with androidx ExifInterface.
 */
package exif;

import android.content.Context;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

public class ExifUtil {
    public static int getExifOrientation(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return 0;
            return new ExifInterface(in).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        }
    }
}
