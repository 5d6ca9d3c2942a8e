package com.fenretec.common.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.main.MainListFragment;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Run;
import start.StartApp;

/** The main list's pull-to-refresh (CustomSwipeLayout over the RecyclerRefreshLayout stand-in): at the top, a pull reloads the tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class PullToRefreshTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 200, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static long asked(String path) {
        return Run.server.requests().stream().filter(r -> r.contains(path)).count();
    }

    @Test
    public void aPullAtTheTopReloadsTheTab() {
        MainActivity main = Run.launch();
        Fragment tab = Run.until(() -> {
            Fragment f = main.getCurrentFragment();
            return f instanceof MainListFragment && f.getView() != null
                    && ((RecyclerView) f.getView().findViewById(R.id.recyclerview)).getChildCount() > 0 ? f : null;
        });
        CustomSwipeLayout swipe = tab.getView().findViewById(R.id.swipeRefreshLayout);
        assertFalse(swipe.isEnabled());

        // the scroll listener enables it when a scroll comes to rest at the top; that listener first asks the bundled
        // framework's network manager (auto-play), which stays locked without its licence: its call is made here
        ((MainListFragment) tab).setPullToRefreshEnable(true);

        String path = android.net.Uri.parse(tab.getArguments().getString("menuReqUrl")).getPath();
        long before = asked(path);
        touch(swipe, MotionEvent.ACTION_DOWN, 100);
        for (int y = 140; y <= 900; y += 40) touch(swipe, MotionEvent.ACTION_MOVE, y);
        touch(swipe, MotionEvent.ACTION_UP, 900);
        assertTrue(swipe.isRefreshing());

        Run.until(() -> asked(path) > before);
        Run.until(() -> !swipe.isRefreshing());
    }
}
