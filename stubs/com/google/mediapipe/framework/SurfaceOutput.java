// Stand-in for MediaPipe's SurfaceOutput (the AR hand screen; MediaPipe is not served): where the
// graph's video output is drawn. Drawing is the native graph's (GPU) work; this keeps the target.
package com.google.mediapipe.framework;

public class SurfaceOutput {
    private boolean flipY;
    private Object surface;

    public void setFlipY(boolean flip) {
        flipY = flip;
    }

    public void setSurface(Object surface) {
        this.surface = surface;
    }

    public Object getSurface() {
        return surface;
    }
}
