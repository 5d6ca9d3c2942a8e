package com.drataro.sdk.bean;

import android.os.Bundle;

/**
 * One PMS push as its extras carry it: i message id, t type (T text, H html, L link), notiTitle,
 * notiMsg, message (the rich content), sound, notiImg, d (extra data, JSON).
 */
public class PushMessage {
    public String msgId;
    public String msgType;
    public String notiTitle;
    public String notiMsg;
    public String content;
    public String sound;
    public String notiImg;
    public String data;

    public PushMessage(Bundle extras) {
        if (extras == null) return;
        msgId = extras.getString("i");
        msgType = extras.getString("t");
        notiTitle = extras.getString("notiTitle");
        notiMsg = extras.getString("notiMsg");
        content = extras.getString("message");
        sound = extras.getString("sound");
        notiImg = extras.getString("notiImg");
        data = extras.getString("d");
    }

    @Override
    public String toString() {
        return "PushMessage{msgId=" + msgId + ", msgType=" + msgType + ", notiTitle=" + notiTitle
                + ", notiMsg=" + notiMsg + ", notiImg=" + notiImg + ", data=" + data + "}";
    }
}
