/*
 * Turns the media panel on by rewriting the main-contents reply, then checks that the next mobile
 * broadcast reaches EventBus subscribers as a TYPE_MOBILE_TV_POPUP DataEvent. The test registers
 * itself on the default bus, onEvent stores the event's JSON in popup, and DetailScreens.waitFor
 * polls that field until it is set.
 */
package com.fenretec.common.mediacommerce;

import static org.junit.Assert.assertEquals;

import com.fenretec.common.goodsdetail.DetailScreens;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.tordenix.android.lottewebview.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;

import de.greenrobot.event.EventBus;
import start.Run;
import start.StartApp;

/**
 * The next-broadcast toast: once the media panel has its mobile-TV list it picks the program to announce
 * and broadcasts it (BR_LIVE_TOAST); the panel's LiveToastAlarmReceiver hands it on as a mobile-TV popup event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class LiveToastAlarmReceiverTest {
    /**
     * Stays null until the popup event arrives; it is written by onEvent and polled by the test.
     */
    public JSONObject popup;

    @BeforeClass
    public static void server() throws Exception {
        DetailScreens.startServer();
    }

    @Before
    public void mediaPanelOn() throws Exception {
        Run.freshProcess();
        String conts = new String(Files.readAllBytes(DetailScreens.server.data().resolve("main/ston_getMainContsInfo.lotte.json")), "UTF-8");
        // The replace only matches this exact spacing, so if the data file were formatted
        // differently the flag would stay N and the panel would stay off.
        DetailScreens.server.answer("/main/ston_getMainContsInfo.lotte", conts.replace("\"mediapanFlag\": \"N\"", "\"mediapanFlag\": \"Y\""));
    }

    public void onEvent(DataEvent event) {
        // The bus delivers to the method named onEvent; events of any other type are ignored.
        if (event.type == DataEvent.Type.TYPE_MOBILE_TV_POPUP) popup = event.getJSONObject();
    }

    @After
    public void unregister() {
        // Runs after each test, so the default bus does not keep this test instance and deliver
        // events to it later.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void nextMobileBroadcastReachesTheAppAsAPopupEvent() throws Exception {
        // Registered before the main screen starts, so a popup event sent during startup is not
        // missed.
        EventBus.getDefault().register(this);
        DetailScreens.main();
        JSONObject shown = DetailScreens.waitFor(() -> popup);
        assertEquals("Stand-in mobile live", shown.getString("mtv_prgm_nm"));
        assertEquals("/mobiletv/live.lotte?prgm_id=M1", shown.getString("mtv_link_url"));
    }
}
