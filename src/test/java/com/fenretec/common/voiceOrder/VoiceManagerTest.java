package com.fenretec.common.voiceOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.SpeechRecognizer;

import com.naver.speech.clientapi.SpeechRecognitionResult;
import com.tordenix.android.lottewebview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Speech input of the voice screens: partial text, then the final result, reach the voice handler as the screens read them. */
@RunWith(RobolectricTestRunner.class)
public class VoiceManagerTest {
    private final List<Message> voice = new ArrayList<>();

    private Handler recorder(List<Message> into) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                into.add(Message.obtain(msg));
            }
        };
    }

    private static Bundle texts(String... texts) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
        return b;
    }

    @Test
    public void recognitionGoesToTheVoiceHandler() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceManager manager = new VoiceManager();
        manager.initControl(activity, null, recorder(voice), recorder(new ArrayList<>()));
        manager.startSTT(activity);
        ShadowSpeechRecognizer recognizer = Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnPartialResults(texts("주문"));
        recognizer.triggerOnResults(texts("주문해줘", "주문해 줘"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.partialResult, voice.get(0).what);
        assertEquals("주문", voice.get(0).obj);
        assertEquals(R.id.finalResult, voice.get(1).what);
        assertEquals("주문해줘", ((SpeechRecognitionResult) voice.get(1).obj).getResults().get(0));
        assertEquals(R.id.clientInactive, voice.get(2).what);
    }

    @Test
    public void errorEndsTheRecognitionAndVolumeOffMutes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceManager manager = new VoiceManager();
        manager.initControl(activity, null, recorder(voice), recorder(new ArrayList<>()));
        manager.startSTT(activity);
        Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.recognitionError, voice.get(0).what);
        assertEquals(R.id.clientInactive, voice.get(1).what);
        assertTrue(manager.setVolume("off"));
        assertEquals(false, manager.setVolume("on"));
    }
}
