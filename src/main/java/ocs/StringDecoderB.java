package ocs;

/**
 * The message the web-voice page hands its overlay (a LabelInfo), and one of the SDK's string
 * decoders: its strings stay hidden and pass through as given.
 */
public class StringDecoderB {
    private LabelInfo labelInfo;

    public void setLabelInfo(LabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }

    public LabelInfo getPayload() {
        return labelInfo;
    }

    public static String decode(String s) {
        return s;
    }
}
