// Stand-in for MediaPipe's CameraHelper (the AR hand screen; MediaPipe is not served): the camera
// preview contract. The camera is the device's.
package com.google.mediapipe.components;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.util.Size;

public abstract class CameraHelper {
    public enum CameraFacing {
        FRONT,
        BACK
    }

    public interface OnCameraStartedListener {
        void onCameraStarted(SurfaceTexture surfaceTexture);
    }

    protected OnCameraStartedListener onCameraStartedListener;

    public abstract void startCamera(Activity context, CameraFacing cameraFacing, SurfaceTexture surfaceTexture);

    public abstract Size computeDisplaySizeFromViewSize(Size viewSize, Size targetSize);

    public abstract boolean isCameraRotated();

    public void setOnCameraStartedListener(OnCameraStartedListener listener) {
        onCameraStartedListener = listener;
    }
}
