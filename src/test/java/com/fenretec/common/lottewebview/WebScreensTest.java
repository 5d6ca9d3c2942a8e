/*
 * Each test builds one activity of the web part with Robolectric and drives it through shadows.
 * The tests use WebViewClient URL overrides, clicks, calls into the page's JavaScript interfaces,
 * and the EventBus. Several build a MainActivity first because the web screens open over it.
 * Results are read back from shadow state: the next started activity, the last loaded URL and
 * evaluated JavaScript, finishing state, result code, clipboard and app-wide flags. The server
 * starts once per class, and Run.freshProcess runs before each test.
 */
package com.fenretec.common.lottewebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.JavaScriptBridge;
import com.tordenix.android.lottewebview.R;
import com.veltania.pushlib.PushInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import start.Run;
import start.StartApp;

/** The web part's screens: logout, the network error screen's retry, a push tap, the short-form page, the page's bridges, PiP, share sheets, mobile TV. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class WebScreensTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void freshProcess() throws Exception {
        Run.freshProcess();
    }

    @Test
    public void theLogoutPageEndsTheLoginAndTheScreen() {
        // The login flag is set first, so the final assertion shows that logout cleared it.
        CommonApplication.getGlobalApplicationContext().gLogin = true;
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        WebView webView = logout.findViewById(R.id.webview);
        String page = WebUrlHelper.ApiEndpoint.DRAWER_GOLOGOUT.getUrl();
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // the server's logout page forwards to the logout address when it is done
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page + "?rtnUrl=/main/viewMain.lotte");
        // The override of the logout page URL carrying rtnUrl ends the screen with RESULT_OK and
        // clears the login flag.
        assertTrue(logout.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(logout).getResultCode());
        assertFalse(CommonApplication.getGlobalApplicationContext().gLogin);
    }

    /** the retry asks the network manager of the bundled framework, whose licence key nothing gives: it stays locked */
    @Test
    public void retryOnTheNetworkErrorScreenStaysBehindTheFrameworkLicence() throws Exception {
        NetworkErrorActivity error = Robolectric.buildActivity(NetworkErrorActivity.class).setup().get();
        // Cleared before the click, so the empty request list at the end covers only what the
        // retry did.
        Run.server.reset();
        error.findViewById(R.id.btn_retry).performClick();
        // Gives work started off the main thread time to post back before the main looper is
        // idled.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.isFinishing());
        // The loading view is back to GONE and the screen stays open, so the retry neither
        // succeeded nor got stuck showing progress.
        assertEquals(View.GONE, error.findViewById(R.id.error_loading).getVisibility());
        assertTrue(Run.server.requests().isEmpty());
    }

    @Test
    public void aPushTapHandsThePushToTheMainScreen() {
        PushInfo push = new PushInfo();
        push.setPushInfo("messageId", "m1");
        push.setPushInfo("link", "/event/main.lotte");
        // The PushInfo travels as the pushInfo extra. The assertions show that the same object's
        // link reaches MainActivity, and that the push screen finishes itself.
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
        // Idles the main looper 100 ms at a time until mShortPingURL is filled or 10 seconds pass.
        // On timeout the loop just ends, and the later URL assertion fails.
        while (android.text.TextUtils.isEmpty(DataManager.sharedManager().mShortPingURL) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        SubNewActivity page = Robolectric.buildActivity(SubNewActivity.class,
                new Intent().putExtra("url", WebUrlHelper.getWebServerUrl() + "/event/main.lotte")).setup().get();
        page.findViewById(R.id.btn_live_order).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ShortPingActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so the short-form screen gets exactly the extras that
        // SubNewActivity sent.
        ShortPingActivity shortPing = Robolectric.buildActivity(ShortPingActivity.class, next).setup().get();
        WebView webView = shortPing.findViewById(R.id.webView);
        // the short-form page the server's main contents name
        assertEquals(WebUrlHelper.getWebServerUrl() + DataManager.sharedManager().mShortPingURL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("javascript:shortpingPlay()", shadowOf(webView).getLastEvaluatedJavascript());
        // Back is handed to the page as a JavaScript call instead of closing the screen, which
        // stays open.
        shortPing.onBackPressed();
        assertEquals("javascript:common.header.onAosBackBtn()", shadowOf(webView).getLastEvaluatedJavascript());
        assertFalse(shortPing.isFinishing());
    }

    /**
     * Builds MainActivity, then the given screen type pointed at /event/main.lotte. Only
     * SubNewActivity is passed here.
     */
    private SubNewActivity page(Class<? extends SubNewActivity> type) {
        Robolectric.buildActivity(MainActivity.class).setup();   // web screens open over the main screen
        return Robolectric.buildActivity(type, new Intent().putExtra("url", WebUrlHelper.getWebServerUrl() + "/event/main.lotte")).setup().get();
    }

    @Test
    public void thePageBridgesAnswerFromTheAppAndMoveToTheMediaTab() {
        SubNewActivity page = page(SubNewActivity.class);
        WebView webView = page.findViewById(R.id.webView);
        // The bridge is registered on the WebView under the name "android", beside an analytics
        // interface under its own name.
        JavaScriptBridge android = (JavaScriptBridge) shadowOf(webView).getJavascriptInterface("android");
        assertTrue(shadowOf(webView).getJavascriptInterface("AnalyticsWebInterface") instanceof AnalyticsJsInterface);
        assertEquals(CommonApplication.gId, android.getGId());
        // Before any package is installed, both app checks answer 0.
        assertEquals(0, android.hasKakaoApp());
        assertEquals(0, android.KAKAOPayCheck());
        PackageInfo kakao = new PackageInfo();
        kakao.packageName = "com.kakao.talk";
        kakao.versionName = "4.0.0";
        shadowOf(page.getPackageManager()).installPackage(kakao);
        // Installing the package in the shadow package manager turns the presence check to 1. At
        // version 4.0.0 the pay check answers -1.
        assertEquals(1, android.hasKakaoApp());
        assertEquals(-1, android.KAKAOPayCheck());   // too old for the pay service

        // Asking for media tab "7" starts MainActivity from the page's screen.
        android.moveToMediaPan("7");
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Subscriber for the default EventBus. The method is public and named onEvent because this
     * EventBus finds subscriber methods by that name.
     */
    public static class Events {
        /**
         * Keeps only the latest event; it stays null until one arrives.
         */
        DataEvent last;

        public void onEvent(DataEvent event) {
            last = event;
        }
    }

    @Test
    public void thePipPlayerPlaysInPictureInPictureAndItsMoreButtonHandsTheGoodsPageOn() {
        VideoInfo video = new VideoInfo();
        video.playUrl = WebUrlHelper.getWebServerUrl() + "/video/v.mp4";
        video.url = "/event/main.lotte";
        Bundle data = new Bundle();
        data.putSerializable("playerInfo", video);
        // The player gets its video URL, a start time of 0 as a double, and a Bundle holding the
        // VideoInfo under playerInfo.
        PipActivity pip = Robolectric.buildActivity(PipActivity.class, new Intent().putExtra("vodUrl", video.playUrl)
                .putExtra("vodTime", 0d).putExtra("playerData", data)).setup().get();
        // Exactly one view sits in the video container once the player is set up.
        assertEquals(1, ((android.view.ViewGroup) pip.findViewById(R.id.video_container)).getChildCount());
        assertTrue(pip.isInPictureInPictureMode());

        Events events = new Events();
        // The subscriber is registered only around the click and removed in finally, so a failing
        // click does not leave it on the shared default bus for other tests.
        de.greenrobot.event.EventBus.getDefault().register(events);
        try {
            pip.findViewById(R.id.pip_video_more).performClick();
            // Idles 200 ms of looper time so that the event posted by the click is delivered.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        } finally {
            de.greenrobot.event.EventBus.getDefault().unregister(events);
        }
        // If no event came, last is null and this line throws instead of failing the assertion.
        assertEquals(DataEvent.Type.TYPE_PIP_OPEN_URL, events.last.type);
        assertEquals(video.url, events.last.linkUrl);
        assertTrue(pip.isFinishing());
    }

    @Test
    public void shareSheetsSendTheLinkBySmsAndCopyIt() {
        Intent share = new Intent().putExtra("snsText", "Sale").putExtra("snsUrl", "http://shop/e");
        SnsShareActivity sheet = Robolectric.buildActivity(SnsShareActivity.class, share).setup().get();
        android.view.ViewGroup rows = sheet.findViewById(R.id.sns_container);
        ((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(1).performClick();   // sms
        Intent sms = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body is the share text and the link joined by a newline.
        assertEquals("Sale\nhttp://shop/e", sms.getStringExtra("sms_body"));

        // A copy of the share intent with a different snsUrl, so the clipboard check proves the
        // friend sheet used its own link.
        SnsShareActivityForFriend friend = Robolectric.buildActivity(SnsShareActivityForFriend.class,
                new Intent(share).putExtra("snsUrl", "http://shop/f")).setup().get();
        rows = friend.findViewById(R.id.sns_container);
        ((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(2).performClick();   // copy
        ClipboardManager clip = (ClipboardManager) friend.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the URL is copied, not the share text.
        assertEquals("http://shop/f", clip.getPrimaryClip().getItemAt(0).getText().toString());
        friend.findViewById(R.id.share_close).performClick();
        assertTrue(friend.isFinishing());
    }

    @Test
    public void mobileTvGoesPictureInPictureAndSharesAsThePageAsks() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MobileTVActivity tv = Robolectric.buildActivity(MobileTVActivity.class,
                new Intent().putExtra("url", WebUrlHelper.getWebServerUrl() + "/mobiletv/main.lotte")).setup().get();
        WebView webView = tv.findViewById(R.id.webView);
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        // Returning true means the app handled the custom-scheme URL instead of loading it.
        // PIPMode=ON puts the screen in picture-in-picture and sets the app-wide flag.
        assertTrue(client.shouldOverrideUrlLoading(webView, "lotteunityapp://mobileTv?PIPMode=ON"));
        assertTrue(tv.isInPictureInPictureMode());
        assertTrue(CommonApplication.getGlobalApplicationContext().isShowMobileTVPip);
        // The share request carries JSON after the question mark. Its title reaches the share
        // sheet as snsText.
        assertTrue(client.shouldOverrideUrlLoading(webView, "lotteunityapp://snsShare?{\"title\":\"Live\",\"url\":\"http://shop/tv\"}"));
        Intent share = shadowOf(tv).getNextStartedActivity();
        assertEquals(SnsShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Live", share.getStringExtra("snsText"));
    }
}
