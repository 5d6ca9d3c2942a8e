/*
 * Robolectric test that runs an in-app message from the request to the reported close, against a
 * local HTTP server. setUp starts the server, stores its address in the app's preferences and
 * creates the SDK's content provider. The test then sets screen data on an activity, waits until
 * the manager's overlay window shows, and checks the popup view, the message id and the inapp
 * request. Clicking the popup's close image must clear the message, hide the window and lead to at
 * least four event posts.
 */
package app.inappmessage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.config.PreferenceStore;
import app.inapp.popup.PopupImageView;
import com.drataro.lotte.activity.LottePushPopupActivity;
import io.zalvitra.message.ZalvitraInitProvider;
import io.zalvitra.message.ZalvitraMessageClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.StandInServer;

/** In-app message: a screen asks the server for its message; the popup shows over it and its X closes it. */
@RunWith(RobolectricTestRunner.class)
public class InAppMessageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // Stores the local server's address, so that the SDK's requests in this test reach it.
        app.getSharedPreferences(PreferenceStore.PREFS_NAME, 0).edit()
                .putString("zalvitra_server_url", server.url() + "/zalvitra").commit();
        // Android creates the manifest's providers when the process starts; Robolectric does not.
        Robolectric.setupContentProvider(ZalvitraInitProvider.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms each time, which is about
     * five seconds. It returns quietly on timeout and leaves the failure to the assertion that
     * follows.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void screenMessageIsShownAsPopupAndItsCloseIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(LottePushPopupActivity.class).setup().get();
        InAppMessageManager manager = InAppMessageManager.SingletonHolder.INSTANCE;

        // The popup appears asynchronously after the server answers, which is why the test waits
        // for the window.
        ZalvitraMessageClient.getInstance().setScreenData(activity, "APP_GOODS");
        waitFor(manager.overlayWindow::isShowing);

        assertTrue(manager.overlayWindow.isShowing());
        assertTrue(manager.view instanceof PopupImageView);
        assertEquals("CMP-100", manager.messageId);
        assertTrue(server.requests().contains("POST /zalvitra/inapp"));

        PopupImageView popup = (PopupImageView) manager.view;
        assertEquals(View.VISIBLE, popup.popupImage.getVisibility());
        popup.closeImage.performClick();
        // The close is handled within performClick, so its effects are checked without waiting.
        assertNull(manager.message);
        assertTrue(!manager.overlayWindow.isShowing());
        // Event posts go out asynchronously, and the test requires at least four, not an exact
        // count.
        waitFor(() -> server.requests().stream().filter("POST /zalvitra/event"::equals).count() >= 4);
        assertTrue(server.requests().stream().filter("POST /zalvitra/event"::equals).count() >= 4);
    }
}
