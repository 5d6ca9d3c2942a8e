// Stand-in for MediaPipe's EglManager (the AR hand screen; MediaPipe is not served). The real one
// creates an EGL context on the GPU, which is the device's; this one creates none.
package com.google.mediapipe.glutil;

import javax.microedition.khronos.egl.EGLContext;

public class EglManager {
    public EglManager(Object parentContext) {
    }

    public EGLContext getContext() {
        return null;
    }

    public long getNativeContext() {
        return 0L;
    }
}
