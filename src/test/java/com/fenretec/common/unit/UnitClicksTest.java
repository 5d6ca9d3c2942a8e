package com.fenretec.common.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.view.ItemBaseView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collection;

import start.Run;
import start.StartApp;

/**
 * A tap in a unit of each family does what its code says: open the link's screen, reload the sections after it from
 * the tapped entry's url, show the criteria over the list. (A video unit's play button starts the player, which stops
 * at the network SDK's licence check: README.)
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = StartApp.class)
public class UnitClicksTest {
    /** family, unit, tapped view (id#nth, or the text shown in it), effect: "open" screen and url end, or "show" text */
    @Parameters(name = "{0} {1}")
    public static Collection<Object[]> taps() {
        return Arrays.asList(new Object[][]{
                {"bnpr", "c_bnpr_content_3row", "bannerContainer#0", "open SubNewActivity /goods/1"},
                {"bnr", "c_bnr_1row", "itemContainer#0", "open SubNewActivity /goods/1"},
                {"dvpr", "f_dvpr_cate_rank_gift_2", "title 2", "show goodsNm 4"},
                {"etc", "f_etc_srch", "#txtBnrTit 2", "open SubNewActivity /goods/1"},
                {"prd", "f_prd_cust_best_1", "ctgTxt 2", "show moreTxt 4"},
                {"rec", "f_rec_recom_2", "tabTxt 2", "show emphasisTxt 4"},
                {"rt", "f_rt_best_3", "parent#0", "show standard 1"},
                {"sim", "f_sim_list", "tabNm 2", "show goodsNm 4"},
                {"tit", "f_tit_txt_gift", "btnGroup#0", "open SubNewActivity /goods/1"},
                {"txt", "p_c_txt_hashtag", "#txt 2", "open SubNewActivity /goods/2"},
                {"vod", "c_vd_1row", "itemContainer#0", "open SubNewActivity /goods/1"},
        });
    }

    private final String family, sid, target, effect;

    public UnitClicksTest(String family, String sid, String target, String effect) {
        this.family = family;
        this.sid = sid;
        this.target = target;
        this.effect = effect;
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
    public void tapDoesWhatTheUnitSays() {
        RecyclerView list = Units.open(family);
        String[] e = effect.split(" ", 2);
        if (e[0].equals("show")) assertFalse(shown(list).contains(e[1]));
        ItemBaseView row = Units.row(list, sid);
        String[] t = target.split("#");
        View tapped = target.matches("\\w+#\\d+") ? Units.clickable(row, t[0], new int[]{Integer.parseInt(t[1])}) : withText(row, target);
        assertNotNull(target, tapped);
        tapped.performClick();

        if (e[0].equals("open")) {
            Intent next = Run.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(e[1].split(" ")[0], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith(e[1].split(" ")[1]));
        } else {
            Run.until(() -> shown(list).contains(e[1]));
        }
    }

    /** the texts of every row of the list and of what lies over it */
    private static String shown(RecyclerView list) {
        StringBuilder shown = new StringBuilder(Units.texts(list.getRootView()));
        Units.eachRow(list, (i, r) -> shown.append(Units.texts(r)));
        return shown.toString();
    }

    /** the view that takes the tap on the text shown */
    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) return p;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = withText(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }
}
