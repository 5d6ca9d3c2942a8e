/*
 * Stand-in for the result type of Naver's speech recognition SDK (not served by a registry): the recognized
 * texts, best first. The app's VoiceManager fills it from the platform's speech recognizer.
 */
package com.naver.speech.clientapi;

import java.util.List;

public class SpeechRecognitionResult {
    private final List<String> results;

    public SpeechRecognitionResult(List<String> results) {
        this.results = results;
    }

    public List<String> getResults() {
        return results;
    }
}
