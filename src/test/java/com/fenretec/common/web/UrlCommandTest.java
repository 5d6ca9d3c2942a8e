package com.fenretec.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.def.WebUrlHelper.ApiEndpoint;
import com.fenretec.common.goodsdetail.GoodDetailActivity;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.SubNewActivity;
import com.fenretec.common.lottewebview.manager.DataManager;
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

import standin.StandInServer;
import start.StartApp;

/** App URL commands from a web page, through the screen's own web view client, and the routing of openUrl. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class UrlCommandTest {
    static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        if (server == null) server = StandInServer.start(0);
        System.setProperty("start.local", server.address());
    }

    private Activity page;

    /** a fresh process: the REST client of an earlier test's application goes; the main screen, then a web page */
    @Before
    public void openAPage() throws Exception {
        java.lang.reflect.Field dm = DataManager.class.getDeclaredField("instance");
        dm.setAccessible(true);
        dm.set(null, null);
        EventUtil.mCallGoodDetailURL = "";
        Robolectric.buildActivity(MainActivity.class).setup();
        page = Robolectric.buildActivity(SubNewActivity.class,
                new Intent().putExtra("url", WebUrlHelper.getWebServerUrl() + "/event/main.lotte")).setup().get();
    }

    private Intent command(String url) {
        WebView webView = page.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void theLocalServerSettingReachesTheUrlTable() {
        assertEquals("http://" + server.address(), WebUrlHelper.getWebServerUrl());
        assertEquals("http://" + server.address() + "/main/ston_getGnbMenuInfo.lotte", ApiEndpoint.NET_MENU.getUrl(19));
    }

    @Test
    public void newPageOpensTheRelativePageOnTheWebServerInANewScreen() {
        Intent next = command("lotteunityapp://newPage?url=/planshop/viewPlanshop.lotte");
        assertEquals(SubNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://" + server.address() + "/planshop/viewPlanshop.lotte", next.getStringExtra("url"));
    }

    @Test
    public void telAndSmsLinksGoToThePhoneApps() {
        assertEquals(Intent.ACTION_DIAL, command("tel:0212345678").getAction());
        Intent sms = command("sms:01012345678");
        assertEquals(Uri.parse("sms:01012345678"), sms.getData());
    }

    @Test
    public void openUrlRoutesSearchAndGoodsToTheirNativeScreensOnce() {
        EventUtil.openUrl(page, "/search/searchMain.lotte?keyword=a");
        assertEquals(SubNativeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        EventUtil.openUrl(page, "/goods/viewGoodsDetail.lotte?goods_no=12345");
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertTrue(goods.getStringExtra("url").endsWith("goods_no=12345&isNativeDetail"));
        EventUtil.openUrl(page, "/goods/viewGoodsDetail.lotte?goods_no=12345");
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
