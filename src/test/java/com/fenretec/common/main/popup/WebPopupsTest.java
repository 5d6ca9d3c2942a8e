/*
 * Drives the web popups over the main screen under Robolectric, against a test server started once
 * for the class, with a fresh process before each test. A popup is reached by tapping a row on a
 * main-screen tab through Tabs, by an app helper, or by building the activity directly from an
 * intent that carries its url. Each test then reads the url the popup's WebView last loaded, and
 * passes app-scheme or plain urls to the WebView client's shouldOverrideUrlLoading to see the
 * popup finish or the main screen change.
 */
package com.fenretec.common.main.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.util.EventUtil;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Run;
import start.StartApp;

/** The web popups over the main screen: broadcast alarm, direct-buy sheet, together-goods sheet, image and in-app message pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class WebPopupsTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        // Runs before every test, so no test starts from state left behind by an earlier test's
        // launch.
        Run.freshProcess();
    }

    private static String loaded(android.app.Activity screen) {
        // Reads, through Robolectric's shadow, the url last handed to the screen's R.id.webView,
        // so it only suits screens whose layout has that id.
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static boolean command(android.app.Activity screen, String url) {
        WebView web = screen.findViewById(R.id.webView);
        // Calls the installed client directly, as if the page had navigated to url; true means the
        // client handled the url itself instead of letting the WebView load it.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void theAlarmPopupsAnswerTurnsTheBellOnAndShowsItsToast() {
        MainActivity main = Run.launch();
        RecyclerView units = Tabs.open(main, "unit_etc", "/unit/etc.lotte");
        // Tabs.find keeps laying out until the row's nested lists have drawn the alarm image, and
        // only then does the click go through.
        Tabs.find(Tabs.row(units, "f_etc_bdct_ntc_top10_1"), R.id.alarmImg).performClick();

        // Tabs.next fails unless the last activity the main screen started is
        // BdAlarmPopupActivity, and then creates the popup from that intent.
        BdAlarmPopupActivity popup = Tabs.next(main, BdAlarmPopupActivity.class);
        assertEquals(Run.server.url() + "/goods/1", loaded(popup));
        // message and btnTxt arrive percent-encoded, with + for spaces. The client claims the
        // command and finishes the popup, and the main screen's toast shows message as its title
        // and btnTxt as its text, both decoded, as the asserts below check.
        assertTrue(command(popup, "lotteunityapp://callBdAlarmPopup?icon=00&message=%EC%95%8C%EB%A6%BC+%EC%8B%A0%EC%B2%AD+%EC%99%84%EB%A3%8C&btnTxt=%EC%95%8C%EB%A6%BC+%EB%AA%A9%EB%A1%9D"));
        assertTrue(popup.isFinishing());

        View toast = main.findViewById(R.id.toast);
        assertEquals(View.VISIBLE, toast.getVisibility());
        assertEquals("알림 신청 완료", ((TextView) toast.findViewById(R.id.toast_title)).getText().toString());
        assertEquals("알림 목록", ((TextView) toast.findViewById(R.id.toast_msg)).getText().toString());
    }

    /** the sheet's error view asks the network SDK, which stays locked without its licence key (README) */
    @Test
    public void theBuySheetGetsThePageAndStopsAtTheNetworkLicence() {
        MainActivity main = Run.launch();
        EventUtil.runBaroOrder(main, "/order/baroOrder.lotte?goods_no=1001");
        // runBaroOrder only queues the start of the sheet; its "url" extra has the path appended
        // to a base address, so only the end of the extra is checked.
        Intent sheet = shadowOf(main).getNextStartedActivity();
        assertEquals(BaroOrderActivity.class.getName(), sheet.getComponent().getClassName());
        assertTrue(sheet.getStringExtra("url").endsWith("/order/baroOrder.lotte?goods_no=1001"));
        // setup() runs the sheet from onCreate through onResume, and the NullPointerException is
        // expected within those steps.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(BaroOrderActivity.class, sheet).setup());
    }

    @Test
    public void theTogetherGoodsSheetLoadsItsPageFromTheWebServer() {
        MainActivity main = Run.launch();
        RecyclerView units = Tabs.open(main, "unit_new_prd", "/unit_new/prd.lotte");
        // A plain findViewById is enough here, because Tabs.row has already laid out the row that
        // holds withBdctGoodsUrl.
        Tabs.row(units, "f_n_prd_bdct_oa").findViewById(R.id.withBdctGoodsUrl).performClick();

        PrdTogetherListWebviewActivity sheet = Tabs.next(main, PrdTogetherListWebviewActivity.class);
        // The sheet loads goods 1074 under WebUrlHelper's web server base, and not under the test
        // server's own url.
        assertEquals(WebUrlHelper.getWebServerUrl() + "/goods/viewGoodsDetail.lotte?goods_no=1074", loaded(sheet));
    }

    @Test
    public void theImagePageAndTheInAppMessagePageLoadTheirUrl() {
        Intent image = new Intent(RuntimeEnvironment.getApplication(), ImgExpandActivity.class).putExtra("url", Run.server.url() + "/images/banner_1.png");
        ImgExpandActivity expand = Robolectric.buildActivity(ImgExpandActivity.class, image).setup().get();
        assertEquals(Run.server.url() + "/images/banner_1.png", loaded(expand));
        // A tap anywhere on item_container closes the image page.
        expand.findViewById(R.id.item_container).performClick();
        assertTrue(expand.isFinishing());

        Intent message = new Intent(RuntimeEnvironment.getApplication(), ZalvitraPopupActivity.class)
                .putExtra("url", Run.server.url() + "/zalvitra/inapp").putExtra("type", "S");
        ZalvitraPopupActivity popup = Robolectric.buildActivity(ZalvitraPopupActivity.class, message).setup().get();
        View web = popup.findViewById(R.id.webView);
        // The type "S" message is sized at 200 by 280 dp, converted to pixels, and its WebView is
        // still INVISIBLE right after setup.
        assertEquals(ScreenUtil.getDipToPixel(200f), web.getLayoutParams().width);
        assertEquals(ScreenUtil.getDipToPixel(280f), web.getLayoutParams().height);
        assertEquals(View.INVISIBLE, web.getVisibility());
        // A plain http url on the server is claimed by the client too, and it closes the message
        // page.
        assertTrue(command(popup, Run.server.url() + "/display/event.lotte"));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void theServersWebPageOpensOverTheMainScreenAndItsCloseCommandRemovesIt() {
        // A webPageOpen reply with openFlag Y and a relative url makes the main screen add a
        // WebView to popup_container, which loads that url under the web server base.
        Run.server.answer("/main/getDeviceMrkInfoRcvYn.lotte", "{\"header\":{\"resultCode\":\"0000\"},"
                + "\"body\":{\"webPageOpen\":{\"openFlag\":\"Y\",\"url\":\"/event/notice.lotte\"}}}");
        MainActivity main = Run.launch();
        WebView web = Run.until(() -> main.findViewById(R.id.popup_container).findViewById(R.id.webView));
        assertEquals(WebUrlHelper.getWebServerUrl() + "/event/notice.lotte", shadowOf(web).getLastLoadedUrl());

        // webPageClose removes that WebView from popup_container, while the main activity itself
        // keeps running.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lotteunityapp://webPageClose"));
        Run.until(() -> main.findViewById(R.id.popup_container).findViewById(R.id.webView) == null);
        assertFalse(main.isFinishing());
    }
}
