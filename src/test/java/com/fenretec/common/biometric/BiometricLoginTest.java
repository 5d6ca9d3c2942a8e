/*
 * Drives fingerprint registration from a logged-in page. Each test starts from a fresh process, a
 * new BiometricManager and a shadowed fingerprint device with hardware and one enrolled print. The
 * test feeds the page's app-scheme commands to its WebViewClient and follows the popup that this
 * starts. It then accepts the popup, lets the fingerprint shadow report success, and waits for the
 * stored flag.
 */
package com.fenretec.common.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.webkit.WebView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.SubNewActivity;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import start.Run;
import start.StartApp;

/** Fingerprint login: the login page shows the fingerprint guide; after the log-in the page's command offers the registration popup; a scan registers the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class BiometricLoginTest {

    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
        // Clears the static instance by reflection, so the manager is built again for this test's
        // application instead of being reused from an earlier one.
        java.lang.reflect.Field manager = BiometricManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // Hardware present and one enrolled fingerprint, so the device offers a print to
        // authenticate against.
        ShadowFingerprintManager device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        device.setIsHardwareDetected(true);
        device.setDefaultFingerprints(1);
    }

    @Test
    public void loginCommandOffersRegistrationAndAScanRegisters() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity page = Robolectric.buildActivity(SubNewActivity.class,
                new Intent().putExtra("url", WebUrlHelper.getWebServerUrl() + "/member/login.lotte")).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // A true return means the client handles the app-scheme URL as a command instead of
        // loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lotteunityapp://biometricauth/login/info"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lotteunityapp://apppmsinfo/Y"));
        // getNextStartedActivity only returns the recorded intent without launching anything, so
        // the popup is built from that intent by hand below.
        Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BiometricPopupActivity.class.getName(), popup.getComponent().getClassName());

        BiometricPopupActivity screen = Robolectric.buildActivity(BiometricPopupActivity.class, popup).setup().get();
        screen.findViewById(R.id.biometric_positive).performClick();
        // The positive button brings in the fingerprint fragment, and success is reported only
        // once that fragment is in place.
        Run.until(() -> screen.getFragmentManager().findFragmentById(R.id.fragment) instanceof BiometricFragment);
        ShadowFingerprintManager device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        device.authenticationSucceeds();
        // Registration is stored as flag Y once the success is handled, and the member number is
        // checked only after that.
        Run.until(() -> "Y".equals(AppPreferences.getInstance(screen).getBiometricFingerPrintFlag()));
        assertEquals("20000001", AppPreferences.getInstance(screen).getMbrno());
    }
}
