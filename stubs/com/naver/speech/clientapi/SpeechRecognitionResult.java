/*
 * Stand-in for the speech SDK's recognition result (the cloud speech service is not served): the texts a
 * recognition produced, best first. The app's VoiceManager fills it from the platform recognizer.
 */
package com.naver.speech.clientapi;

import java.util.ArrayList;
import java.util.List;

public class SpeechRecognitionResult {
    private final List<String> results;

    public SpeechRecognitionResult(List<String> results) {
        this.results = results == null ? new ArrayList<>() : new ArrayList<>(results);
    }

    public List<String> getResults() {
        return results;
    }
}
