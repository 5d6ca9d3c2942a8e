/*
 * Rewrites the server's goods-detail reply so that the first content item's playInfo is a live
 * stream: playType STR, with an m3u8 url on the test server. It then opens goods 5001 from the
 * main screen and waits for video_wrap's first child to become an ExoVideoPlayerView. The player
 * must hold the rewritten url and report itself as streaming.
 */
package com.fenretec.common.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.fenretec.common.goodsdetail.DetailScreens;
import com.fenretec.common.goodsdetail.GoodDetailActivity;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.util.EventUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
 * A goods whose first image is a live stream: the detail puts the ExoPlayer view with that stream in its
 * video area. (Starting playback then asks the SelviZa framework for its network manager, which the
 * unlicensed framework withholds: README.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class ExoVideoPlayerViewTest {

    @BeforeClass
    public static void server() throws Exception {
        DetailScreens.startServer();
    }

    @Before
    public void liveStreamGoods() throws Exception {
        Run.freshProcess();
        String path = "goods/viewGoodsDetailApp.lotte.json";
        // The file is parsed with Gson and walked as body, goodsContsArray[0], playInfo; get(0)
        // throws if that array is empty.
        JsonObject detail = JsonParser.parseString(new String(Files.readAllBytes(DetailScreens.server.data().resolve(path)), "UTF-8")).getAsJsonObject();
        JsonObject play = detail.getAsJsonObject("body").getAsJsonArray("goodsContsArray").get(0).getAsJsonObject().getAsJsonObject("playInfo");
        play.addProperty("playType", "STR");
        play.addProperty("playUrl", DetailScreens.server.url() + "/media/live.m3u8");
        // The detail screen's request is then answered with the edited JSON instead of the data
        // file.
        DetailScreens.server.answer("/goods/viewGoodsDetailApp.lotte", detail.toString());
    }

    @Test
    public void goodsStreamGetsThePlayerInTheVideoArea() {
        MainActivity main = DetailScreens.main();
        // openUrl routes the goods path to the detail screen, and DetailScreens.open fails unless
        // that screen is what started.
        EventUtil.openUrl(main, "/goods/viewGoodsDetail.lotte?goods_no=5001");
        GoodDetailActivity detail = DetailScreens.open(main, GoodDetailActivity.class);
        ViewGroup videoArea = detail.findViewById(R.id.video_wrap);
        // Only child 0 is checked, and the wait goes on while the area is empty or holds some
        // other view.
        ExoVideoPlayerView player = DetailScreens.waitFor(() -> videoArea.getChildCount() > 0 && videoArea.getChildAt(0) instanceof ExoVideoPlayerView
                ? (ExoVideoPlayerView) videoArea.getChildAt(0) : null);
        assertEquals(DetailScreens.server.url() + "/media/live.m3u8", player.playerData.playUrl);
        assertTrue(player.isStreaming());
    }
}
