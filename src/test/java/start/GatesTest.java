/*
 * Three gate tests that each script one server answer with Run.server.answer, start the app with
 * Run.launch and poll with Run.until until the gate appears: a dialog, a finishing activity or a
 * started activity. Run.startServer runs once for the class, before the Application is created,
 * and Run.freshProcess clears the app's singletons and calls server.reset() before each test.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.NetFunnelWebViewActivity;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.view.CommonDialog2;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The server's gates on the way to the main screen: forced update, the HK switch, the net funnel wait room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class GatesTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    @Test
    public void aForcedUpdateAsksForTheUpdateAndKeepsTheAppClosed() {
        Run.server.answer("/app/getMobileVerToJson.lotte", "{\"header\":{\"resultCode\":\"0000\"},\"body\":{\"latest_version\":"
                + "{\"VERSION_CODE\":\"9.9.9\",\"FORCE_UPDATE_FLAG\":\"Y\",\"OS_YN\":\"N\"},\"web_url\":\"\"}}");
        Run.launch();

        // The probe returns null until the latest dialog is a CommonDialog2, so Run.until keeps
        // idling the looper past any other dialog shown on the way.
        Dialog dialog = Run.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog2 ? ShadowDialog.getLatestDialog() : null);
        assertTrue(dialog.isShowing());
        assertFalse(DataManager.sharedManager().isAvailableExecuteApp(RuntimeEnvironment.getApplication()));

        // started again while the update is pending, the main screen only asks for the version again
        Run.server.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the version request first gives the second screen time to start, so the
        // absence of the menu request is checked afterwards and not too early.
        Run.until(() -> Run.server.requests().stream().anyMatch(r -> r.contains("/app/getMobileVerToJson.lotte")));
        assertFalse(Run.server.requests().stream().anyMatch(r -> r.contains("/main/ston_getGnbMenuInfo.lotte")));
        // No current fragment means the main content was never built.
        assertNull(again.getCurrentFragment());
    }

    @Test
    public void hkNClosesTheAppWithTheServersMessage() {
        // The test expects this msg, verbatim, as the AlertDialog's message, and the activity to
        // finish once the positive button is clicked.
        Run.server.answer("/app/getAppHkInfo.lotte", "{\"rtnData\":\"N\",\"msg\":\"서비스 점검 중입니다\"}");
        MainActivity main = Run.launch();

        AlertDialog dialog = Run.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("서비스 점검 중입니다", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // isFinishing yields a Boolean, so until keeps polling while it is false.
        assertTrue(Run.until(main::isFinishing));
    }

    @Test
    public void theNetFunnelOpensTheWaitRoomWithItsPage() {
        // The funnel URL points back at the test server so the extra can be compared exactly with
        // Run.server.url().
        Run.server.answer("/main/ston_getMainContsInfo.lotte", "{\"header\":{\"resultCode\":\"0000\"},\"body\":{\"stateCodeConts\":"
                + "{\"openNetFunnelYN\":\"Y\",\"netFunnelUrl\":\"" + Run.server.url() + "/netfunnel/wait.html\"}}}");
        MainActivity main = Run.launch();

        Intent next = Run.until(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(NetFunnelWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Run.server.url() + "/netfunnel/wait.html", next.getStringExtra("netFunnelUrl"));
    }
}
