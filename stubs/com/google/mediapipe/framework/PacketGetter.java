// Stand-in for MediaPipe's PacketGetter (the AR hand screen; MediaPipe is not served): reads the
// serialized protocol message a packet carries.
package com.google.mediapipe.framework;

public final class PacketGetter {
    private PacketGetter() {
    }

    public static byte[] getProtoBytes(Packet packet) {
        return packet.protoBytes;
    }
}
