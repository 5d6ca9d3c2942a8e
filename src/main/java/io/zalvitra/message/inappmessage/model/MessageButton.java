package io.zalvitra.message.inappmessage.model;

import android.view.View;

import io.zalvitra.message.inappmessage.ButtonType;

/**
 * A button of an in-app message: what it opens (event URL, else deep link, else the app's listener,
 * else an activity by name), how it looks, and the id its click is reported with.
 */
public class MessageButton {
    private transient ButtonType buttonType;
    private transient View.OnClickListener onClickListener;
    private String text;
    private String textColor;
    private String backgroundColor;
    private Integer textStyle;
    private String eventUrl;
    private String deepLinkAS;
    private String activityName;
    private String trackingId;

    public ButtonType getButtonType() {
        return buttonType;
    }

    public void setButtonType(ButtonType buttonType) {
        this.buttonType = buttonType;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getDeepLinkAS() {
        return deepLinkAS;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getTrackingId() {
        return trackingId;
    }
}
