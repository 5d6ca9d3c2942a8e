/*
 * Builds the PointMarket consent screen directly and checks it against the test server. Agreeing
 * without the required box shows a reminder dialog and keeps the screen open. After ccBox is
 * ticked, agreeing finishes the screen, sets AppConfig.OFR_USEYN to "Y" and sends an AgreeUpdate
 * request with useYn=Y. Cancelling shows its message and closes the screen once that message is
 * confirmed. Dialogs are read through ShadowDialog, and the main looper is idled after each button
 * so posted work has run before finishing is checked.
 */
package com.fenretec.common.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.fenretec.common.lottewebview.AppConfig;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import start.Run;
import start.StartApp;

/** Offerwall consent: the texts come from the server, agreeing needs the required box, the consent is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class PointMarketTest {

    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
        // OFR_USEYN is static, so it is cleared here; the later wait for "Y" then proves this
        // test's consent set it.
        AppConfig.OFR_USEYN = null;
    }

    @Test
    public void agreeingNeedsTheBoxThenSendsTheConsent() {
        PointMarket screen = Robolectric.buildActivity(PointMarket.class).setup().get();
        TextView item = screen.findViewById(R.id.ofrItem);
        // The item text is filled after the server answers, so the test waits for it instead of
        // reading it at once.
        Run.until(() -> item.getText().length() > 0);
        assertEquals("회원번호, 광고 참여 내역", item.getText().toString());

        screen.findViewById(R.id.agrBtn).performClick();
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.ofr_agree_check_msg), ((TextView) reminder.findViewById(android.R.id.message)).getText().toString());
        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the dialog button posted, so the isFinishing check sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.ccBox).performClick();
        screen.findViewById(R.id.agrBtn).performClick();
        assertTrue(screen.isFinishing());
        Run.until(() -> "Y".equals(AppConfig.OFR_USEYN));
        // The whole request log is the failure message, so a missing AgreeUpdate call shows what
        // was sent instead.
        assertTrue(Run.server.requests().toString(), Run.server.requests().stream().anyMatch(r -> r.contains("AgreeUpdate.lotte") && r.contains("useYn=Y")));
    }

    @Test
    public void cancelClosesAfterItsMessage() {
        PointMarket screen = Robolectric.buildActivity(PointMarket.class).setup().get();
        screen.findViewById(R.id.canBtn).performClick();
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.ofr_cancel_btn_msg), ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen only finishes once the posted work from the dialog button has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
