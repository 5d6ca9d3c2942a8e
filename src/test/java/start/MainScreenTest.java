/*
 * Robolectric tests of the way from launch to the main screen. Each test starts the app with
 * Run.launch, which goes through BlankActivity to MainActivity, and then polls with Run.until
 * until the first tab's list has rows or the expected start or broadcast has taken effect. The
 * helpers rows and firstTitle read the RecyclerView of the current MainListFragment, so they work
 * only once that fragment has a view with laid-out children.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.NetworkErrorActivity;
import com.fenretec.common.main.MainListFragment;
import com.fenretec.common.unit.view.bnr.c_bnr_1row;
import com.fenretec.common.unit.view.tit.c_tit_txt;
import com.tordenix.android.lottewebview.BlankActivity;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The start: launcher to main screen with the first tab's list from the stand-in, its links, tabs and exit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class MainScreenTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    /** the list of the tab on screen, once it has rows */
    static RecyclerView rows(MainActivity main) {
        Fragment f = main.getCurrentFragment();
        // Returning null rather than a list lets Run.until keep waiting while the tab still holds
        // another fragment or has no view yet.
        if (!(f instanceof MainListFragment) || f.getView() == null) return null;
        RecyclerView list = f.getView().findViewById(R.id.recyclerview);
        // An adapter with items but no laid-out rows still counts as not ready, since the
        // assertions read child views.
        return list.getChildCount() > 0 ? list : null;
    }

    static String firstTitle(MainActivity main) {
        // Assumes rows(main) is not null and that the first laid-out row holds a txtBnrTit view.
        return ((TextView) rows(main).getChildAt(0).findViewById(R.id.txtBnrTit)).getText().toString();
    }

    @Test
    public void launcherOpensTheMainScreenWithTheFirstTabDrawnByUnitViews() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry is checked first, so the app starts the way the home
        // screen would start it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(BlankActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity main = Run.launch(launcher);
        RecyclerView list = Run.until(() -> rows(main));

        // The row classes show which unit views the list built: a title unit first, then a one-row
        // banner.
        assertEquals(c_tit_txt.class, list.getChildAt(0).getClass());
        assertEquals(c_bnr_1row.class, list.getChildAt(1).getClass());
        assertEquals("오늘의 추천", firstTitle(main));
        assertEquals(0, main.getCurrentTab());
    }

    @Test
    public void localSettingSendsRestCallsAndWebPagesToTheSavedAddress() {
        Run.launch();

        // The test calls getUrl with StartApp.LOCAL and expects the REST URL to be built on the
        // test server's address.
        assertEquals(Run.server.url() + "/main/ston_getGnbMenuInfo.lotte", WebUrlHelper.ApiEndpoint.NET_MENU.getUrl(StartApp.LOCAL));
        assertEquals(Run.server.url(), WebUrlHelper.getWebServerUrl());
        assertTrue(Run.server.requests().stream().anyMatch(r -> r.contains("/display/app/gnbMain.lotte")));
    }

    @Test
    public void aMenuThatDoesNotLoadOpensTheNetworkErrorScreen() {
        // A resultCode other than 0000 on the menu request. The test expects MainActivity to start
        // NetworkErrorActivity for a result, with request code 1010.
        Run.server.answer("/main/ston_getGnbMenuInfo.lotte", "{\"header\":{\"resultCode\":\"9999\"}}");
        MainActivity main = Run.launch();

        ShadowActivity.IntentForResult next = Run.until(() -> shadowOf(main).getNextStartedActivityForResult());
        assertEquals(NetworkErrorActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1010, next.requestCode);
    }

    @Test
    public void aLinkToAMenuOpensItsTabAndTheMainBroadcastGoesBackToTheFirst() {
        // The URI's path names a menu page. The wait below requires the current fragment's
        // menuReqUrl argument to contain that path, so the linked tab must have been chosen and
        // loaded.
        MainActivity main = Run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("mFenreTec:///display/app/unit/etc.lotte")));
        Run.until(() -> rows(main) != null && main.getCurrentFragment().getArguments().getString("menuReqUrl").contains("/unit/etc.lotte"));

        // Sent through LocalBroadcastManager, so only receivers registered there can get it. The
        // extra's value repeats its key.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("BR_MAIN").putExtra("BR_GO_MAIN_TAB_INDEX", "BR_GO_MAIN_TAB_INDEX"));
        Run.until(() -> main.getCurrentTab() == 0 && rows(main) != null);
        assertEquals("오늘의 추천", firstTitle(main));
    }

    @Test
    public void backAsksOnceThenLeaves() {
        MainActivity main = Run.launch();
        Run.until(() -> rows(main));

        // The first back press only shows the main_exit_again toast. The second one, made straight
        // away, finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.main_exit_again), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
