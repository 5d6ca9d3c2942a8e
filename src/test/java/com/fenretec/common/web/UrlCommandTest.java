/*
 * Exercises app URL commands through the web view client of a SubNewActivity, opened after a
 * MainActivity in a fresh process. command feeds a URL to that client, requires it to be handled,
 * and returns the next activity the page started, so each test checks one intent per command in
 * call order. Other tests call EventUtil.openUrl directly, collect DataEvent types from the
 * default EventBus, or read the page's header views, its finishing state and the application's
 * login flag.
 */
package com.fenretec.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.def.WebUrlHelper.ApiEndpoint;
import com.fenretec.common.goodsdetail.GoodDetailActivity;
import com.fenretec.common.drawer.DrawerActivity;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.SnsShareActivity;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.main.popup.BaroOrderActivity;
import com.fenretec.common.search.SearchActivity;
import com.fenretec.common.lottewebview.SubNewActivity;
import com.fenretec.common.subnative.SubNativeActivity;
import com.fenretec.common.util.EventUtil;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Run;
import start.StartApp;

/** App URL commands from a web page, through the screen's own web view client, and the routing of openUrl. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class UrlCommandTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    private Activity page;

    /** a fresh process: the REST client of an earlier test's application goes; the main screen, then a web page */
    @Before
    public void openAPage() throws Exception {
        Run.freshProcess();
        Robolectric.buildActivity(MainActivity.class).setup();
        page = Robolectric.buildActivity(SubNewActivity.class,
                new Intent().putExtra("url", WebUrlHelper.getWebServerUrl() + "/event/main.lotte")).setup().get();
    }

    /**
     * Each call takes one intent from the page's queue of started activities; it is null when the
     * command started nothing.
     */
    private Intent command(String url) {
        WebView webView = page.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void theLocalServerSettingReachesTheUrlTable() {
        assertEquals("http://" + Run.server.address(), WebUrlHelper.getWebServerUrl());
        // The endpoint's URL is the same server address followed by the endpoint's path.
        assertEquals("http://" + Run.server.address() + "/main/ston_getGnbMenuInfo.lotte", ApiEndpoint.NET_MENU.getUrl(19));
    }

    @Test
    public void newPageOpensTheRelativePageOnTheWebServerInANewScreen() {
        // The relative url is joined to the web server address and passed on as the url extra.
        Intent next = command("lotteunityapp://newPage?url=/planshop/viewPlanshop.lotte");
        assertEquals(SubNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://" + Run.server.address() + "/planshop/viewPlanshop.lotte", next.getStringExtra("url"));
    }

    @Test
    public void telAndSmsLinksGoToThePhoneApps() {
        assertEquals(Intent.ACTION_DIAL, command("tel:0212345678").getAction());
        Intent sms = command("sms:01012345678");
        // The sms address is kept whole as the intent's data.
        assertEquals(Uri.parse("sms:01012345678"), sms.getData());
    }

    @Test
    public void openUrlRoutesSearchAndGoodsToTheirNativeScreensOnce() {
        EventUtil.openUrl(page, "/search/searchMain.lotte?keyword=a");
        assertEquals(SubNativeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        EventUtil.openUrl(page, "/goods/viewGoodsDetail.lotte?goods_no=12345");
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods address reaches GoodDetailActivity with isNativeDetail appended as a further
        // query part.
        assertTrue(goods.getStringExtra("url").endsWith("goods_no=12345&isNativeDetail"));
        EventUtil.openUrl(page, "/goods/viewGoodsDetail.lotte?goods_no=12345");
        // The same goods address a second time starts no screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void screenAndAppCommandsReachTheirTargets() {
        String[][] screens = {
                {"lotteunityapp://showSearchLayer?keyword=shoes", SearchActivity.class.getName()},
                {"lotteunityapp://baroOrder?url=/goods/baroOrder.lotte", BaroOrderActivity.class.getName()},
                {"lotteunityapp://openCategory", DrawerActivity.class.getName()},
                {"lotteunityapp://allclose", MainActivity.class.getName()},
        };
        // The command itself is the failure message, so a failure names the row that failed.
        for (String[] c : screens) assertEquals(c[0], c[1], command(c[0]).getComponent().getClassName());

        // The JSON after the question mark is read: title becomes snsText and url becomes snsUrl.
        Intent share = command("lotteunityapp://snsShare?{\"title\":\"Sale\",\"url\":\"http://shop/e\"}");
        assertEquals(SnsShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Sale", share.getStringExtra("snsText"));
        assertEquals("http://shop/e", share.getStringExtra("snsUrl"));
        assertEquals("video/*", command("lotteunityapp://callvideoplayer?url=http://shop/v.mp4").getType());
        // This command opens a store details address for an app id.
        assertEquals("market://details?id=kr.co.petdoc.petdoc", command("lotteunityapp://petdoc").getDataString());
        assertEquals(Intent.ACTION_SENDTO, command("mailto:help@shop.example").getAction());
        // The browser scheme is replaced by http, keeping the host and path.
        assertEquals("http://shop.example/a", command("browser://shop.example/a").getDataString());

        // Run last because it finishes the page: the return address opens in a new SubNewActivity
        // while this page finishes.
        Intent next = command("lotteunityapp://closeandgo?returnUrl=%2Fevent%2Fmain.lotte");
        assertEquals(SubNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /**
     * A subscriber for the greenrobot EventBus, which delivers each event to a public method named
     * onEvent that takes the event's type.
     */
    public static class Events {
        /**
         * Event types in the order they were received.
         */
        final List<DataEvent.Type> seen = new ArrayList<>();

        public void onEvent(DataEvent event) {
            seen.add(event.type);
        }
    }

    @Test
    public void playerTabAndAlarmCommandsReachTheScreensThroughTheEventBus() {
        Events events = new Events();
        // Unregistered in finally, so the subscriber does not stay on the process-wide default bus
        // if a command fails.
        de.greenrobot.event.EventBus.getDefault().register(events);
        try {
            command("mcnewapp://vodAlert");
            command("mcnewapp://MEDIAPLAYER_PLAY?url=http://shop/v.mp4");
            command("mcnewapp://MEDIAPLAYER_STOP");
            command("mcnewapp://gotoMainTabIndex?2");
            command("lotteunityapp://callBdAlarmPopup?message=ok&icon=0000");
        } finally {
            de.greenrobot.event.EventBus.getDefault().unregister(events);
        }
        // Read without idling the looper, so the events have arrived during the command calls: one
        // per command, in command order.
        assertEquals(java.util.Arrays.asList(DataEvent.Type.TYPE_VIDEO_STOP_ALERT, DataEvent.Type.TYPE_VIDEO_PLAYER,
                DataEvent.Type.TYPE_VIDEO_STOP, DataEvent.Type.TYPE_SET_TAB_INDEX, DataEvent.Type.TYPE_ALARM_SUCCESS), events.seen);
    }

    @Test
    public void headerCommandsSetTheScreenAndCloseIt() {
        // pageName shows the close-style header with the given title.
        command("lotteunityapp://pageName?title=Event&headerType=close");
        assertEquals(View.VISIBLE, page.findViewById(R.id.sub_header_close).getVisibility());
        assertEquals("Event", ((android.widget.TextView) page.findViewById(R.id.sub_title_close)).getText().toString());
        command("lotteunityapp://hideNativeArea?show=N");
        assertEquals(View.GONE, page.findViewById(R.id.layout_header).getVisibility());
        // The page is still open before webPageClose, so the finishing checked below comes from
        // that command.
        assertFalse(page.isFinishing());
        command("lotteunityapp://webPageClose");
        assertTrue(page.isFinishing());
    }

    /** the page learns it is logged in; its settings query asks the network SDK, locked without its licence: no answer */
    @Test
    public void loginCommandSetsTheLoginAndTheVodSettingQueryStaysBehindTheLicence() {
        // Cleared first, so that true afterwards can only come from the command.
        CommonApplication.getGlobalApplicationContext().gLogin = false;
        command("lotteunityapp://apppmsinfo/Y");
        assertTrue(CommonApplication.getGlobalApplicationContext().gLogin);

        WebView webView = page.findViewById(R.id.webView);
        command("lotteunityapp://getVodSetting?script=vodSetting");
        // String.valueOf turns a missing script into "null", so the check also passes when nothing
        // was evaluated.
        assertFalse(String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("vodSetting"));
    }
}
