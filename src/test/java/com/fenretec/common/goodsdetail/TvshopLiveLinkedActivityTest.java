/*
 * Checks that a goods URL opened from the main screen leads to a screen whose list fills in from
 * the server. The test passes the URL to EventUtil.openUrl and takes the screen that
 * DetailScreens.open returns. It then waits until the ListView has laid out a first row and checks
 * that the row's text includes the expected goods name. The server starts once for the class, and
 * Run.freshProcess runs before each test. The texts helper flattens a row into the single string
 * that the assertion searches.
 */
package com.fenretec.common.goodsdetail;

import static com.fenretec.common.goodsdetail.DetailScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.util.EventUtil;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Run;
import start.StartApp;

/** TV-shopping live goods: a live-linked URL opens the screen, which lists the on-air goods from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class TvshopLiveLinkedActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        DetailScreens.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    @Test
    public void liveLinkedUrlListsTheOnAirGoods() {
        MainActivity main = DetailScreens.main();
        EventUtil.openUrl(main, "/tvshop/liveLinkedGoodsInfo.lotte?goods_no=3001");
        TvshopLiveLinkedActivity live = DetailScreens.open(main, TvshopLiveLinkedActivity.class);
        ListView list = live.findViewById(R.id.listView);
        // The lambda yields null until the list has bound its first row, and the row view itself
        // after that.
        View row = waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        // Using contains lets the goods name match any one line of the row's text, whatever else
        // the row shows.
        assertTrue(texts(row).contains("Stand-in on-air goods 3001"));
    }

    /**
     * Walks the tree depth first. A TextView yields its text plus a newline, a ViewGroup joins its
     * children's results in child order, and any other view yields an empty string. For a row
     * holding TextViews "A" and "B" inside a layout, the result is "A\nB\n".
     */
    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
