/*
 * Drives the drawer screen end to end under Robolectric against the shared Run server. The server
 * starts once for the class and process state is reset before each test. The main screen's
 * category button starts DrawerActivity, whose RecyclerView is laid out by hand and walked to find
 * which unit views were drawn. Menu data arrives asynchronously, so each step waits through
 * Run.until. One test checks a logged-in member's units, texts and logout flow; the other follows
 * a store link into SubNewActivity and checks its category button's log call and drawer request.
 */
package com.fenretec.common.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.LogoutActivity;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.SubNewActivity;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;
import com.fenretec.common.wiselog.WiseLog;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import start.Run;
import start.StartApp;

/** The drawer's menus drawn by the registered drawer units; a unit's link opens its page, whose category button opens the drawer again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class DrawerUnitsTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    /** the main screen's category button, once both menus have loaded */
    private static DrawerActivity openDrawer(MainActivity main) {
        // The click is made only once the second entry of the global category list is filled, so
        // both menus are in place when the drawer opens.
        Run.until(() -> CommonApplication.getGlobalApplicationContext().gCategoryMainListBean[1] != null);
        main.findViewById(R.id.btn_category).performClick();
        Intent next = Run.until(() -> shadowOf(main).getNextStartedActivity());
        // Robolectric records started activities without launching them, so the captured intent is
        // built into a real DrawerActivity here.
        return Robolectric.buildActivity(DrawerActivity.class, next).setup().get();
    }

    /** the whole list laid out at once */
    private static void layoutAll(View list) {
        // A RecyclerView binds only rows that fit its bounds; an exact 1080 by 20000 size makes it
        // create every row, so collect sees all units.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private static void collect(View v, Set<String> units, Set<String> texts) {
        // Hidden views and their whole subtrees are skipped, so a unit that exists but isn't shown
        // is not counted.
        if (!v.isShown()) return;
        // Units are recorded by simple class name, which is how the expected set below names them.
        if (v instanceof ItemBaseView) units.add(v.getClass().getSimpleName());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), units, texts);
        }
    }

    @Test
    public void aMembersDrawerDrawsEveryUnitOfBothMenus() throws Exception {
        String psn = new String(Files.readAllBytes(Run.server.data().resolve("main/getDrawerPsnInfo.lotte.json")), "UTF-8");
        // The saved personal-info answer is rewritten to a logged-in member with a name, and its
        // server placeholder becomes this server's URL, so the drawer takes the member branch.
        Run.server.answer("/main/getDrawerPsnInfo.lotte", psn.replace("\"loginYn\": \"N\"", "\"loginYn\": \"Y\"")
                .replace("\"mbrNm\": \"\"", "\"mbrNm\": \"김하나\"").replace("${server}", Run.server.url()));
        DrawerActivity drawer = openDrawer(Run.launch());
        RecyclerView list = drawer.findViewById(R.id.drawer_list);
        Set<String> units = new TreeSet<>();
        Set<String> texts = new TreeSet<>();
        // Layout and collection are redone on each poll because rows bind as data arrives; both
        // sets are cleared first so one poll never mixes old and new views, and the wait ends once
        // the pro store item is present.
        Run.until(() -> {
            layoutAll(list);
            units.clear();
            texts.clear();
            collect(list, units, texts);
            return units.contains("drawer_pro_store_item");
        });
        units.remove("f_etc_blank_white");   // the cells that fill a grid section's last row
        // An exact set: one extra or missing unit class fails the test.
        assertEquals(Set.of("drawer_bottom_banner", "drawer_bottom_setting", "drawer_category_info", "drawer_category_info_title",
                "drawer_mkt_banner", "drawer_pro_store", "drawer_pro_store_item", "drawer_pro_store_title_info", "drawer_recent_goods_list",
                "drawer_recent_goods_title_info", "drawer_spc_store", "drawer_spc_store_title_info", "drawer_top_login_info",
                "drawer_wish_brand_list", "drawer_wish_brand_title_info", "drawer_wish_goods_list", "drawer_wish_goods_title_info"), units);
        // The collected texts are the failure message, so a failure shows what was actually drawn.
        assertTrue(texts.toString(), texts.containsAll(Set.of("김하나", "명품관", "리빙관", "뷰티관", "최근 본 상품", "찜한 상품", "브랜드A")));
        assertTrue(drawer.getLogin());
        // the bottom banner pages its two banners (drawer_bottom_banner_item), the member's menu offers the logout
        assertTrue(pager(list.findViewById(R.id.bannerContainer)).getChildCount() > 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.logout_part).getVisibility());

        // the logout row: once the logout page is done, the personal menu is asked for again, without the member
        long asked = Run.server.requests().stream().filter(r -> r.contains("getDrawerPsnInfo")).count();
        list.findViewById(R.id.logout_part).performClick();
        ShadowActivity.IntentForResult logout = shadowOf(drawer).getNextStartedActivityForResult();
        assertEquals(LogoutActivity.class.getName(), logout.intent.getComponent().getClassName());
        // Delivering RESULT_OK from LogoutActivity is what turns the drawer to logged out and
        // causes the personal menu to be requested again.
        shadowOf(drawer).receiveResult(logout.intent, android.app.Activity.RESULT_OK, null);
        assertFalse(drawer.getLogin());
        Run.until(() -> Run.server.requests().stream().filter(r -> r.contains("getDrawerPsnInfo")).count() > asked);
    }

    /**
     * Depth-first search for the first GPNBannerViewPager at or under v; null when there is none.
     */
    private static GPNBannerViewPager pager(View v) {
        if (v instanceof GPNBannerViewPager) return (GPNBannerViewPager) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GPNBannerViewPager p = pager(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    @Test
    public void aStoreOpensItsPageWhoseCategoryButtonLogsAndOpensTheDrawerForAResult() throws Exception {
        MainActivity main = Run.launch();
        DrawerActivity drawer = openDrawer(main);
        RecyclerView list = drawer.findViewById(R.id.drawer_list);
        // spc_click exists only once the special-store row is bound, so each poll lays the list
        // out again before looking.
        View store = Run.until(() -> {
            layoutAll(list);
            return list.findViewById(R.id.spc_click);
        });
        store.performClick();
        // The store click finishes the drawer; the page then opens as SubNewActivity with the
        // store path on the server's base URL.
        assertTrue(drawer.isFinishing());
        Intent page = Run.until(() -> shadowOf(drawer).getNextStartedActivity());
        assertEquals(SubNewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Run.server.url() + "/display/store/luxury.lotte", page.getStringExtra("url"));

        ActivityController<SubNewActivity> subScreen = Robolectric.buildActivity(SubNewActivity.class, page).setup();
        SubNewActivity sub = subScreen.get();
        // the log page (WebManager's hidden view) has loaded: the click logs run on it at once
        java.lang.reflect.Field f = WebManager.class.getDeclaredField("mWebView");
        f.setAccessible(true);
        WebView log = (WebView) f.get(WebManager.sharedManager());
        shadowOf(log).getWebViewClient().onPageFinished(log, log.getUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));   // the queued logs go out a second after the page

        sub.findViewById(R.id.btn_category).performClick();
        // The category click's log must be the last script run on the log view: a fn_weblogRequest
        // call built from WiseLog.actionbar_category's type, code and sell code.
        assertEquals("javascript:fn_weblogRequest(\"" + WiseLog.actionbar_category.getType() + "\",\"" + WiseLog.actionbar_category.getCode()
                + "\",\"" + WiseLog.actionbar_category.getSellCode() + "\");", shadowOf(log).getLastEvaluatedJavascript());
        ShadowActivity.IntentForResult drawerAgain = shadowOf(sub).getNextStartedActivityForResult();
        assertEquals(DrawerActivity.class.getName(), drawerAgain.intent.getComponent().getClassName());
        // The sub screen starts the drawer for a result with request code 301.
        assertEquals(301, drawerAgain.requestCode);
        // Takes the sub screen through pause, stop and destroy so it does not outlive the test.
        subScreen.pause().stop().destroy();
    }
}
