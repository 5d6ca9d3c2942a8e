/*
 * Runs once per family name. It reads that family's sample JSON and records each body section's
 * sid and every scalar in its data, then opens the family's tab and walks its rows. Each new
 * section index among the rows must be drawn by the class ItemViewFactory creates for that sid's
 * hash code. Unless the sid is in NO_TEXT, the row's texts must also contain one of that section's
 * data strings. Finally the drawn sids must equal the sample's sids in order and number.
 */
package com.fenretec.common.unit_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import start.Run;
import start.StartApp;

/**
 * Each family's tab: every section of the stand-in's list is drawn, in order, by the unit view the factories register
 * for its sid, showing its data.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = StartApp.class)
public class UnitNewListsTest {
    /** units whose sample data shows no text (images, or text the unit shows only in other states) */
    private static final Set<String> NO_TEXT = new LinkedHashSet<>(Arrays.asList("l_category_bnr_band_info",
            "g_n_prd_deal_timer_3", "g_n_prd_deal_benefit_3", "g_n_prd_deal_inv_3", "f_n_rnk_rt_best_3"));

    /**
     * Eleven families, each its own run, with the family shown as the run's name through {0}.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> families() {
        List<Object[]> f = new ArrayList<>();
        for (String s : new String[]{"bnpr", "bnr", "brd", "common", "dvpr", "etc", "prd", "rec", "rnk", "tit", "vd"}) f.add(new Object[]{s});
        return f;
    }

    private final String family;

    public UnitNewListsTest(String family) {
        this.family = family;
    }

    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    @Test
    public void everySectionIsDrawnByItsUnitWithItsData() throws Exception {
        List<String> sids = new ArrayList<>();
        List<List<String>> values = new ArrayList<>();
        for (JsonElement s : JsonParser.parseString(Tabs.sample(family + ".lotte.json")).getAsJsonObject().getAsJsonArray("body")) {
            JsonObject section = s.getAsJsonObject();
            sids.add(section.getAsJsonObject("meta").get("sid").getAsString());
            values.add(strings(section.get("data"), new ArrayList<>()));
        }
        MainActivity main = Tabs.open(family);
        RecyclerView list = Tabs.list(main, family);

        List<String> drawn = new ArrayList<>();
        // A one-element array lets the lambda update the last section index seen; -1 matches no
        // real index, so the first row with an index path opens a section.
        int[] section = {-1};
        Tabs.eachRow(list, (i, row) -> {
            String sid = row.getSid();
            // Later rows of the same section are skipped, so a section drawn over several rows
            // counts once: rows in sections 0, 0, 1 add two entries to drawn.
            if (row.getIndexPath() == null || row.getIndexPath().section == section[0] || "common_footer".equals(sid)) return;
            section[0] = row.getIndexPath().section;
            // n is this section's position in sample order, the same index that sids and values
            // use.
            int n = drawn.size();
            drawn.add(sid);
            assertEquals(sid, ItemViewFactory.getInstance().create(main, sid.hashCode()).getClass(), row.getClass());
            // The bound keeps values.get(n) from throwing when more sections are drawn than the
            // sample holds; the surplus then fails the final list comparison instead.
            if (n < sids.size() && !NO_TEXT.contains(sid)) {
                String texts = Tabs.texts(row);
                boolean shown = false;
                for (String value : values.get(n)) {
                    // Values of one or two characters are skipped, since they could appear in
                    // unrelated text by chance.
                    if (value.length() > 2 && texts.contains(value)) shown = true;
                }
                assertTrue(sid + " shows none of its data: " + Tabs.texts(row), shown);
            }
        });
        assertEquals(sids, drawn);
    }

    private static List<String> strings(JsonElement e, List<String> into) {
        // Numbers and booleans are added as their text, so 3 becomes "3"; a JSON null matches none
        // of the three branches and adds nothing.
        if (e.isJsonPrimitive()) into.add(e.getAsString());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) strings(x, into);
        else if (e.isJsonObject()) for (String k : e.getAsJsonObject().keySet()) strings(e.getAsJsonObject().get(k), into);
        return into;
    }
}
