/*
 * Mutable holder for the eighteen string fields of a web-voice push message. The setters accept
 * any value, including null, with no checks. Only six fields can be read back: actionName,
 * description, header, linkUrl, statusText and subtext. The other twelve have setters only.
 */
package com.pririra.service.visualars.webview;

/** What a web-voice push message carries (read by IntentPayloadReader). */
public class WVPayloadData {
    private String actionName;
    private String altText;
    private String bodyText;
    private String buttonLabel;
    private String buttonUrl;
    private String caption;
    private String description;
    private String errorText;
    private String extraText;
    private String fallbackText;
    private String footerText;
    private String header;
    private String iconName;
    private String imageUrl;
    /**
     * The link is kept exactly as given, with no check that it is a well-formed URL.
     */
    private String linkUrl;
    private String statusText;
    private String subtext;
    private String title;

    /**
     * Returns null until setActionName has been called.
     */
    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * This is the first of the fields that have a setter but no getter in this class.
     */
    public void setAltText(String altText) {
        this.altText = altText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setFallbackText(String fallbackText) {
        this.fallbackText = fallbackText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * One of the six fields with a getter. It returns the link as set, or null.
     */
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    /**
     * The title has no getter, so its value cannot be read back through this class.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
