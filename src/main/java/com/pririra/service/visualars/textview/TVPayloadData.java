/*
 * Mutable holder for the fourteen string fields of a text-overlay push message. The fields are
 * filled through setters and read through getters. Every field starts as null and keeps any value
 * it is given, including null or empty, because there is no validation.
 */
package com.pririra.service.visualars.textview;

/** What a text-overlay push message carries (read by PayloadParser). */
public class TVPayloadData {
    private String code;
    private String title;
    private String subtitle;
    private String body;
    private String caption;
    private String label;
    private String note;
    private String hint;
    private String tag;
    private String extra;
    private String summary;
    private String detail;
    private String icon;
    private String footer;

    /**
     * Any getter returns null for a field whose setter was never called.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getTag() {
        return tag;
    }

    /**
     * This tag is just one of the message's strings and is unrelated to an Android view tag.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * The icon has a setter but no getter, so code outside this class cannot read it back through
     * this type.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The footer, like the icon, is set here but has no getter in this class.
     */
    public void setFooter(String footer) {
        this.footer = footer;
    }
}
