// Stand-in for MediaPipe's CameraXPreviewHelper (the AR hand screen; MediaPipe is not served). The
// camera is the device's: startCamera opens none and reports no start. The display size is
// computed for real: the target size scaled to fit the view's height, keeping its aspect ratio.
package com.google.mediapipe.components;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.util.Size;

public class CameraXPreviewHelper extends CameraHelper {
    private final Size targetSize;
    private boolean started;

    public CameraXPreviewHelper(Size targetSize) {
        this.targetSize = targetSize;
    }

    @Override
    public void startCamera(Activity context, CameraFacing cameraFacing, SurfaceTexture surfaceTexture) {
        started = false;
    }

    @Override
    public Size computeDisplaySizeFromViewSize(Size viewSize, Size targetSize) {
        if (viewSize == null || targetSize == null || targetSize.getHeight() == 0) {
            return viewSize;
        }
        float scale = (float) viewSize.getHeight() / targetSize.getHeight();
        return new Size(Math.round(targetSize.getWidth() * scale), viewSize.getHeight());
    }

    @Override
    public boolean isCameraRotated() {
        return false;
    }

    public void onPause() {
        started = false;
    }
}
