/*
 * Checks FingerprintAuthenticator against Robolectric's shadow fingerprint manager, which the
 * tests reconfigure through device() before or after the authenticator is built. A shared callback
 * records each start, success and failure as a string in events, so one toString comparison checks
 * the whole sequence. A scan needs USE_FINGERPRINT granted to the application, and the restart
 * after a failure is posted, so the main looper has to be advanced before the next scan result.
 */
package com.fenretec.common.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fingerprint login: availability follows the device, a scan that succeeds reaches the callback, a failed one
 * is reported and scanning starts again. The key store is the device's: without it the scan runs without a key.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintAuthenticatorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callback log in arrival order; onPreSuccess and hideProgress add nothing, so only start,
     * success and failed entries ever appear.
     */
    private final List<String> events = new ArrayList<>();

    private final BiometricAuthenticator.AuthCallback callback = new BiometricAuthenticator.AuthCallback() {
        @Override public void onStartAuth() { events.add("start"); }
        @Override public void onSuccess() { events.add("success"); }
        @Override public void onPreSuccess() { }
        @Override public void onFailed(int id, String message) { events.add("failed " + id); }
        @Override public void hideProgress() { }
    };

    private ShadowFingerprintManager device() {
        // The shadow is looked up on every call from the application's FingerprintManager, so
        // settings changed after the authenticator exists still reach it.
        return (ShadowFingerprintManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(FingerprintManager.class));
    }

    @Test
    public void availabilityFollowsTheDevice() {
        device().setIsHardwareDetected(false);
        FingerprintAuthenticator auth = new FingerprintAuthenticator(app);
        assertFalse(auth.isDetectedDevice(BiometricAuthenticator.BIOMETRIC_FINGER_AVAILABLE));
        device().setIsHardwareDetected(true);
        device().setDefaultFingerprints(1);
        // The same authenticator now reports true, once hardware and one enrolled print are set,
        // so the check reads the device at call time rather than at construction.
        assertTrue(auth.isDetectedDevice(BiometricAuthenticator.BIOMETRIC_FINGER_AVAILABLE));
        assertTrue(auth.isRegister(BiometricAuthenticator.BIOMETRIC_FINGER_AVAILABLE));
    }

    @Test
    public void scanSucceedsAfterAFailureAndRetry() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        device().setIsHardwareDetected(true);
        device().setDefaultFingerprints(1);
        FingerprintAuthenticator auth = new FingerprintAuthenticator(app);
        auth.addCallback(callback);

        auth.startAuth(null);
        device().authenticationFails();
        // Runs the main looper 600 ms ahead so the queued restart after the failure runs; without
        // it the second start would not be logged before the success.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        device().authenticationSucceeds();

        // Expected trace: start, failed with ERROR_CODE_FAILED, start again from the retry, then
        // success.
        assertEquals("[start, failed " + BiometricAuthenticator.ERROR_CODE_FAILED + ", start, success]", events.toString());
    }

    @Test
    public void withoutThePermissionNothingStarts() {
        Context context = app;
        FingerprintAuthenticator auth = new FingerprintAuthenticator(context);
        auth.addCallback(callback);
        // No USE_FINGERPRINT grant in this test, so startAuth must not even reach onStartAuth; the
        // empty log shows the callback got nothing.
        auth.startAuth(null);
        assertTrue(events.isEmpty());
    }
}
