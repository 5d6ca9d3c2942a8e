/*
 * Each test launches the main screen, opens the unit_prd tab, and taps a control in one product
 * unit's row. The two best-list cases open PrdBestListPopupActivity, whose title and rows arrive
 * later from the server, so the test waits for both. The two-row case opens PrdListPopupActivity,
 * whose title is checked at once. The title helper reads txtBnrTit from whichever popup it is
 * given.
 */
package com.fenretec.common.main.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.unit.view.prd.f_prd_best_2row_item;
import com.fenretec.common.unit.view.prd.f_prd_cust_best_2_item;
import com.fenretec.common.unit.view.prd.f_prd_cust_best_popup;
import com.fenretec.common.unit.view.prd.f_prd_live_tv_pre_ord_2_item;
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

/** The goods popups the product units open: the ranking the server sends (by the opening unit's sid) and the unit's own list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class ProductPopupsTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    private static String title(android.app.Activity popup) {
        return ((TextView) popup.findViewById(R.id.txtBnrTit)).getText().toString();
    }

    @Test
    public void theCustomersBestLoadsItsRankingWithTheUpdateNoticeFirst() {
        MainActivity main = Run.launch();
        RecyclerView units = Tabs.open(main, "unit_prd", "/unit/prd.lotte");
        Tabs.row(units, "f_prd_cust_best_2").findViewById(R.id.itemContainer).performClick();

        PrdBestListPopupActivity popup = Tabs.next(main, PrdBestListPopupActivity.class);
        // The title stays empty until the server answer arrives, so this waits for any text before
        // comparing it.
        Run.until(() -> title(popup).isEmpty() ? null : true);
        assertEquals("고객 선호 베스트", title(popup));
        // Waits for more than one row because both the notice row and the first ranking item are
        // checked.
        RecyclerView list = Run.until(() -> ((RecyclerView) popup.findViewById(R.id.recycler_view)).getChildCount() > 1 ? (RecyclerView) popup.findViewById(R.id.recycler_view) : null);
        assertEquals(f_prd_cust_best_popup.class, list.getChildAt(0).getClass());
        assertEquals(f_prd_cust_best_2_item.class, list.getChildAt(1).getClass());

        // The dialog is read right after the click with no wait, so the click must show the
        // NoticePopupDialog at once.
        list.getChildAt(0).findViewById(R.id.parent).performClick();
        NoticePopupDialog notice = (NoticePopupDialog) ShadowDialog.getLatestDialog();
        // The update time and the basis line come from the ranking answer.
        assertEquals("10:00", ((TextView) notice.findViewById(R.id.update_time)).getText().toString());
        assertEquals("최근 1시간 주문 기준", ((TextView) notice.findViewById(R.id.standard)).getText().toString());

        // The close button finishes the popup screen.
        popup.findViewById(R.id.close_btn).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void theLiveTvPreOrderUnitGetsItsGoodsInTheSamePopup() {
        MainActivity main = Run.launch();
        RecyclerView units = Tabs.open(main, "unit_prd", "/unit/prd.lotte");
        Tabs.row(units, "f_prd_live_tv_pre_ord_2").findViewById(R.id.linkUrl).performClick();

        PrdBestListPopupActivity popup = Tabs.next(main, PrdBestListPopupActivity.class);
        Run.until(() -> title(popup).isEmpty() ? null : true);
        assertEquals("방송 전 미리 주문", title(popup));
        // One laid-out row is enough here because only the first row's class is checked.
        RecyclerView list = Run.until(() -> ((RecyclerView) popup.findViewById(R.id.recycler_view)).getChildCount() > 0 ? (RecyclerView) popup.findViewById(R.id.recycler_view) : null);
        assertEquals(f_prd_live_tv_pre_ord_2_item.class, list.getChildAt(0).getClass());
    }

    @Test
    public void theBestTwoRowUnitHandsItsWholeListToThePopup() {
        MainActivity main = Run.launch();
        RecyclerView units = Tabs.open(main, "unit_prd", "/unit/prd.lotte");
        Tabs.row(units, "f_prd_best_2row").findViewById(R.id.itemContainer).performClick();

        PrdListPopupActivity popup = Tabs.next(main, PrdListPopupActivity.class);
        // Checked without waiting, so this popup has its title as soon as it is set up, before any
        // server answer.
        assertEquals("txtBnrTit 1", title(popup));
        RecyclerView list = Run.until(() -> ((RecyclerView) popup.findViewById(R.id.recycler_view)).getChildCount() > 0 ? (RecyclerView) popup.findViewById(R.id.recycler_view) : null);
        // The popup's rows use the item view of the two-row best unit.
        assertEquals(f_prd_best_2row_item.class, list.getChildAt(0).getClass());
    }
}
