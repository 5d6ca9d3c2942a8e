package com.fenretec.common.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.main.MainListFragment;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.unit.test.UnitTestList;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import start.Run;
import start.StartApp;

/**
 * Unit test mode (AppConfig.isUnitTestMode): a tab whose url names a unit family ("unit=bnr") shows that family's
 * in-app fixtures (unit/test, built by UnitTestDataFactory) instead of asking the server; every fixture set draws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class UnitTestModeTest {
    /** UnitTestList's sets ("empty" has none) */
    private static final String[] SETS = {"bnr", "bnpr", "prd", "deal", "rec", "rt", "sim", "tit", "txt", "vod", "etc", "detail",
            "dvpr_best_recom", "dvpr_rank_gift", "dvpr_img_2row", "dvpr_img_wide", "dvpr_txt_2row", "dvpr_txt_wide", "empty"};

    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
        AppConfig.isUnitTestMode = true;
    }

    @After
    public void off() {
        AppConfig.isUnitTestMode = false;
    }

    @Test
    public void theTabShowsItsFamilysFixturesAndAsksNoServer() {
        RecyclerView list = Units.open("bnr");
        assertFalse(Run.server.requests().toString(), Run.server.requests().toString().contains("/display/app/unit/bnr.lotte"));
        assertEquals(sids(UnitTestList.getUnitList("/display/app/unit/bnr.lotte?unit=bnr")), drawn(list));
        assertTrue(Units.texts(Units.row(list, "c_tit_txt")).contains("c_bnr_main"));
    }

    @Test
    public void everyFixtureSetIsDrawnByItsRegisteredUnits() throws Exception {
        RecyclerView list = Units.open("bnr");
        MainListFragment tab = (MainListFragment) ((MainActivity) list.getContext()).getCurrentFragment();
        Method load = MainListFragment.class.getDeclaredMethod("load", String.class, int.class, Map.class);
        load.setAccessible(true);
        for (String set : SETS) {
            String url = "/display/app/unit/bnr.lotte?unit=" + set;
            load.invoke(tab, url, -1, null);
            shadowOf(Looper.getMainLooper()).idle();
            List<ItemBaseBean> fixtures = UnitTestList.getUnitList(url);
            if (fixtures == null) {
                // no fixtures: the tab asks the server as usual
                Run.until(() -> Run.server.requests().toString().contains(url));
                continue;
            }
            assertEquals(set, sids(fixtures), drawn(list));
        }
        assertEquals(null, UnitTestList.getUnitList("/display/app/unit/bnr.lotte?unit=none"));
    }

    /** the sections that have rows */
    private static List<String> sids(List<ItemBaseBean> sections) {
        List<String> sids = new ArrayList<>();
        for (ItemBaseBean s : sections) if (!s.data.isEmpty()) sids.add(s.meta.sid);
        return sids;
    }

    /** fixture sids that name no unit of the tree (p_c_prd_mast_2row_row is a pager's page): the list draws a blank row */
    private static final List<String> UNITLESS = Arrays.asList("f_prd_deal_1", "f_sim_recom_shop_3", "c_dept_srch", "p_c_prd_mast_2row_row");

    /** the sid of each section the list draws (the footer aside), each drawn by the view registered for it */
    private static List<String> drawn(RecyclerView list) {
        List<String> drawn = new ArrayList<>();
        int[] section = {-1};
        Units.eachRow(list, (i, row) -> {
            if (row.getIndexPath() == null || row.getIndexPath().section == section[0] || "common_footer".equals(row.getSid())) return;
            section[0] = row.getIndexPath().section;
            Object unit = ItemViewFactory.getInstance().create(list.getContext(), row.getSid().hashCode());
            boolean right = unit == null ? UNITLESS.contains(row.getSid()) && row.getClass().isAnonymousClass() : unit.getClass() == row.getClass();
            drawn.add(right ? row.getSid() : row.getSid() + " drawn by " + row.getClass());
        });
        return drawn;
    }
}
