// Stand-in for MediaPipe's TextureFrameConsumer (the AR hand screen; MediaPipe is not served).
package com.google.mediapipe.components;

public interface TextureFrameConsumer {
}
