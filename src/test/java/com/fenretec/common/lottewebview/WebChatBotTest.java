/*
 * Tests the chat bot's voice input from the page's request through to the JavaScript callback. Its
 * own StandInServer starts on a free port once, kept in a static field, and its address goes into
 * the start.local system property. The test registers a speech recognition service with the shadow
 * package manager and opens the chat page, which loads with voiceAble=Y. It then plays the page's
 * custom-scheme request, the RECORD_AUDIO permission grant, and the recognizer's results in order.
 * Idling the main looper between steps lets posted work run.
 */
package com.fenretec.common.lottewebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.webkit.WebView;

import com.fenretec.common.def.WebUrlHelper;
import com.tordenix.android.lottewebview.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import start.StartApp;

/** The chat bot's voice input: the page asks for speech, the recognized text comes back to the page's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class WebChatBotTest {
    /**
     * Static and checked for null before starting, so later runs of the class method reuse the
     * running server instead of starting another.
     */
    static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        if (server == null) server = StandInServer.start(0);
        // Set before any activity is built, so the server address is in place when the screens are
        // created.
        System.setProperty("start.local", server.address());
    }

    @Test
    public void speechAskedByThePageComesBackToItsCallback() {
        ComponentName speech = new ComponentName("com.example.speech", "com.example.speech.Recognizer");   // the device's recognizer
        // Adds a service that answers RecognitionService.SERVICE_INTERFACE, so the package manager
        // reports a speech recognizer on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(speech);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(speech, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        String page = WebUrlHelper.getWebServerUrl() + WebChatBotActivity.CHATBOT_URL;
        WebChatBotActivity bot = Robolectric.buildActivity(WebChatBotActivity.class, new Intent().putExtra("url", page)).setup().get();
        WebView webView = bot.findViewById(R.id.chatbot_webView);
        // The page URL from the intent is loaded with voiceAble=Y appended.
        assertEquals(page + "?voiceAble=Y", shadowOf(webView).getLastLoadedUrl());

        // The page asks for speech with a custom-scheme URL. Its func value names the JavaScript
        // function that later receives the result.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "lotteunityapp://startSTT?func=sttDone");
        ShadowActivity.PermissionsRequest asked = shadowOf(bot).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // The test answers the permission request itself, with the request's own code and
        // permissions and a granted result.
        bot.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs the work posted after the grant, which is when the recognizer gets created.
        shadowOf(Looper.getMainLooper()).idle();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotNull(recognizer);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("오늘 방송 상품")));
        shadowOf(recognizer).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
        // The callback named by func is called with "final" and the first recognized text, as a
        // javascript: URL evaluated in the WebView.
        assertEquals("javascript:sttDone(\"final\",\"오늘 방송 상품\")", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
