package com.fenretec.common.lottewebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.tordenix.android.lottewebview.R;
import com.veltania.pushlib.PushInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import standin.StandInServer;
import start.StartApp;

/** The web part's small screens: logout, the network error screen's retry, a push tap, the short-form page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class WebScreensTest {
    static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        if (server == null) server = StandInServer.start(0);
        System.setProperty("start.local", server.address());
    }

    @Before
    public void freshProcess() throws Exception {
        java.lang.reflect.Field dm = DataManager.class.getDeclaredField("instance");
        dm.setAccessible(true);
        dm.set(null, null);
    }

    @Test
    public void theLogoutPageEndsTheLoginAndTheScreen() {
        CommonApplication.getGlobalApplicationContext().gLogin = true;
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        WebView webView = logout.findViewById(R.id.webview);
        String page = WebUrlHelper.ApiEndpoint.DRAWER_GOLOGOUT.getUrl();
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // the server's logout page forwards to the logout address when it is done
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page + "?rtnUrl=/main/viewMain.lotte");
        assertTrue(logout.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(logout).getResultCode());
        assertFalse(CommonApplication.getGlobalApplicationContext().gLogin);
    }

    /** the retry asks the network manager of the bundled framework, whose licence key nothing gives: it stays locked */
    @Test
    public void retryOnTheNetworkErrorScreenStaysBehindTheFrameworkLicence() throws Exception {
        NetworkErrorActivity error = Robolectric.buildActivity(NetworkErrorActivity.class).setup().get();
        server.reset();
        error.findViewById(R.id.btn_retry).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.isFinishing());
        assertEquals(View.GONE, error.findViewById(R.id.error_loading).getVisibility());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aPushTapHandsThePushToTheMainScreen() {
        PushInfo push = new PushInfo();
        push.setPushInfo("messageId", "m1");
        push.setPushInfo("link", "/event/main.lotte");
        PushActivity tap = Robolectric.buildActivity(PushActivity.class, new Intent().putExtra("pushInfo", push)).setup().get();
        Intent next = shadowOf(tap).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/event/main.lotte", ((PushInfo) next.getSerializableExtra("pushInfo")).getPushInfo("link"));
        assertTrue(tap.isFinishing());
    }

    @Test
    public void theShortPingButtonOpensTheShortFormPageWhichTakesBack() {
        Robolectric.buildActivity(MainActivity.class).setup();   // web screens open over the main screen
        long end = System.currentTimeMillis() + 10000;          // its main contents name the short-form page
        while (android.text.TextUtils.isEmpty(DataManager.sharedManager().mShortPingURL) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        SubNewActivity page = Robolectric.buildActivity(SubNewActivity.class,
                new Intent().putExtra("url", WebUrlHelper.getWebServerUrl() + "/event/main.lotte")).setup().get();
        page.findViewById(R.id.btn_live_order).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ShortPingActivity.class.getName(), next.getComponent().getClassName());

        ShortPingActivity shortPing = Robolectric.buildActivity(ShortPingActivity.class, next).setup().get();
        WebView webView = shortPing.findViewById(R.id.webView);
        // the short-form page the server's main contents name
        assertEquals(WebUrlHelper.getWebServerUrl() + DataManager.sharedManager().mShortPingURL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("javascript:shortpingPlay()", shadowOf(webView).getLastEvaluatedJavascript());
        shortPing.onBackPressed();
        assertEquals("javascript:common.header.onAosBackBtn()", shadowOf(webView).getLastEvaluatedJavascript());
        assertFalse(shortPing.isFinishing());
    }
}
