package com.fenretec.common.voiceOrder;

/**
 * A voice event for the page: speech-to-text (type 292: status and text) or text-to-speech (type 291:
 * status), posted to the screen's handler with what 100006.
 */
public class WebMessage {
    public int type;
    public String statusSTT;
    public int statusTTS;
    public String msg;
}
