// Stand-in for MediaPipe's ExternalTextureRenderer listener (the AR hand screen; MediaPipe is not
// served): the hooks around each frame the converter renders.
package com.google.mediapipe.glutil;

public class ExternalTextureRenderer {
    public interface OnExternalTextureRendererListener {
        void onPreRender();

        void onPostRender();
    }
}
