/*
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview, which no registry here
 * serves): an ImageView that loads a picture from a Uri off the main thread, turns it by quarter
 * turns and writes a bitmap to a Uri, with only the members upload/ImageUploadActivity calls. The crop
 * frame is not drawn (the app keeps cropping off and saves the whole picture).
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;

import callback.LoadCallback;
import callback.SaveCallback;

public class CropImageView extends ImageView {
    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE }

    public enum RotateDirection {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        private final int value;

        RotateDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private boolean cropEnabled = true;
    private int outputMaxWidth, outputMaxHeight;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    /** Decodes the picture behind the uri on a worker thread and shows it. */
    public void startLoad(final Uri source, final LoadCallback callback) {
        new Thread(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(source)) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) throw new IllegalArgumentException("not a picture: " + source);
                handler.post(() -> {
                    setImageBitmap(bitmap);
                    if (callback != null) callback.onSuccess();
                });
            } catch (Throwable e) {
                handler.post(() -> {
                    if (callback != null) callback.onError(e);
                });
            }
        }).start();
    }

    /** Turns the shown picture by the given quarter turns. */
    public void rotateImage(RotateDirection direction) {
        if (!(getDrawable() instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix matrix = new Matrix();
        matrix.setRotate(direction.getValue());
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** Writes the bitmap to the uri in the compress format on a worker thread. */
    public void saveAsync(final Uri saveUri, final Bitmap image, final SaveCallback callback) {
        new Thread(() -> {
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                Bitmap scaled = image;
                if (outputMaxWidth > 0 && outputMaxHeight > 0
                        && (image.getWidth() > outputMaxWidth || image.getHeight() > outputMaxHeight)) {
                    float scale = Math.min((float) outputMaxWidth / image.getWidth(), (float) outputMaxHeight / image.getHeight());
                    scaled = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                            Math.max(1, Math.round(image.getHeight() * scale)), true);
                }
                scaled.compress(compressFormat, 100, out);
                handler.post(() -> {
                    if (callback != null) callback.onSuccess(saveUri);
                });
            } catch (Throwable e) {
                handler.post(() -> {
                    if (callback != null) callback.onError(e);
                });
            }
        }).start();
    }
}
