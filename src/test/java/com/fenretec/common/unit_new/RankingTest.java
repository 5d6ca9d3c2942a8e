/*
 * Opens the "rnk" tab, takes the first row drawn for f_n_rnk_prd_clck, and collects every
 * f_n_rnk_prd_clck_item under it. It then checks the change mark of each item by position, so the
 * test depends on the sample's order of change types. It asserts the count text and colour, and
 * which of the count, type mark and even mark views are shown.
 */
package com.fenretec.common.unit_new;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_prd_clck_item;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import start.Run;
import start.StartApp;

/** The click ranking's rank change marks: up (red count), down (grey count), same (the even mark alone), anything else NEW. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class RankingTest {
    /**
     * The server starts once for the class, and each test then gets a fresh process.
     */
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    /**
     * Search is depth-first, and it does not descend into an item it has already taken. A null
     * view matches neither branch, so a missing row leaves the list empty and the count check
     * fails.
     */
    private static void items(View v, List<f_n_rnk_prd_clck_item> into) {
        if (v instanceof f_n_rnk_prd_clck_item) into.add((f_n_rnk_prd_clck_item) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) items(((ViewGroup) v).getChildAt(i), into);
    }

    @Test
    public void eachChangeTypeHasItsMark() throws Exception {
        MainActivity main = Tabs.open("rnk");
        List<f_n_rnk_prd_clck_item> rows = new ArrayList<>();
        items(Tabs.row(Tabs.list(main, "rnk"), "f_n_rnk_prd_clck"), rows);
        assertEquals(4, rows.size());   // sample: chgRnkType u, d, c, n with chgRnk 2

        TextView up = rows.get(0).findViewById(R.id.chgRnk);
        assertEquals("2", up.getText().toString());
        // Color.parseColor gives an ARGB int with full alpha, which is the form
        // getCurrentTextColor returns.
        assertEquals(Color.parseColor("#E43250"), up.getCurrentTextColor());
        assertEquals(Color.parseColor("#777777"), ((TextView) rows.get(1).findViewById(R.id.chgRnk)).getCurrentTextColor());

        // For an unchanged rank, the count and the type mark are hidden and only the even mark
        // shows.
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.chgRnk).getVisibility());
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.chgRnkType_even).getVisibility());
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.chgRnkType).getVisibility());

        // A new entry reuses the count view for its text.
        assertEquals("NEW", ((TextView) rows.get(3).findViewById(R.id.chgRnk)).getText().toString());
        assertEquals(View.GONE, rows.get(3).findViewById(R.id.chgRnkType).getVisibility());
    }
}
