/*
 * Receives the first recognized phrase from the voice search dialog.
 */
package com.fenretec.common.search.voice;

public interface VoiceResultListener {
    void onVoiceRecognized(String str);
}
