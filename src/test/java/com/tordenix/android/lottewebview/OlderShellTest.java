/*
 * Drives the older shell's activities and receivers with the intents that push messages, C2DM, and
 * calling screens supply. It checks the pages they load, the activities they start, and the
 * results they hand back. One local server, started once for the whole class, serves the pages and
 * lists. Several screens return a URL through setResult, which the web screen then loads. The last
 * test follows that round trip from SubActivity's side.
 */
package com.tordenix.android.lottewebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.tordenix.android.receiver.PMSReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Run;
import start.StartApp;

/** The older shell's screens and receivers, as the push SDK, C2DM and their callers hand them their intents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class OlderShellTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test, so every screen in the class reads from the same server.
        Run.startServer();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void aNoticePushPopupOpensItsLinkOnTheHomeScreenOnlyWhenPopupsAreOn() {
        // msgType "2" with a link is the notice kind of push that offers to open its link.
        Intent push = new Intent().putExtra("type", PushActivity.TYPE_MESSAGE).putExtra("msgType", "2")
                .putExtra("message", "sale").putExtra("link", "/event/main.lotte");
        AppPreferences.getInstance(app()).setPushPopupEnabled(false);
        // With popups turned off, PushActivity finishes during setup and shows nothing.
        assertTrue(Robolectric.buildActivity(PushActivity.class, push).setup().get().isFinishing());

        AppPreferences.getInstance(app()).setPushPopupEnabled(true);
        PushActivity popup = Robolectric.buildActivity(PushActivity.class, push).setup().get();
        // Idling the main looper runs the work the activity posted, which builds the popup's
        // buttons.
        shadowOf(Looper.getMainLooper()).idle();
        Button view = popup.findViewById(R.id.btn1);
        assertEquals("보기", view.getText().toString());
        // Clicking the view button starts the home screen on the pushed link, then closes the
        // popup.
        view.performClick();
        Intent home = shadowOf(popup).getNextStartedActivity();
        assertEquals(LotteHomeShoppingActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("/event/main.lotte", home.getStringExtra(LotteHomeShoppingActivity.EXTRA_URL));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void aPmsPushTapOpensTheHomeScreenOnTheLinkAfterTheSeparator() {
        // The "l" extra carries an identifier, then "||", then the link; only the part after the
        // separator becomes EXTRA_URL.
        new PMSReceiver().onReceive(app(), new Intent("com.drataro.sdk.notification").putExtra("l", "m1||/event/main.lotte"));
        // The receiver starts the activity from the application context, so the start is recorded
        // on the application's shadow.
        Intent home = shadowOf((android.app.Application) app()).getNextStartedActivity();
        assertEquals(LotteHomeShoppingActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("/event/main.lotte", home.getStringExtra(LotteHomeShoppingActivity.EXTRA_URL));
    }

    @Test
    public void c2dmRegistrationKeepsTheKeyAndAnnouncesIt() {
        // The registration id is kept in PushActivity.lastMessage and also sent out in a
        // broadcast.
        new MyC2dmReceiver().onReceive(app(), new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "r1"));
        assertEquals("r1", PushActivity.lastMessage);
        // get(0) is the first broadcast sent in this test, which is the receiver's announcement.
        Intent sent = shadowOf((android.app.Application) app()).getBroadcastIntents().get(0);
        assertEquals("c2dmreciver", sent.getAction());
        assertEquals("r1", sent.getStringExtra("REGISTRATION_KEY"));
    }

    @Test
    public void theTvScreenShowsTheLivePageOfTheChosenServerAndHandsBackTheBuyPage() {
        assertTrue(Robolectric.buildActivity(TVActivity.class).create().get().isFinishing());   // no stream: nothing to show

        TVActivity tv = Robolectric.buildActivity(TVActivity.class, new Intent().putExtra("rtsp_url", "rtsp://127.0.0.1/live"))
                .setup().get();
        // The expected pages are built from the HTTPS server base for the LOCAL environment.
        String server = WebUrlHelper.HttpsServerEnv.getValue(StartApp.LOCAL);
        WebView page = tv.findViewById(R.id.webView);
        // An rtsp_url is needed for the screen to stay open, but the web view loads the server's
        // streaming page, not the stream address.
        assertEquals(server + "/tvshop/viewAppStreaming.lotte", shadowOf(page).getLastLoadedUrl());
        // The buy button returns RESULT_OK with the programme detail page in the "url" extra, then
        // finishes.
        tv.findViewById(R.id.btnBuy).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(tv).getResultCode());
        assertEquals(server + "/tvshop/searchNowTvPgmDetail.lotte", shadowOf(tv).getResultIntent().getStringExtra("url"));
        assertTrue(tv.isFinishing());
    }

    @Test
    public void theVideoScreenHandsBackTheSchedulePage() {
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("rtsp_url", "rtsp://127.0.0.1/vod"))
                .setup().get();
        video.findViewById(R.id.button_detail).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
        // Only the path suffix is checked, so the server base in front of it can differ.
        assertTrue(shadowOf(video).getResultIntent().getStringExtra(LotteHomeShoppingActivity.EXTRA_URL).endsWith("/tvshop/searchTvPgmScheDay.do"));
    }

    @Test
    public void theGuideRemembersItWasClosedAndBackTwiceQuits() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The guide pager holds four pages.
        assertEquals(4, ((android.support.v4.view.ViewPager) guide.findViewById(R.id.viewpager)).getAdapter().getCount());
        guide.findViewById(R.id.guide_close).performClick();
        // Closing stores "Y" as the guide preference, which is how the guide remembers it was
        // already shown.
        assertEquals("Y", AppPreferences.getInstance(app()).getGuidePref());
        assertTrue(guide.isFinishing());

        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The first back press only arms the quit and leaves the activity running; the second one
        // finishes it.
        again.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(!again.isFinishing());
        again.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void categoryAndMyPageKeepTheirOwnPagesAndHandOtherLinksBack() {
        String server = WebUrlHelper.getWebServerUrl();
        // The "isSub" flag is set to "Y" for the sub-category list opened here.
        String list = server + "/category/newMcMallCateList.lotte?dpml_no=1&deviceType=app";
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("url", list).putExtra("isSub", "Y")).setup().get();
        WebView page = category.findViewById(R.id.webView);
        assertEquals(list, shadowOf(page).getLastLoadedUrl());
        // A false return means the category screen keeps loading its own list page itself.
        assertTrue(!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, list));
        // Any other category page is not loaded here; it is returned as the "url" result and the
        // screen finishes.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server + "/category/viewCategory.lotte?cate_no=1");
        assertEquals(server + "/category/viewCategory.lotte?cate_no=1", shadowOf(category).getResultIntent().getStringExtra("url"));
        assertTrue(category.isFinishing());

        String popup = server + "/common/mypagePop.jsp";
        MyPageActivity myPage = Robolectric.buildActivity(MyPageActivity.class, new Intent().putExtra("url", popup)).setup().get();
        page = myPage.findViewById(R.id.webView);
        assertEquals(popup, shadowOf(page).getLastLoadedUrl());
        // Adding a query to the popup page still counts as the screen's own page and stays in
        // place.
        assertTrue(!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, popup + "?tab=2"));
        // The bridge is called directly rather than through page script, and its effect is posted
        // to the main thread, hence the idle below.
        new JsBridge(myPage).showSettings();   // the page's bridge "android"
        shadowOf(Looper.getMainLooper()).idle();
        // The result carries showsettings "Y" so the caller opens its settings view.
        assertEquals("Y", shadowOf(myPage).getResultIntent().getStringExtra("showsettings"));
        assertTrue(myPage.isFinishing());
    }

    @Test
    public void theSearchScreenListsPopularAndTypedWordsAndHandsBackTheResultPageKeepingTheWord() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();   // as SubActivity opens it
        ListView popular = search.findViewById(R.id.listview2);
        // The popular-words list fills from the server in the background, so the test waits until
        // it has three entries.
        Run.until(() -> popular.getAdapter().getCount() == 3);
        android.widget.EditText box = search.findViewById(R.id.search_box);
        box.setText("가방");
        ListView auto = search.findViewById(R.id.listview3);
        // Typing into the box requests suggestions; two come back and their panel becomes visible.
        Run.until(() -> auto.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, search.findViewById(R.id.autowordbacklayout).getVisibility());

        search.findViewById(R.id.search_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Only the start of the result URL up to "&" is fixed, so any parameters after the word
        // are not checked.
        assertTrue(shadowOf(search).getResultIntent().getStringExtra("search_url")
                .startsWith(WebUrlHelper.HttpsServerEnv.getValue(StartApp.LOCAL) + "/search/searchMain.lotte?headerQuery=가방&"));
        assertTrue(search.isFinishing());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView recent = again.findViewById(R.id.lately_listview);
        // A new search screen lists the word searched above, so recent words outlive the screen
        // that saved them.
        assertEquals(1, recent.getAdapter().getCount());
        again.findViewById(R.id.bottom_delbtn).performClick();   // delete all, confirmed
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, recent.getAdapter().getCount());
        // With no recent words left, the empty-list background is shown.
        assertEquals(View.VISIBLE, again.findViewById(R.id.listview_bg).getVisibility());
    }

    @Test
    public void theOlderWebScreenOpensItsPageAndWhatItsCategoryMyPageAndSearchScreensHandBack() {
        // SubActivity needs the Facebook SDK initialised before it is created.
        com.facebook.FacebookSdk.sdkInitialize(app());   // as its start-up provider does on a device
        String server = WebUrlHelper.getWebServerUrl();
        // Only create() runs here, so the page URL can be checked before later lifecycle steps
        // load other scripts into the same web view.
        org.robolectric.android.controller.ActivityController<SubActivity> opened = Robolectric.buildActivity(SubActivity.class,
                new Intent().putExtra("url", server + "/event/main.lotte")).create();
        SubActivity sub = opened.get();
        WebView page = sub.findViewById(R.id.webView);
        assertEquals(server + "/event/main.lotte", shadowOf(page).getLastLoadedUrl());
        opened.start().postCreate(null).resume().visible();   // then the page's tracking scripts

        sub.findViewById(R.id.btn_bottom_catogory).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult category = shadowOf(sub).getNextStartedActivityForResult();
        assertEquals(CategoryActivity.class.getName(), category.intent.getComponent().getClassName());
        // The category screen is opened for a result, with the category page named by the
        // WEB_CATEGORY endpoint.
        assertEquals(WebUrlHelper.ApiEndpoint.WEB_CATEGORY.getUrl(), category.intent.getStringExtra("url"));
        // A returned "url" is loaded into SubActivity's own web view.
        shadowOf(sub).receiveResult(category.intent, Activity.RESULT_OK, new Intent().putExtra("url", server + "/category/viewCategory.lotte?cate_no=1"));
        assertEquals(server + "/category/viewCategory.lotte?cate_no=1", shadowOf(page).getLastLoadedUrl());

        sub.findViewById(R.id.btn_bottom_my).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult myPage = shadowOf(sub).getNextStartedActivityForResult();
        assertEquals(MyPageActivity.class.getName(), myPage.intent.getComponent().getClassName());
        shadowOf(sub).receiveResult(myPage.intent, Activity.RESULT_OK, new Intent().putExtra("showsettings", "Y"));
        // showsettings "Y" shows the settings layout and hides the web view instead of loading a
        // page.
        assertEquals(View.VISIBLE, sub.findViewById(R.id.layout_new_setting).getVisibility());
        assertEquals(View.GONE, page.getVisibility());
        sub.onBackPressed();   // the settings close first
        // The back press closed the settings rather than the activity, so the web view is visible
        // again.
        assertEquals(View.VISIBLE, page.getVisibility());

        sub.findViewById(R.id.search_btn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(sub).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // The search screen's "search_url" result is loaded just like the category result.
        shadowOf(sub).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("search_url", server + "/search/searchMain.lotte?headerQuery=a"));
        assertEquals(server + "/search/searchMain.lotte?headerQuery=a", shadowOf(page).getLastLoadedUrl());
    }
}
