/*
 * Opens a unit page, clicks the sort button in the f_sim_list_1 header row and checks the dialog's
 * radio list. It then picks the second sort and waits for a new request to that unit's path.
 */
package com.fenretec.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenretec.common.main.popup.Tabs;
import com.fenretec.common.main.view.ItemBaseView;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.Run;
import start.StartApp;

/** The similar-goods header's sort button opens the sort dialog; a choice reloads the unit with its sort. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class SortDialogTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    /**
     * Counts the server's logged requests whose text contains the path.
     */
    private static long asked(String path) {
        return Run.server.requests().stream().filter(r -> r.contains(path)).count();
    }

    @Test
    public void aChosenSortReloadsTheUnit() {
        ItemBaseView header = Tabs.row(Tabs.open(Run.launch(), "unit_sim", "/unit/sim.lotte"), "f_sim_list_1");
        header.findViewById(R.id.sim_sort).performClick();
        SortDialog dialog = (SortDialog) ShadowDialog.getLatestDialog();
        RadioGroup rows = dialog.findViewById(R.id.sort_group);
        assertEquals(5, rows.getChildCount());   // three sorts, a divider between each
        assertTrue(((RadioButton) rows.getChildAt(0)).isChecked());
        // Index 2 is the second sort, since the dividers sit at 1 and 3.
        assertEquals("sortTitle 2", ((RadioButton) rows.getChildAt(2)).getText().toString());

        // Taken before the click, so only a request made after the choice ends the wait below.
        long before = asked("/f_sim_list_1");
        rows.getChildAt(2).performClick();
        // A choice closes the dialog at once.
        assertFalse(dialog.isShowing());
        Run.until(() -> asked("/f_sim_list_1") > before);
    }
}
