package ocs;

/** One of the call-gate SDK's string decoders: its strings stay hidden and pass through as given. */
public class LabelCodec {
    public static String decode(String s) {
        return s;
    }
}
