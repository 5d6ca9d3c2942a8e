/*
 * Runs once per family from families(). For each of the family's sids it finds the row in the list
 * Units opens, then its GPNBannerViewPager and the adapter wrapped inside BannerPagerAdapter,
 * which must be commonViewPagerAdapter. It waits for the shown page's fragment view, checks that
 * the page does not start with an ImageView, and taps it. Depending on the sid's flag in taps, it
 * expects either no started activity or one whose url ends with /goods/ and the page's 1-based
 * item index.
 */
package com.fenretec.common.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.view.gpnbanner.BannerPagerAdapter;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import start.Run;
import start.StartApp;

/**
 * The units that page their items through commonViewPagerAdapter (its 19 sids): each page is built and bound by the
 * sid's own item view, and a tap on a page opens the item's link (a banner's by a tab move, a product's as goods),
 * or does nothing for the sids whose pages take their own taps.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = StartApp.class)
public class PagerUnitsTest {
    /** family, its paging sids whose page tap opens the item's link, those whose pages take their own taps */
    @Parameters(name = "{0}")
    public static Collection<Object[]> families() {
        // Each row holds a family name, the sids whose page tap must open a link, and the sids
        // whose pages must start nothing; the nineteen sids are split 9, 7, 1 and 2 over the four
        // families.
        return Arrays.asList(new Object[][]{
                {"bnr", new String[]{"f_bnr_letit_recom_1", "c_bnr_spdp_rol", "c_bnr_main_rol", "c_bnr_main_rol_effect", "c_bnr_sub_rol",
                        "c_bnr_sub_rol_band", "c_bnr_sub_rol_band_ad", "c_bnr_lbook"}, new String[]{"p_c_bnr_sns_lout"}},
                {"prd", new String[]{"f_prd_sim_recom_1", "p_c_prd_mast_1row", "c_prd_1row_rol_swipe", "c_prd_1row_rol_swipe_ad", "f_prd_wthr_deal"},
                        new String[]{"p_c_prd_mast_2row", "p_c_prd_mast_so_2row"}},
                {"rec", new String[]{"f_rec_recom_5"}, new String[0]},
                {"bnpr", new String[0], new String[]{"p_c_bnpr_pnt", "c_bnpr_content_3row"}},
        });
    }

    private final String family;
    /**
     * Insertion order keeps the sids checked as listed, opening ones before silent ones.
     */
    private final Map<String, Boolean> taps = new LinkedHashMap<>();

    /**
     * The runner passes each row's three values in order.
     */
    public PagerUnitsTest(String family, String[] opening, String[] silent) {
        this.family = family;
        for (String sid : opening) taps.put(sid, true);
        for (String sid : silent) taps.put(sid, false);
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
    public void eachPageIsTheSidsItemAndItsTapOpensTheItemsLink() throws Exception {
        RecyclerView list = Units.open(family);
        for (Map.Entry<String, Boolean> tap : taps.entrySet()) {
            ItemBaseView row = Units.row(list, tap.getKey());
            GPNBannerViewPager pager = find(row, GPNBannerViewPager.class);
            assertNotNull(tap.getKey(), pager);
            BannerPagerAdapter pages = pager.getGPNBannerViewPagerCoreAdapter();
            // bannerAdapter is private, so it is read by reflection to see which adapter the pager
            // wraps.
            Field adapter = BannerPagerAdapter.class.getDeclaredField("bannerAdapter");
            adapter.setAccessible(true);
            assertEquals(tap.getKey(), commonViewPagerAdapter.class, adapter.get(pages).getClass());
            // The index as the pager holds it; the modulo below maps it onto the real item count.
            int shown = pager.getCurrentItem();
            // Waits until the fragment for the shown page exists and has created its view.
            ViewGroup page = (ViewGroup) Run.until(() -> pages.getFragment(shown) == null ? null : pages.getFragment(shown).getView());
            // A page whose first child is an ImageView counts as lacking the sid's own page view.
            assertFalse(tap.getKey() + " has no page view of its own", page.getChildAt(0) instanceof ImageView);

            // Clears intents left from opening the list, so the checks below see only what the tap
            // starts.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            page.performClick();
            if (!tap.getValue()) {
                // Silent sids get one idle of the main looper, and nothing may have started by
                // then.
                shadowOf(Looper.getMainLooper()).idle();
                assertNull(tap.getKey(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            } else {
                Intent next = Run.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                // For example, shown 5 with 3 real items gives 5 % 3 + 1 = 3, so the url must end
                // with /goods/3.
                assertTrue(tap.getKey() + " opened " + next.getStringExtra("url"), next.getStringExtra("url").endsWith("/goods/" + (shown % pages.getRealCount() + 1)));
            }
        }
    }

    /**
     * A depth-first search that returns the first view of the type, the root included, or null if
     * there is none.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = find(((ViewGroup) v).getChildAt(i), type);
                if (r != null) return r;
            }
        }
        return null;
    }
}
