package com.fenretec.common.mediacommerce;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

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

import standin.StandInServer;
import start.Run;
import start.StartApp;

/**
 * The media panel: with the server's mediapanFlag Y the main screen hosts it behind its content, and it
 * loads its live/one-TV and mobile-TV pages. (Each page's binding then asks the SelviZa framework for its
 * network manager, which the unlicensed framework withholds: README.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class McMainFragmentTest {
    static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = DetailScreens.startServer();
    }

    @Before
    public void mediaPanelOn() throws Exception {
        Run.freshProcess();
        String conts = new String(Files.readAllBytes(server.data().resolve("main/ston_getMainContsInfo.lotte.json")), "UTF-8");
        server.answer("/main/ston_getMainContsInfo.lotte", conts.replace("\"mediapanFlag\": \"N\"", "\"mediapanFlag\": \"Y\""));
    }

    @Test
    public void mainScreenHostsTheMediaPanelWithItsTvPages() {
        MainActivity main = DetailScreens.main();
        McMainFragment panel = DetailScreens.waitFor(() -> (McMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.mediapan_container));
        DetailScreens.waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("/mediapan/ston_tvLiveMediaPan.lotte"))
                && server.requests().stream().anyMatch(r -> r.contains("/mediapan/ston_mobileTvMediaPan.lotte")));
        boolean pages = false;
        for (Fragment f : panel.getFragmentManager().getFragments()) pages |= f instanceof McMediaFragment;
        assertTrue(pages);
    }
}
