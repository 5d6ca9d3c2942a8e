// Stand-in for MediaPipe's ExternalTextureConverter (the AR hand screen; MediaPipe is not served).
// The real one copies camera frames into GL textures for the graph on its own GL thread, which is
// the device's GPU work; this one keeps its settings and consumer.
package com.google.mediapipe.components;

import android.graphics.SurfaceTexture;

import com.google.mediapipe.glutil.ExternalTextureRenderer;

import javax.microedition.khronos.egl.EGLContext;

public class ExternalTextureConverter {
    private final ExternalTextureRenderer.OnExternalTextureRendererListener listener;
    private boolean flipY;
    private TextureFrameConsumer consumer;
    private SurfaceTexture surfaceTexture;
    private int width;
    private int height;

    public ExternalTextureConverter(EGLContext parentContext, ExternalTextureRenderer.OnExternalTextureRendererListener listener) {
        this.listener = listener;
    }

    public void setFlipY(boolean flip) {
        flipY = flip;
    }

    public void setConsumer(TextureFrameConsumer consumer) {
        this.consumer = consumer;
    }

    public void setSurfaceTextureAndAttachToGLContext(SurfaceTexture texture, int width, int height) {
        this.surfaceTexture = texture;
        this.width = width;
        this.height = height;
    }

    public void close() {
        consumer = null;
        surfaceTexture = null;
    }
}
