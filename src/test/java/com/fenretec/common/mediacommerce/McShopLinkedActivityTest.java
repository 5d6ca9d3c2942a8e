/*
 * Turns the media panel on by rewriting the main-contents reply, opens the main screen and waits
 * for the McMainFragment in mediapan_container. It then calls onMcShopLinked with a linked-goods
 * url, as a media page's buy link would. It expects McShopLinkedActivity to start and its
 * ListView's first row to show the goods name the server returns for goods 3001.
 */
package com.fenretec.common.mediacommerce;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.fenretec.common.goodsdetail.DetailScreens;
import com.fenretec.common.lottewebview.MainActivity;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;

import start.Run;
import start.StartApp;

/**
 * A media page's linked-goods link (the page's buy button for a live or one-TV goods) opens the media
 * panel's linked-goods screen, which lists the on-air goods from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class McShopLinkedActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        DetailScreens.startServer();
    }

    @Before
    public void mediaPanelOn() throws Exception {
        Run.freshProcess();
        String conts = new String(Files.readAllBytes(DetailScreens.server.data().resolve("main/ston_getMainContsInfo.lotte.json")), "UTF-8");
        // The flag is flipped from N to Y so that the main screen creates the panel in
        // mediapan_container.
        DetailScreens.server.answer("/main/ston_getMainContsInfo.lotte", conts.replace("\"mediapanFlag\": \"N\"", "\"mediapanFlag\": \"Y\""));
    }

    @Test
    public void linkedGoodsLinkListsTheOnAirGoods() {
        MainActivity main = DetailScreens.main();
        McMainFragment panel = DetailScreens.waitFor(() -> (McMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.mediapan_container));
        // The url is absolute on the test server, and its goods_no 3001 picks the goods name
        // checked below.
        panel.onMcShopLinked(null, DetailScreens.server.url() + "/tvshop/liveLinkedGoodsInfo.lotte?goods_no=3001");
        McShopLinkedActivity linked = DetailScreens.open(main, McShopLinkedActivity.class);
        ListView list = linked.findViewById(R.id.listView);
        // Waits until the ListView has laid out at least one row, since the goods list arrives
        // from the server after the screen opens.
        View row = DetailScreens.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        // texts, borrowed from another test class, gathers the row's texts for the contains check.
        assertTrue(com.fenretec.common.goodsdetail.TvshopLiveLinkedActivityTest.texts(row).contains("Stand-in on-air goods 3001"));
    }
}
