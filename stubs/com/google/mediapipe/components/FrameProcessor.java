// Stand-in for MediaPipe's FrameProcessor (the AR hand screen; MediaPipe is not served). The real
// one runs the hand-tracking graph natively on the GPU, which is the device's; this one loads no
// graph and so produces no packets; it keeps the stream callbacks and the video output.
package com.google.mediapipe.components;

import android.content.Context;

import com.google.mediapipe.framework.PacketCallback;
import com.google.mediapipe.framework.SurfaceOutput;

import java.util.HashMap;
import java.util.Map;

public class FrameProcessor implements TextureFrameConsumer {
    private final SurfaceOutput videoSurfaceOutput = new SurfaceOutput();
    private final Map<String, PacketCallback> callbacks = new HashMap<>();

    public FrameProcessor(Context context, long parentNativeContext, String graphName,
                          String inputStream, String outputStream) {
    }

    public SurfaceOutput getVideoSurfaceOutput() {
        return videoSurfaceOutput;
    }

    public void addPacketCallback(String outputStream, PacketCallback callback) {
        callbacks.put(outputStream, callback);
    }
}
