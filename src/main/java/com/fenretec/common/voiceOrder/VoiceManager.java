/*
 * Speech recognition and spoken answers are driven from the page's calls. initControl must come
 * first: it keeps the application context that startTTS builds the speech engine from, and the two
 * handlers every result goes to. Recognition runs one recognizer at a time. startSTT discards any
 * earlier one, and each end (final result, error, stopSTT) tears the recognizer down and reports
 * clientInactive. The speech engine is created on the first startTTS. Its text waits in
 * pendingSpeech until the engine's init callback sets ttsReady. The lifecycle methods stop
 * listening on pause and stop, and release the engine on destroy.
 */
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

import com.shop.app.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Speech input (STT) and spoken answers (TTS) of the voice-order and chat-bot web screens, on the
 * platform's speech recognizer and text-to-speech engine (Korean).
 * Recognition goes to the voice handler: R.id.partialResult (the text so far), R.id.finalResult
 * (a SpeechRecognitionResult), R.id.recognitionError (the error code), then R.id.clientInactive once the
 * recognizer has stopped. The end of a spoken answer goes to the page handler as message 100006 with a
 * WebMessage of type 291 (statusTTS 1 done, -1 failed).
 */
public class VoiceManager {
    private static final String TAG = "VoiceManager";
    static final int MSG_TO_WEB = 100006;
    static final int TYPE_TTS = 291;
    public static final int TTS_DONE = 1;
    public static final int TTS_FAILED = -1;

    /**
     * Holds the application context, not the screen, because it outlives the calls that pass a
     * screen in.
     */
    private Context context;
    private Handler voiceHandler;
    private Handler mainHandler;
    private SpeechRecognizer recognizer;
    private TextToSpeech tts;
    private boolean ttsReady;
    /**
     * Text asked for before the engine reported its init status. A call made after the engine
     * exists but before that status arrives is not parked: speak sees ttsReady false and reports
     * TTS_FAILED.
     */
    private String pendingSpeech;
    private boolean mute;
    private boolean paused;

    /**
     * The handlers set here may later be cleared by finish, after which every report is dropped.
     */
    public void initControl(Context context, WebView webView, Handler voiceHandler, Handler mainHandler) {
        this.context = context.getApplicationContext();
        this.voiceHandler = voiceHandler;
        this.mainHandler = mainHandler;
    }

    /** Whether this device can recognize speech at all (the page is told so). */
    public boolean checkExecuteVoice(Activity activity) {
        return SpeechRecognizer.isRecognitionAvailable(activity);
    }

    public void startSTT(Activity activity) {
        // Discards the previous recognizer first, so only one listens at a time. If one existed,
        // the voice handler also gets clientInactive before the new session starts.
        stopSTT();
        recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        recognizer.setRecognitionListener(new Listener());
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR");
        // Without partial results, onPartialResults would not be called and no R.id.partialResult
        // would reach the voice handler.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName());
        recognizer.startListening(intent);
    }

    public void stopSTT() {
        // With no recognizer running this is a no-op, and no clientInactive is sent.
        if (recognizer == null) return;
        recognizer.cancel();
        recognizer.destroy();
        recognizer = null;
        toVoice(R.id.clientInactive, null);
    }

    public void startTTS(String msg) {
        if (tts == null) {
            pendingSpeech = msg;
            tts = new TextToSpeech(context, status -> {
                // When the engine fails to start, ttsReady stays false, so the parked text and
                // every later answer report TTS_FAILED.
                ttsReady = status == TextToSpeech.SUCCESS;
                if (ttsReady) {
                    tts.setLanguage(Locale.KOREAN);
                    tts.setOnUtteranceProgressListener(new Progress());
                }
                String text = pendingSpeech;
                pendingSpeech = null;
                if (text != null) speak(text);
            });
            return;
        }
        speak(msg);
    }

    private void speak(String msg) {
        if (!ttsReady) {
            toWeb(TTS_FAILED);
            return;
        }
        Bundle params = new Bundle();
        // A muted answer is still spoken at volume 0, so onDone still reports TTS_DONE to the
        // page.
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, mute ? 0f : 1f);
        // QUEUE_FLUSH cuts off an answer still playing. A non-SUCCESS return means the text was
        // not queued, so no progress callback will come and the failure is reported here.
        if (tts.speak(msg, TextToSpeech.QUEUE_FLUSH, params, "voice") != TextToSpeech.SUCCESS) {
            toWeb(TTS_FAILED);
        }
    }

    /** "off" mutes the spoken answers, anything else turns them on; returns whether they are muted. */
    public boolean setVolume(String volume) {
        // For example, "OFF" gives true, while "on", "" or null give false.
        mute = "off".equalsIgnoreCase(volume);
        return mute;
    }

    /** Stops a spoken answer that is playing. */
    public void checkMediaPlayer() {
        if (tts != null && tts.isSpeaking()) tts.stop();
    }

    public boolean isPause() {
        return paused;
    }

    public void onStart() {
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        // Pausing ends listening and silences speech. The engine itself is kept until onDestroy.
        paused = true;
        stopSTT();
        checkMediaPlayer();
    }

    public void onStop() {
        stopSTT();
    }

    public void finish() {
        checkMediaPlayer();
        // Clearing the handlers drops any result still arriving from the recognizer or the engine.
        voiceHandler = null;
        mainHandler = null;
    }

    public void onDestroy() {
        stopSTT();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }

    private void toVoice(int what, Object obj) {
        // Reads the field once so that finish clearing it between the check and the send cannot
        // cause a null send.
        Handler handler = voiceHandler;
        if (handler != null) handler.sendMessage(Message.obtain(handler, what, obj));
    }

    private void toWeb(int statusTTS) {
        Handler handler = mainHandler;
        if (handler == null) return;
        WebMessage message = new WebMessage();
        message.type = TYPE_TTS;
        message.statusTTS = statusTTS;
        message.statusSTT = "";
        message.msg = "";
        handler.sendMessage(Message.obtain(handler, MSG_TO_WEB, message));
    }

    private class Listener implements RecognitionListener {
        @Override public void onReadyForSpeech(Bundle params) { }
        @Override public void onBeginningOfSpeech() { }
        @Override public void onRmsChanged(float rmsdB) { }
        @Override public void onBufferReceived(byte[] buffer) { }
        @Override public void onEndOfSpeech() { }
        @Override public void onEvent(int eventType, Bundle params) { }

        @Override
        public void onPartialResults(Bundle partialResults) {
            ArrayList<String> texts = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // Only the first, most likely candidate is passed on as the text so far.
            if (texts != null && !texts.isEmpty()) toVoice(R.id.partialResult, texts.get(0));
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // An empty result still produces R.id.finalResult, with a single empty string, so the
            // voice handler always gets an answer before clientInactive.
            if (texts == null || texts.isEmpty()) {
                texts = new ArrayList<>();
                texts.add("");
            }
            toVoice(R.id.finalResult, new SpeechRecognitionResult(texts));
            // Stopping after the send keeps the order finalResult, then clientInactive.
            stopSTT();
        }

        @Override
        public void onError(int error) {
            LogUtil.d(TAG, "recognition error " + error);
            // The error code goes out boxed as the message's object, not in its arg fields.
            toVoice(R.id.recognitionError, error);
            stopSTT();
        }
    }

    private class Progress extends UtteranceProgressListener {
        @Override public void onStart(String utteranceId) { }

        @Override
        public void onDone(String utteranceId) {
            toWeb(TTS_DONE);
        }

        @Override
        public void onError(String utteranceId) {
            toWeb(TTS_FAILED);
        }
    }
}
