/*
 * Each run taps one view in one unit of a family's tab and checks the effect described by its
 * parameters. The tapped view is either the pager page on screen or the nth clickable view with a
 * given id name, counted from zero. The effect is checked by its first word. "open" checks the
 * next started activity's class and that its url extra starts with the server URL plus the given
 * path. "request" checks that the server logged a request ending with that path. Any other word
 * checks that the row's shown text comes to contain the given text.
 */
package com.fenretec.common.unit_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.main.view.ItemBaseView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collection;

import start.Run;
import start.StartApp;

/** A tap in a unit of each family does what its code says: open the link's screen, page, or reload the unit from its link. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = StartApp.class)
public class UnitNewClicksTest {
    /** family, unit, tapped view (id#nth, or "page" for the shown page of the unit's pager), effect: screen class and url end, request path, or shown text */
    @Parameters(name = "{0} {1}")
    public static Collection<Object[]> taps() {
        // For example, "itemContainer#1" taps the second visible clickable itemContainer, and
        // "request /x" expects a logged request ending in " /x".
        return Arrays.asList(new Object[][]{
                {"bnr", "c_n_bnr_lnk_3row_swp", "itemContainer#0", "open SubNewActivity /display/app/event.lotte?no=1"},
                {"bnpr", "c_n_bnpr_prd_sumr", "btnNext#0", "show goodsNm 4"},
                {"brd", "f_n_brd_prd_swp", "reset#0", "show mainTitleText 2"},
                {"common", "common_prd_together", "parent#0", "open GoodDetailActivity /goods/viewGoodsDetail.lotte?goods_no="},
                {"bnr", "c_n_bnr_td_main_rol", "page", "open SubNewActivity /display/app/event.lotte?no=1"},
                {"dvpr", "f_n_dvpr_daily_brand", "itemContainer#1", "request /display/app/unit_new/reload/f_n_dvpr_daily_brand.lotte?i=1"},
                {"etc", "c_n_etc_expr_evt_wide_1", "tabNm#1", "request /display/app/unit_new/reload/c_n_etc_expr_evt_wide_1.lotte?i=1"},
                {"prd", "f_n_prd_best_tv", "parent#0", "open GoodDetailActivity /goods/viewGoodsDetail.lotte?goods_no="},
                {"rec", "f_n_rec_recom_2", "parent#0", "open GoodDetailActivity /goods/viewGoodsDetail.lotte?goods_no="},
                {"rnk", "f_n_rnk_rt_best_1", "parent#1", "request /display/app/unit_new/reload/f_n_rnk_rt_best_1.lotte?i=1"},
                {"tit", "c_n_opt_tit_txt_2", "wrapper_linkUrl#0", "open SubNewActivity /display/app/event.lotte?no=1"},
                {"vd", "f_n_vd_llive_schedule_1", "parent#1", "request /display/app/unit_new/reload/f_n_vd_llive_schedule_1.lotte?i=1"},
        });
    }

    /**
     * These hold the run's parameters, in the order of each row above.
     */
    private final String family, sid, target, effect;

    public UnitNewClicksTest(String family, String sid, String target, String effect) {
        this.family = family;
        this.sid = sid;
        this.target = target;
        this.effect = effect;
    }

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

    @Test
    public void tapDoesWhatTheUnitSays() throws Exception {
        MainActivity main = Tabs.open(family);
        // Tabs.open has already waited for rows, so this list is non-null here.
        RecyclerView list = Tabs.list(main, family);
        ItemBaseView row = Tabs.row(list, sid);
        View tapped;
        if (target.equals("page")) {
            // This takes the first ViewPager in the row, whether or not it is visible.
            ViewPager pager = find(row, ViewPager.class);
            // Child 0 is the fallback when no child lines up with the scroll position.
            tapped = pager.getChildAt(0);
            for (int i = 0; i < pager.getChildCount(); i++) {
                // A pager can hold pages off screen; the one shown starts at the pager's scroll
                // offset, so with scrollX 1080 the page whose left is 1080 is tapped.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) tapped = pager.getChildAt(i);
            }
        } else {
            String[] t = target.split("#");
            // The id is resolved by its name in the app's package; an unknown name gives 0.
            tapped = find(row, main.getResources().getIdentifier(t[0], "id", main.getPackageName()), new int[]{Integer.parseInt(t[1])});
        }
        assertNotNull(target, tapped);
        tapped.performClick();

        // Splitting at the first space only: "open SubNewActivity /a" gives "open" and
        // "SubNewActivity /a".
        String[] e = effect.split(" ", 2);
        if (e[0].equals("open")) {
            Intent next = Run.until(() -> shadowOf(main.getApplication()).getNextStartedActivity());
            // The greedy pattern strips everything up to the last dot, so ".main.SubNewActivity"
            // becomes "SubNewActivity".
            assertEquals(e[1].split(" ")[0], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // Using a prefix lets "goods_no=" match any goods number.
            assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith(Run.server.url() + e[1].split(" ")[1]));
        } else if (e[0].equals("request")) {
            // The leading space keeps a path from matching the tail of a longer one.
            Run.until(() -> Run.server.requests().stream().anyMatch(r -> r.endsWith(" " + e[1])));
        } else {
            // The row is looked up again on each try because a reload rebinds it.
            Run.until(() -> Tabs.texts(Tabs.row(list, sid)).contains(e[1]));
        }
    }

    /**
     * nth is shared across the recursion, so the count runs over the whole tree: with {1}, the
     * first match takes it to 0 and is passed over, and the second match is returned. Hidden
     * subtrees are skipped entirely, and only views that have click listeners are counted.
     */
    private static View find(View v, int id, int[] nth) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id && v.hasOnClickListeners() && nth[0]-- == 0) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), id, nth);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Search is depth-first and starts at v itself, and it ignores visibility.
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
