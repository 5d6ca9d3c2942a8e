package com.fenretec.common.voiceOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.webkit.WebView;

import com.fenretec.common.util.LogUtil;
import com.naver.speech.clientapi.SpeechRecognitionResult;
import com.tordenix.android.lottewebview.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Speech for the voice screens (chat bot, voice order): speech-to-text posts R.id.partialResult (text),
 * R.id.finalResult (SpeechRecognitionResult), R.id.recognitionError and R.id.clientInactive to the voice
 * handler; text-to-speech posts a WebMessage (type 291, status 1 spoken, 0 failed) with what 100006 to the
 * main handler. The device's recognizer and speech engine do the work.
 */
public class VoiceManager {
    private static final String TAG = "VoiceManager";
    public static final int WHAT_WEB_MESSAGE = 100006;
    public static final int TYPE_TTS = 291;

    private Context context;
    private WebView webView;
    private Handler voiceHandler;
    private Handler mainHandler;
    private SpeechRecognizer recognizer;
    private TextToSpeech tts;
    private boolean ttsReady;
    private String pendingSpeech;
    private boolean paused;

    public void initControl(Context context, WebView webView, Handler voiceHandler, Handler mainHandler) {
        this.context = context;
        this.webView = webView;
        this.voiceHandler = voiceHandler;
        this.mainHandler = mainHandler;
    }

    /** whether this device can recognize speech */
    public boolean checkExecuteVoice(Activity activity) {
        return SpeechRecognizer.isRecognitionAvailable(activity);
    }

    public boolean isPause() {
        return paused;
    }

    public void startSTT(Activity activity) {
        stopSTT();
        try {
            recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
            recognizer.setRecognitionListener(new Listener());
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.KOREA.toLanguageTag())
                    .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            recognizer.startListening(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, String.valueOf(e.getMessage()));
            post(voiceHandler, R.id.recognitionError, null);
        }
    }

    public void stopSTT() {
        if (recognizer != null) {
            try {
                recognizer.cancel();
                recognizer.destroy();
            } catch (Exception e) {
                LogUtil.e(TAG, String.valueOf(e.getMessage()));
            }
            recognizer = null;
        }
    }

    public void startTTS(String text) {
        if (context == null) return;
        if (tts == null) {
            pendingSpeech = text;
            tts = new TextToSpeech(context, status -> {
                ttsReady = status == TextToSpeech.SUCCESS;
                if (ttsReady) {
                    tts.setLanguage(Locale.KOREA);
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            ttsStatus(1);
                        }

                        @Override
                        public void onError(String utteranceId) {
                            ttsStatus(0);
                        }
                    });
                    if (pendingSpeech != null) speak(pendingSpeech);
                } else {
                    ttsStatus(0);
                }
                pendingSpeech = null;
            });
        } else if (ttsReady) {
            speak(text);
        } else {
            pendingSpeech = text;
        }
    }

    private void speak(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "voice");
    }

    /** stops speech that is still playing */
    public void checkMediaPlayer() {
        if (tts != null && tts.isSpeaking()) tts.stop();
    }

    private void ttsStatus(int status) {
        WebMessage message = new WebMessage();
        message.type = TYPE_TTS;
        message.statusTTS = status;
        post(mainHandler, WHAT_WEB_MESSAGE, message);
    }

    private static void post(Handler handler, int what, Object obj) {
        if (handler == null) return;
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessage(message);
    }

    public void onStart() {
        paused = false;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
        stopSTT();
        checkMediaPlayer();
    }

    public void onStop() {
        stopSTT();
    }

    public void finish() {
        stopSTT();
        checkMediaPlayer();
    }

    public void onDestroy() {
        stopSTT();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        webView = null;
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            post(voiceHandler, R.id.clientInactive, null);
        }

        @Override
        public void onError(int error) {
            post(voiceHandler, R.id.recognitionError, error);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            ArrayList<String> texts = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts != null && !texts.isEmpty()) post(voiceHandler, R.id.partialResult, texts.get(0));
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts == null || texts.isEmpty()) {
                texts = new ArrayList<>();
                texts.add("");
            }
            post(voiceHandler, R.id.finalResult, new SpeechRecognitionResult(texts));
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
