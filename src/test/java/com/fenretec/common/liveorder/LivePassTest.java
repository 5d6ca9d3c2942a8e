/*
 * Drives the live order screens, which fill their tab labels and then a three-page broadcast pager
 * from server answers. Both screen classes are built through setup. Each test waits for a tab
 * label's text as the sign that the tabs have loaded, then waits for the pager through the
 * broadcasts helper. The first test also checks the server's request log, showing that the ONE TV
 * list is fetched only after its tab is tapped.
 */
package com.fenretec.common.liveorder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Run;
import start.StartApp;

/** Live order: the screen slides in, loads its tabs and the chosen tab's broadcasts; another tab loads its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class LivePassTest {

    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    /** the broadcast pages once they are bound (a new adapter each time a list loads) */
    private static PagerAdapter broadcasts(Activity screen, PagerAdapter before) {
        ViewPager pages = screen.findViewById(R.id.bdPageView);
        // An adapter counts only if it is set, is a different object from before, and holds 3
        // pages. With before null, the first bound adapter is enough. Passing the first adapter
        // makes the helper wait for the replacement that a tab switch binds.
        return Run.until(() -> pages.getAdapter() != null && pages.getAdapter() != before && pages.getAdapter().getCount() == 3 ? pages.getAdapter() : null);
    }

    @Test
    public void tabsAndBroadcastsLoadAndATabSwitchesTheList() {
        Activity screen = Robolectric.buildActivity(LivePassNewActivity.class).setup().get();
        TextView oneTv = screen.findViewById(R.id.onetv_tab);
        Run.until(() -> "ONE TV".contentEquals(oneTv.getText()));
        PagerAdapter live = broadcasts(screen, null);
        // Checked before the click, so the request found later can only come from tapping the ONE
        // TV tab.
        assertFalse(Run.server.requests().stream().anyMatch(r -> r.contains("/quickpass/quickpassOneTvList.lotte")));
        oneTv.performClick();
        // The first list's adapter is passed in, so this returns only once the tab's own list has
        // been bound as a new adapter.
        broadcasts(screen, live);
        assertTrue(Run.server.requests().stream().anyMatch(r -> r.contains("/quickpass/quickpassOneTvList.lotte")));
    }

    @Test
    public void olderScreenLoadsTheSameTabs() {
        // The older screen has a different tab view and label, but the same broadcast pager id and
        // the same wait.
        Activity screen = Robolectric.buildActivity(LivePassActivity.class).setup().get();
        TextView live = screen.findViewById(R.id.live_tab);
        Run.until(() -> "TV LIVE".contentEquals(live.getText()));
        broadcasts(screen, null);
    }
}
