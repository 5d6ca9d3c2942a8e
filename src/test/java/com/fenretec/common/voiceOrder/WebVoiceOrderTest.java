/*
 * Before each test, opens WebVoiceOrderActivity on the voice order page and sends startSTT, naming
 * onStt as the callback. The tests then fire partial, final or error callbacks on the shadow
 * recognizer. Each reads the last script the web view evaluated, which names the kind of result
 * and the heard text.
 */
package com.fenretec.common.voiceOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.webkit.WebView;

import com.fenretec.common.def.WebUrlHelper;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import start.Run;
import start.StartApp;

/** Voice order: the page asks for speech input; what is heard, or the failure, goes back to the page's function. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class WebVoiceOrderTest {
    private WebView page;

    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void listen() throws Exception {
        Run.freshProcess();
        WebVoiceOrderActivity screen = Robolectric.buildActivity(WebVoiceOrderActivity.class,
                new Intent().putExtra("url", WebUrlHelper.getWebServerUrl() + "/voice/voiceOrder.lotte")).setup().get();
        page = screen.findViewById(R.id.chatbot_webView);
        // The func value becomes the function name in every script the screen sends back; the
        // returned flag is not checked here.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "lotteunityapp://startSTT?func=onStt");
    }

    /**
     * Wraps the texts as the recognition list that a SpeechRecognizer result Bundle carries.
     */
    private static Bundle heard(String... texts) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
        return b;
    }

    private String toThePage() {
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest script is kept, so each check must follow its own trigger.
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void speechGoesToThePage() {
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnPartialResults(heard("주문"));
        assertEquals("javascript:onStt(\"part\",\"주문\")", toThePage());
        // Of the two candidates, only the first reaches the page, marked final.
        recognizer.triggerOnResults(heard("주문해줘", "주문해 줘"));
        assertEquals("javascript:onStt(\"final\",\"주문해줘\")", toThePage());
    }

    @Test
    public void aRecognitionErrorTellsThePageItFailed() {
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // Only the prefix is fixed; whatever follows the failure marker is not checked.
        assertTrue(toThePage(), toThePage().startsWith("javascript:onStt(\"fail\""));
    }
}
