package io.zalvitra.message.inappmessage.model;

import io.zalvitra.message.inappmessage.MessageType;

/**
 * An in-app message as the server sends it (read by Gson): its form, images, texts, colours, corner
 * rounding (1 = round), gravity on screen (Gravity.TOP or BOTTOM for the sticky bars) and buttons.
 */
public class InAppMessage {
    private MessageType messageType;
    private String imgUrl;
    private String closeUrl;
    private int isRound;
    private Integer gravity;
    private String backgroundColor;
    private MessageText title;
    private MessageText body;
    private MessageButton positiveButton;
    private MessageButton negativeButton;

    public MessageType getMessageType() {
        return messageType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCloseUrl() {
        return closeUrl;
    }

    public int getIsRound() {
        return isRound;
    }

    public Integer getGravity() {
        return gravity;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public MessageText getTitle() {
        return title;
    }

    public MessageText getBody() {
        return body;
    }

    public MessageButton getPositiveButton() {
        return positiveButton;
    }

    public MessageButton getNegativeButton() {
        return negativeButton;
    }
}
