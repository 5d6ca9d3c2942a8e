package ocs;

/**
 * A label command sent from the page's bridge to the web-voice overlay (what the label shows, where and how high);
 * also the holder of hidden strings, whose encoded literals are not in the source (decode hands back what it is
 * given).
 */
public class StringDecoderB {
    private LabelInfo labelInfo;

    public static String decode(String value) {
        return value;
    }

    public void setLabelInfo(LabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }

    public LabelInfo getPayload() {
        return labelInfo;
    }
}
