/*
 * Drives LauncherLinker with a listener that records result codes. The tests check that it
 * recognises its own push and starts FCCIntentService with it, and record the codes from
 * registration, SDK start and user deletion. A third test checks that LauncherWebView loads the
 * address passed in its intent.
 */
package com.pririra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.pririra.launcher.view.LauncherWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher SDK as the host's push service uses it. The SDK's intent actions and extra names are hidden strings
 * (blank in this tree), so the messages here carry their values under the blank name.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherLinkerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> results = new ArrayList<>();
    /**
     * Keeps only the code, so results lists the codes in the order they were reported.
     */
    private final LauncherListener listener = (code, message) -> results.add(code);

    @Test
    public void claimsItsOwnPushAndHandsItToTheService() {
        LauncherLinker linker = new LauncherLinker(app, listener);
        Intent plain = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msg", "sale");
        Intent own = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("", "event");
        // A push without the SDK's extra is left to the host.
        assertFalse(linker.isCloudMessageForFCC(plain));
        assertTrue(linker.isCloudMessageForFCC(own));

        // The service intent carries the push's extra on, as the next assertion reads back.
        linker.runPririraService(own);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FCCIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals("event", started.getStringExtra(""));
    }

    @Test
    public void registrationResultsReachTheHostListener() {
        LauncherLinker linker = new LauncherLinker(app, listener);
        // Created but not started, so onHandleIntent is called directly below.
        FCCIntentService service = Robolectric.buildIntentService(FCCIntentService.class).create().get();
        Intent registration = new Intent("").putExtra("", "token-1");

        // A registration error extra is reported as -219 before anything else.
        service.onHandleIntent(registration);
        linker.initPririraSDK("user-1", "");
        // Starting the SDK after the registration leaves a registration in place; deleting the
        // user removes it.
        assertTrue(LauncherPririRa.getInstance().existLauncherRegistration());
        linker.requestDeleteUser();
        assertFalse(LauncherPririRa.getInstance().existLauncherRegistration());
        // The error from the service comes first, then a zero code for each of the two calls after
        // it.
        assertEquals(List.of(-219, 0, 0), results);
    }

    @Test
    public void launcherPageLoadsTheAddressItIsGiven() {
        Intent page = new Intent(app, LauncherWebView.class).putExtra("", "http://127.0.0.1/page");
        LauncherWebView activity = Robolectric.buildActivity(LauncherWebView.class, page).setup().get();
        // Runs posted main-thread work, so the page load has happened before the address is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.findViewById(1002);
        assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());
    }
}
