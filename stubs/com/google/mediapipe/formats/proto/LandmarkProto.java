// Stand-in for MediaPipe's landmark protocol messages (the AR part's hand screen; MediaPipe is not
// served by a registry). Only the members the project calls: NormalizedLandmark (x, y, z) and
// NormalizedLandmarkList (repeated landmark = 1), read from the protobuf wire format.
package com.google.mediapipe.formats.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LandmarkProto {
    private LandmarkProto() {
    }

    /** A hand point in image-normalized coordinates: fields x = 1, y = 2, z = 3. */
    public static final class NormalizedLandmark {
        private float x;
        private float y;
        private float z;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getZ() {
            return z;
        }

        public static NormalizedLandmark parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                return read(CodedInputStream.newInstance(data));
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
        }

        static NormalizedLandmark read(CodedInputStream in) throws IOException {
            NormalizedLandmark landmark = new NormalizedLandmark();
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag) {
                    case (1 << 3) | WireFormat.WIRETYPE_FIXED32:
                        landmark.x = in.readFloat();
                        break;
                    case (2 << 3) | WireFormat.WIRETYPE_FIXED32:
                        landmark.y = in.readFloat();
                        break;
                    case (3 << 3) | WireFormat.WIRETYPE_FIXED32:
                        landmark.z = in.readFloat();
                        break;
                    // Any other field is skipped and cannot be read back, including the library's
                    // visibility and presence fields. The generated MediaPipe class keeps those
                    // fields.
                    default:
                        in.skipField(tag);
                }
            }
            return landmark;
        }
    }

    /** The landmarks of one hand, in MediaPipe's order (0 = wrist ... 20 = little finger tip). */
    public static final class NormalizedLandmarkList {
        private final List<NormalizedLandmark> landmarks = new ArrayList<>();

        public int getLandmarkCount() {
            return landmarks.size();
        }

        public NormalizedLandmark getLandmark(int index) {
            return landmarks.get(index);
        }

        public static NormalizedLandmarkList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            NormalizedLandmarkList list = new NormalizedLandmarkList();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    if (tag == ((1 << 3) | WireFormat.WIRETYPE_LENGTH_DELIMITED)) {
                        int limit = in.pushLimit(in.readRawVarint32());
                        list.landmarks.add(NormalizedLandmark.read(in));
                        in.popLimit(limit);
                    } else {
                        in.skipField(tag);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
            return list;
        }
    }
}
