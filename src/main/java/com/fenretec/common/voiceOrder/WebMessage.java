package com.fenretec.common.voiceOrder;

/**
 * A speech event handed to the web page (message 100006): type 291 is a spoken answer (TTS) with its
 * status, 292 a recognition (STT) with its status ("part", "final", "unknown", "fail") and text.
 */
public class WebMessage {
    public int type;
    public String msg;
    public String statusSTT;
    public int statusTTS;
}
