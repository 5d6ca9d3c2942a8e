package com.pririra.launcher.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ocs.StringDecoder;

/** The launcher's web page opens the address its push payload gives. */
@RunWith(RobolectricTestRunner.class)
public class LauncherWebViewTest {
    @Test
    public void loadsThePayloadsPage() {
        String url = "https://shop.example/call/event";
        // The payload's keys are hidden strings of the SDK.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherWebView.class)
                .putExtra(StringDecoder.decode(""), url);
        LauncherWebView page = Robolectric.buildActivity(LauncherWebView.class, intent).setup().get();
        WebView web = page.findViewById(1002);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
