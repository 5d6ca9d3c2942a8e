// Stand-in for MediaPipe's PacketCallback (the AR hand screen; MediaPipe is not served).
package com.google.mediapipe.framework;

public interface PacketCallback {
    void process(Packet packet);
}
