package io.zalvitra.message.inappmessage.model;

/** A text of an in-app message: its words, colour (#RRGGBB), Typeface style and horizontal gravity. */
public class MessageText {
    private String text;
    private String textColor;
    private Integer textStyle;
    private Integer gravity;

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    public Integer getGravity() {
        return gravity;
    }
}
