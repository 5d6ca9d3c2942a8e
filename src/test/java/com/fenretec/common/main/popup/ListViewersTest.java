/*
 * Each test launches the main screen, opens a units tab by id and path through Tabs, and taps a
 * control in the row of the named unit. It then takes the viewer activity that Tabs.next returns.
 * The rows helper waits for the viewer's list to show a row and checks the item count. The tests
 * then check the first row's view class and that the viewer's close control finishes it.
 */
package com.fenretec.common.main.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.unit.view.bnr.c_bnr_main;
import com.fenretec.common.unit_new.view.etc.f_n_etc_expr_evt_item;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Run;
import start.StartApp;

/** A rolling banner's and an event unit's "more" open their items as a list (BannerListViewer, EvtListViewer). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class ListViewersTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    /** the list once it shows its first row; count is the number of rows it holds */
    private static RecyclerView rows(RecyclerView list, int count) {
        // Waits for the first laid-out row, then checks the adapter's item count. RecyclerView
        // lays out only the rows that fit, so its child count could be smaller than the item
        // count.
        Run.until(() -> list.getChildCount() > 0);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void aRollingBannersMoreListsItsBannersAndCloses() {
        MainActivity main = Run.launch();
        RecyclerView units = Tabs.open(main, "unit_bnr", "/unit/bnr.lotte");
        Tabs.row(units, "c_bnr_main_rol").findViewById(R.id.moreGroup).performClick();

        BannerListViewer viewer = Tabs.next(main, BannerListViewer.class);
        RecyclerView list = rows(viewer.findViewById(R.id.recycler_view), 3);
        // The banner viewer lays out each banner with the c_bnr_main unit view.
        assertEquals(c_bnr_main.class, list.getChildAt(0).getClass());
        viewer.findViewById(R.id.close_btn).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void anEventUnitsButtonListsAllItsEvents() {
        MainActivity main = Run.launch();
        RecyclerView units = Tabs.open(main, "unit_new_etc", "/unit_new/etc.lotte");
        Tabs.row(units, "f_n_etc_expr_evt").findViewById(R.id.buttonText).performClick();

        EvtListViewer viewer = Tabs.next(main, EvtListViewer.class);
        RecyclerView list = rows(viewer.findViewById(R.id.recycler_view), 3);
        // The event viewer's rows use the item view from the event unit.
        assertEquals(f_n_etc_expr_evt_item.class, list.getChildAt(0).getClass());
        // This viewer closes through its rl_banner_listviewer view, not a close_btn.
        viewer.findViewById(R.id.rl_banner_listviewer).performClick();
        assertTrue(viewer.isFinishing());
    }
}
