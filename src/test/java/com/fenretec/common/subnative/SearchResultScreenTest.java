/*
 * Drives the native result screen through NativeScreens against the test server: each test opens a
 * screen by link, waits for rows or requests, acts on views, and checks the recorded requests or
 * the resulting view state. The server is reset just before each action whose requests are
 * checked, so the first matching request is the one that action caused. search() opens the keyword
 * search and waits for its option bar. results() gives the main list, and row() finds the nth unit
 * of a class among the list's rows scrolled into view.
 */
package com.fenretec.common.subnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.view.search_detail_result_brand_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_filter_item;
import com.fenretec.common.subnative.searchresult.view.search_result_main_option_info;
import com.fenretec.common.subnative.searchresult.view.search_result_satisfied_info;
import com.fenretec.common.web.CustomWebView;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.List;

import start.StartApp;

/** The native search result screen (SubNativeActivity) as a search link opens it: header, sort, filter, satisfaction survey. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class SearchResultScreenTest {
    /**
     * The search link carrying the encoded keyword; the same encoded query is expected back in the
     * requests the screen sends.
     */
    private static final String SEARCH = "/search/searchMain.lotte?headerQuery=%EA%B0%80%EB%B0%A9";
    /**
     * Path of the goods reload; the sort, filter, reset and added-keyword actions are each checked
     * by the first request to it after a reset.
     */
    private static final String GOODS = "/search/searchResultGoodsAjax.lotte";

    @BeforeClass
    public static void server() throws Exception {
        NativeScreens.startServer();
    }

    @Before
    public void fresh() throws Exception {
        NativeScreens.fresh();
    }

    /**
     * Rows that were not laid out come back null from rows() and fall out at isInstance. With
     * fewer than nth+1 matches the result is null, which keeps until() waiting.
     */
    private static <T extends ItemBaseView> T row(RecyclerView list, Class<T> unit, int nth) {
        return NativeScreens.rows(list).stream().filter(unit::isInstance).map(unit::cast).skip(nth).findFirst().orElse(null);
    }

    private static SubNativeActivity search() {
        SubNativeActivity screen = NativeScreens.open(SEARCH);
        RecyclerView list = screen.findViewById(R.id.sub_native_contents).findViewById(R.id.recyclerview);
        // The option bar unit appearing marks the first page as loaded and bound.
        NativeScreens.until(() -> row(list, search_result_main_option_info.class, 0));
        return screen;
    }

    private static RecyclerView results(SubNativeActivity screen) {
        return screen.findViewById(R.id.sub_native_contents).findViewById(R.id.recyclerview);
    }

    @Test
    public void searchLinkOpensTheResultWhoseSortChoiceReloadsTheGoods() {
        SubNativeActivity screen = search();
        TextView keyword = screen.findViewById(R.id.sub_header).findViewById(R.id.search_text);
        assertEquals("가방", keyword.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sub_header).getVisibility());
        String first = NativeScreens.requests("/search/searchMain.lotte").get(0);
        // The first page request must carry the query, page=1 and filter_use_yn=N together.
        assertTrue(first, first.contains("headerQuery=%EA%B0%80%EB%B0%A9") && first.contains("page=1") && first.contains("filter_use_yn=N"));

        // the option bar's sort button opens the sort box; the second order reloads the goods in it, from page 1
        row(results(screen), search_result_main_option_info.class, 0).findViewById(R.id.btn_sort).performClick();
        ViewGroup box = screen.findViewById(R.id.sort_box);
        assertEquals(View.VISIBLE, box.getVisibility());
        ViewGroup rows = box.findViewById(R.id.sort_container);
        // Child 1 of the sort container is the second order; its label is checked before the tap
        // so the request check below is tied to that order.
        assertEquals("낮은가격순", ((TextView) rows.getChildAt(1).findViewById(R.id.sort_text)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.container).performClick();
        // The box closes on the choice itself, before any reload answer arrives.
        assertEquals(View.GONE, box.getVisibility());
        String goods = NativeScreens.until(() -> NativeScreens.requests(GOODS).stream().findFirst().orElse(null));
        // PRICE%2FASC is PRICE/ASC encoded. viewType only has to be present, with any value.
        assertTrue(goods, goods.contains("lst_sort_cd=PRICE%2FASC") && goods.contains("page=1") && goods.contains("viewType="));
    }

    @Test
    public void filterChoiceGoesWithTheReloadsAndResetDropsIt() {
        SubNativeActivity screen = search();
        row(results(screen), search_result_main_option_info.class, 0).findViewById(R.id.btn_filter).performClick();
        DrawerLayout drawer = screen.findViewById(R.id.drawer_filter);
        View panel = (View) screen.findViewById(R.id.sub_filter_contents).getParent();
        // An off-screen 720x1280 canvas, the same size rows() lays lists out at, that the window
        // is drawn into on each try.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888));
        NativeScreens.until(() -> {   // the drawer slides in as frames are drawn
            screen.getWindow().getDecorView().draw(canvas);
            return drawer.isDrawerVisible(panel);
        });
        RecyclerView filter = screen.findViewById(R.id.sub_filter_contents).findViewById(R.id.recyclerview);
        NativeScreens.until(() -> row(filter, search_detail_result_filter_item.class, 0));

        // the brand block opened; its first brand chosen
        NativeScreens.rows(filter).stream().filter(r -> r != null && "search_detail_result_brand_info".equals(r.getSid())).findFirst().get()
                .findViewById(R.id.cate_container).performClick();
        // The first brand row appears only after the block's click has added its rows, so it is
        // waited for.
        search_detail_result_brand_item brand = NativeScreens.until(() -> row(filter, search_detail_result_brand_item.class, 0));
        // Reset right before the brand tap, so the three paths checked below hold only requests
        // caused by that tap.
        NativeScreens.server.reset();
        brand.findViewById(R.id.container).performClick();
        for (String path : List.of("/search/searchResultTabAjax.lotte", "/search/searchResultDetailAjax.lotte", GOODS)) {
            String r = NativeScreens.until(() -> NativeScreens.requests(path).stream().findFirst().orElse(null));
            // Each of the tab, detail and goods reloads must carry brand_no=1 for the brand
            // chosen.
            assertTrue(r, r.contains("brand_no=1"));
        }

        // reset: the choice is gone from the next reloads
        NativeScreens.server.reset();
        screen.findViewById(R.id.btn_reset).performClick();
        String goods = NativeScreens.until(() -> NativeScreens.requests(GOODS).stream().findFirst().orElse(null));
        // After reset, the goods reload must lack brand_no but keep the original query.
        assertFalse(goods, goods.contains("brand_no"));
        assertTrue(goods, goods.contains("headerQuery=%EA%B0%80%EB%B0%A9"));
    }

    @Test
    public void satisfactionAnswerNoOpensTheSurveyWhoseSuccessClosesItAndYesIsSentAtOnce() throws Exception {
        SubNativeActivity screen = search();
        // Waited for on its own because search() only waits for the option bar.
        search_result_satisfied_info unit = NativeScreens.until(() -> row(results(screen), search_result_satisfied_info.class, 0));
        // started() runs the click and then builds and shows the activity from the intent the
        // screen started, so the survey runs as a real activity.
        SearchResultSatisfiedWebviewActivity survey = NativeScreens.started(screen, () -> unit.findViewById(R.id.btn_negative).performClick());
        CustomWebView web = survey.findViewById(R.id.webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The survey page is loaded from the server address, with the save path for answer N
        // URL-encoded as UTF-8 into its url parameter.
        assertEquals("http://" + NativeScreens.server.address() + "/search/searchSatisfiedSurvey.lotte?url="
                + URLEncoder.encode("/search/saveSearchSatisfied.lotte?satisfied_code=N", "UTF-8"), loaded);
        // The custom-scheme link is taken by the activity (returns true) and finishes it; the unit
        // then hides its question and shows its result view.
        assertTrue(survey.onWebOverrideUrl(web, "lotteapp://surveySuccess"));
        assertTrue(survey.isFinishing());
        assertEquals(View.VISIBLE, unit.findViewById(R.id.satisfied_result_container).getVisibility());
        assertEquals(View.GONE, unit.findViewById(R.id.satisfied_container).getVisibility());

        // the other answer is sent to its own address at once
        NativeScreens.server.reset();
        unit.findViewById(R.id.btn_positive).performClick();
        String vote = NativeScreens.until(() -> NativeScreens.requests("/search/saveSearchSatisfied.lotte").stream().findFirst().orElse(null));
        // The request line's text after its first space is given a scheme and host so Uri can
        // parse it; the query must be exactly satisfied_code=Y.
        assertEquals("satisfied_code=Y", Uri.parse("http://x" + vote.substring(vote.indexOf(' ') + 1)).getQuery());
    }

    @Test
    public void categoryAndBundleLinksOpenTheScreenWithTheirOwnHeaders() {
        SubNativeActivity large = NativeScreens.open("/category/searchLcate.lotte?disp_no=100");
        // sub_title starts empty, so the probe returns null until the name from the server is set.
        assertEquals("여성의류", NativeScreens.until(() -> {   // the category name the server gives
            CharSequence t = ((TextView) large.findViewById(R.id.sub_title)).getText();
            return t.length() == 0 ? null : t.toString();
        }));
        assertEquals(View.VISIBLE, large.findViewById(R.id.layout_header_overlay).getVisibility());
        // A large category shows the overlay header with the search header hidden.
        assertEquals(View.GONE, large.findViewById(R.id.sub_header).getVisibility());

        NativeScreens.open("/category/searchMcate.lotte?disp_no=200");
        // The middle-category screen itself is not kept; only its first request is checked.
        String first = NativeScreens.until(() -> NativeScreens.requests("/category/searchMcate.lotte").stream().findFirst().orElse(null));
        assertTrue(first, first.contains("disp_no=200") && first.contains("searchType=C"));   // a middle category asks for category results

        SubNativeActivity bundle = NativeScreens.open("/search/searchBundleDelivery.lotte");
        // The bundle screen shows the close-style header with its own title, and that header's
        // close button finishes the activity.
        assertEquals(View.VISIBLE, bundle.findViewById(R.id.layout_close_header_overlay).getVisibility());
        assertEquals("배송비절약상품", ((TextView) bundle.findViewById(R.id.sub_title_close)).getText().toString());
        bundle.findViewById(R.id.sub_close_btn).performClick();
        assertTrue(bundle.isFinishing());
    }

    @Test
    public void failedFirstPageShowsTheNetworkErrorWhoseRetryLoadsItAgain() {
        // Every answer to the first-page path gets this result code until the reset below, and the
        // screen must then show its network error view.
        NativeScreens.server.answer("/search/searchMain.lotte", "{\"header\": {\"resultCode\": \"9999\"}}");
        SubNativeActivity screen = NativeScreens.open(SEARCH);
        View error = screen.findViewById(R.id.network_error_container);
        NativeScreens.until(() -> error.getVisibility() == View.VISIBLE);

        NativeScreens.server.reset();   // the server answers again
        screen.findViewById(R.id.btn_retry).performClick();
        // The retry must bring the rows back, hide the error and request the first page again with
        // the same query.
        NativeScreens.until(() -> row(results(screen), search_result_main_option_info.class, 0));
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(NativeScreens.requests("/search/searchMain.lotte").get(0).contains("headerQuery=%EA%B0%80%EB%B0%A9"));
    }

    @Test
    public void headerAddsAKeywordToTheSearchAndReloads() {
        SubNativeActivity screen = search();
        // The header's more button opens the add-keyword box, whose prompt names the current
        // keyword.
        screen.findViewById(R.id.sub_header).findViewById(R.id.btn_search_more).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_more_view).getVisibility());
        assertEquals("가방에 추가할 검색어는?", ((TextView) screen.findViewById(R.id.search_more_keyword)).getText().toString());
        NativeScreens.server.reset();
        ((TextView) screen.findViewById(R.id.editText)).setText("  가죽   숄더 ");
        // The search button closes the box before the reload is checked.
        screen.findViewById(R.id.search_more_btn).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.search_more_view).getVisibility());
        String goods = NativeScreens.until(() -> NativeScreens.requests(GOODS).stream().findFirst().orElse(null));
        // The expected requery value has a single %20 between its two words, so the padding and
        // extra spaces typed must not reach the request.
        assertTrue(goods, goods.contains("requery=%EA%B0%80%EC%A3%BD%20%EC%88%84%EB%8D%94"));
    }
}
