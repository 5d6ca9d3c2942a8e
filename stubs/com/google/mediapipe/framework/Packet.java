// Stand-in for MediaPipe's Packet (the AR hand screen; MediaPipe is not served): one timestamped
// value of a graph stream. Only the members the project calls.
package com.google.mediapipe.framework;

public class Packet {
    private final long timestamp;
    final byte[] protoBytes;

    public Packet(long timestamp, byte[] protoBytes) {
        this.timestamp = timestamp;
        this.protoBytes = protoBytes;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
