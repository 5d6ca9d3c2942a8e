/*
 * Checks that each family's tab draws every section of its sample list with the right unit view
 * and shows some of that section's data. The test reads the same sample JSON the server serves,
 * keeping each section's sid and every primitive value of its data. It then opens the tab and
 * walks the rows with Units.eachRow, handling only the first row of each section. Each such row
 * must be the class ItemViewFactory creates for its sid, or an anonymous class when nothing is
 * registered for it. Problems are collected so that one run reports every bad section, and the
 * drawn sids must match the sample's sids in order.
 */
package com.fenretec.common.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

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

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import start.Run;
import start.StartApp;

/**
 * Each family's tab ("Units <family>" of the stand-in): every section of the server's list is drawn, in order, by the
 * unit view the factories register for its sid (a blank row where none is registered), and shows its data.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = StartApp.class)
public class UnitListsTest {
    /** units that show no text of their data: images alone, criteria shown on a tap */
    private static final List<String> NO_TEXT = Arrays.asList("c_tit_img", "f_rec_brand_3", "f_prd_cust_best_popup", "f_rt_best_3");

    /**
     * The name pattern labels each run with its family.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> families() {
        List<Object[]> f = new ArrayList<>();
        // Each family becomes one run, passed to the constructor.
        for (String s : new String[]{"bnpr", "bnr", "dvpr", "etc", "prd", "rec", "rt", "sim", "tit", "txt", "vod"}) f.add(new Object[]{s});
        return f;
    }

    private final String family;

    public UnitListsTest(String family) {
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
        // The path follows from the family: "bnr" reads
        // stubs/server/data/display/app/unit/bnr.lotte.json.
        String sample = new String(Files.readAllBytes(Paths.get("stubs/server/data/display/app/unit/" + family + ".lotte.json")), "UTF-8");
        // The order of body matters, because sids is compared with the drawn sections position by
        // position.
        for (JsonElement s : JsonParser.parseString(sample).getAsJsonObject().getAsJsonArray("body")) {
            JsonObject section = s.getAsJsonObject();
            sids.add(section.getAsJsonObject("meta").get("sid").getAsString());
            // values.get(k) holds the flattened data of sids.get(k).
            values.add(strings(section.get("data"), new ArrayList<>()));
        }
        RecyclerView list = Units.open(family);

        List<String> drawn = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        // This is a one-element array so the lambda can change it; starting at -1 makes the first
        // row with an index path open a new section.
        int[] section = {-1};
        Units.eachRow(list, (i, row) -> {
            String sid = row.getSid();
            // A section can span several rows, so only its first row is checked; rows with no
            // index path and the footer are not sections.
            if (row.getIndexPath() == null || row.getIndexPath().section == section[0] || "common_footer".equals(sid)) return;
            section[0] = row.getIndexPath().section;
            // n is this section's position among those drawn so far, which pairs it with the
            // sample's values of the same position.
            int n = drawn.size();
            drawn.add(sid);
            // The factory is keyed by sid.hashCode(); the instance is made only to compare its
            // class with the row's.
            Object unit = ItemViewFactory.getInstance().create(list.getContext(), sid.hashCode());
            // A subclass of the registered view also fails, since the classes must be equal.
            if (unit == null ? !row.getClass().isAnonymousClass() : unit.getClass() != row.getClass()) failures.add(sid + " drawn by " + row.getClass());
            // The bound on n keeps values.get from overflowing when the list draws more sections
            // than the sample has.
            if (n < sids.size() && !values.get(n).isEmpty() && !NO_TEXT.contains(sid)) {
                String texts = Units.texts(row);
                boolean shown = false;
                for (String value : values.get(n)) {
                    // Values of one or two characters, such as "10", are skipped because they
                    // could match any row's text by chance.
                    if (value.length() > 2 && texts.contains(value)) shown = true;
                }
                if (!shown) failures.add(sid + " shows none of its data: " + texts.replace('\n', '|'));
            }
        });
        assertEquals(sids, drawn);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * The tree is flattened depth-first: primitives are added as text (numbers included), arrays
     * in order, and objects in key order; JSON null matches no branch and is dropped. For example,
     * {"a":"x","b":[1,{"c":"y"}]} gives x, 1, y.
     */
    private static List<String> strings(JsonElement e, List<String> into) {
        if (e.isJsonPrimitive()) into.add(e.getAsString());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) strings(x, into);
        else if (e.isJsonObject()) for (String k : e.getAsJsonObject().keySet()) strings(e.getAsJsonObject().get(k), into);
        return into;
    }
}
