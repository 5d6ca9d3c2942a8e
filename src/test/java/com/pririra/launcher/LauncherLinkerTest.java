package com.pririra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.payment.StringDecoder;
import feedback.PushFeedback;

/** The call-gate launcher as the push service joins it: which messages it claims, and its registration results. */
@RunWith(RobolectricTestRunner.class)
public class LauncherLinkerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> results = new ArrayList<>();
    private LauncherLinker linker;

    @Before
    public void setUp() {
        linker = new LauncherLinker(app, (code, message) -> results.add(code));
        linker.requestDeleteUser();
    }

    @Test
    public void claimsOnlyPushDataNamingItsServiceType() {
        Intent shop = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "sale").putExtra("body", "today");
        assertFalse(linker.isCloudMessageForFCC(shop));
        // The SDK's type key is one of its hidden strings.
        Intent own = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra(StringDecoder.decodeString(""), "call");
        assertTrue(linker.isCloudMessageForFCC(own));
    }

    @Test
    public void registrationResultWaitsForTheUser() {
        FCCIntentService service = Robolectric.buildService(FCCIntentService.class).create().get();
        service.onHandleIntent(new Intent(PushFeedback.decode("")));
        assertEquals(List.of(-102), results);

        linker.initPririraSDK("fcm_user", "");
        assertTrue(LauncherPririRa.getInstance().existLauncherRegistration());
        service.onHandleIntent(new Intent(PushFeedback.decode("")));
        assertEquals(List.of(-102), results);
    }
}
