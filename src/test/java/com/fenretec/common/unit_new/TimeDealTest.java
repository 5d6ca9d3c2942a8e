/*
 * Tests the time deal unit by rewriting the prd sample so its sale state and start or end fall a
 * chosen number of milliseconds from now. answerTimer must run before Tabs.open, because the tab
 * loads its list from the server once it is opened. The clock is read as three text views and
 * turned into seconds, and the timer row is looked up again on each read because a refresh can
 * rebind the list. The third test uses the sample as served and checks the request and dialog that
 * follow a goods tap.
 */
package com.fenretec.common.unit_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.main.view.ItemBaseView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import start.Run;
import start.StartApp;

/** The time deal (c_n_prd_timer): its clock counts down to the sale's start or end, then asks the refresh URL for the next state; a goods tap checks the sale first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class TimeDealTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    /**
     * Tabs.row scrolls the whole list to find the row, so each call gets the row as it is bound at
     * that moment.
     */
    private static ItemBaseView timer(MainActivity main) {
        return Tabs.row(Tabs.list(main, "prd"), "c_n_prd_timer");
    }

    private static String clock(View timer) {
        return text(timer, R.id.bdEndDtHours) + ":" + text(timer, R.id.bdEndDtMinutes) + ":" + text(timer, R.id.bdEndDtSeconds);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * For example, "01:00:30" gives 3600 + 0 + 30 = 3630.
     */
    private static long seconds(String clock) {
        String[] c = clock.split(":");
        return Long.parseLong(c[0]) * 3600 + Long.parseLong(c[1]) * 60 + Long.parseLong(c[2]);
    }

    /** the prd list with the time deal's sale state and start or end moved to now + ms */
    private static void answerTimer(String flag, String key, long ms) throws Exception {
        // The ${server} placeholder becomes the test server's URL, so the sample's links lead back
        // to it.
        JsonObject list = JsonParser.parseString(Tabs.sample("prd.lotte.json").replace("${server}", Run.server.url())).getAsJsonObject();
        for (JsonElement s : list.getAsJsonArray("body")) {
            // Every section with this sid is changed, not only the first.
            if (s.getAsJsonObject().getAsJsonObject("meta").get("sid").getAsString().equals("c_n_prd_timer")) {
                JsonObject title = s.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("titleMap");
                title.addProperty("saleStatFlag", flag);
                // The moment is sent as epoch milliseconds in a string.
                title.addProperty(key, String.valueOf(System.currentTimeMillis() + ms));
            }
        }
        Run.server.answer("/display/app/unit_new/prd.lotte", list.toString());
    }

    @Test
    public void onSaleTheClockShowsTheTimeLeftAndCountsDown() throws Exception {
        // This is one hour and thirty seconds, which is 3630 s, shown as 01:00:30.
        answerTimer("1", "saleEndDt", 3600_000 + 30_000);
        MainActivity main = Tabs.open("prd");
        String first = clock(timer(main));
        // The delta of 15 seconds allows for the time between building the answer and drawing the
        // clock.
        assertEquals(3630, seconds(first), 15);

        // The sleep lets wall time pass, and idleFor runs the main looper's tasks that are due
        // within 1.1 s, so at least one tick can run.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Only a smaller value is required, not exactly one second less.
        assertTrue(first + " then " + clock(timer(main)), seconds(clock(timer(main))) < seconds(first));
    }

    @Test
    public void beforeTheSaleItsTextShowsAndAtTheStartTheUnitLoadsItsNextState() throws Exception {
        // State "0" with a start 1.5 s away means the countdown ends almost at once.
        answerTimer("0", "saleStartDt", 1500);
        MainActivity main = Tabs.open("prd");
        ItemBaseView timer = timer(main);
        assertEquals("Opens at 10:00", text(timer, R.id.saleTxt));
        // INVISIBLE hides the clock but keeps its space in the layout.
        assertEquals(View.INVISIBLE, timer.findViewById(R.id.bdEndDtTimeContainer).getVisibility());

        // Once the start passes, the unit asks the refresh URL for its next state.
        Run.until(() -> Run.server.requests().stream().anyMatch(r -> r.contains("/display/app/unit_new/timer_refresh.lotte")));
        Run.until(() -> "00:00:00".equals(clock(timer(main))));
        // The timer is looked up again because the refresh rebinds the row.
        assertEquals(View.GONE, timer(main).findViewById(R.id.saleTxt).getVisibility());
    }

    @Test
    public void aGoodsTapChecksTheSaleAndShowsTheServersMessageWhenItCannotBeBought() throws Exception {
        MainActivity main = Tabs.open("prd");
        // findViewById returns the first match, so this taps the first goods entry of the timer's
        // inner list.
        timer(main).findViewById(R.id.recycler_view).findViewById(R.id.parent).performClick();

        // The tap asks timer_buy before anything else happens.
        Run.until(() -> Run.server.requests().stream().anyMatch(r -> r.contains("/display/app/unit_new/timer_buy.lotte")));
        AlertDialog alert = Run.until(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("Not on sale yet", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // A null result means the refused sale opened no screen.
        assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());
    }
}
