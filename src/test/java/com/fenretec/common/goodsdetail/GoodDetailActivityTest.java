/*
 * Opens the product detail as the app does, from the main screen by a goods URL or through the
 * launcher by an app link, and checks what the detail binds from the server's answer. openGoods
 * and goodsName are shared with DetailDialogsTest: the first reaches the detail, the second waits
 * until its goods name is filled, which shows the detail's data has arrived. Other tests cover the
 * direct-buy button's order-sheet preload and the detail's handling of an in-page app-scheme link.
 */
package com.fenretec.common.goodsdetail;

import static com.fenretec.common.goodsdetail.DetailScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.util.EventUtil;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;

import start.Run;
import start.StartApp;

/** Product detail, opened as the app opens it, with its native block from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class GoodDetailActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        DetailScreens.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    static GoodDetailActivity openGoods(String goodsNo) {
        MainActivity main = DetailScreens.main();
        // The goods URL is opened on the main screen, which starts the detail; DetailScreens.open
        // checks the started class and builds it.
        EventUtil.openUrl(main, "/goods/viewGoodsDetail.lotte?goods_no=" + goodsNo);
        return DetailScreens.open(main, GoodDetailActivity.class);
    }

    static String goodsName(Activity detail) {
        TextView name = detail.findViewById(R.id.tvGoodsNm);
        // The name is returned once it is non-empty; until then null tells waitFor to keep
        // polling.
        return waitFor(() -> name.getText().length() > 0 ? name.getText().toString() : null);
    }

    @Test
    public void goodsUrlOpensDetailAndBindsItsNativeBlock() {
        GoodDetailActivity detail = openGoods("1001");
        // The expected name is the server's answer for goods number 1001, so a match shows the
        // native block was bound.
        assertEquals("Stand-in goods 1001", goodsName(detail));
    }

    @Test
    public void appLinkToGoodsOpensDetailThroughTheLauncher() {
        // The link passes through the launcher activity to the main screen, which must then start
        // the detail with the goods number in its url extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mFenreTec:///goods/viewGoodsDetail.lotte?goods_no=1002"));
        MainActivity main = DetailScreens.main(link);
        GoodDetailActivity detail = DetailScreens.open(main, GoodDetailActivity.class);
        assertTrue(detail.getIntent().getStringExtra("url").contains("goods_no=1002"));
        goodsName(detail);
    }

    /**
     * The "00" (direct buy) button preloads the order sheet. The sheet's error tab then asks the
     * SelviZa framework for its network manager, which the framework hands out only once licensed; there is no
     * licence key here, so the sheet's view stops there (README).
     */
    @Test
    public void directBuyButtonPreloadsTheOrderSheetUpToTheFrameworkLicence() throws Exception {
        String sample = new String(Files.readAllBytes(DetailScreens.server.data().resolve("goods/viewGoodsDetailApp.lotte.json")), "UTF-8");
        // Changes the buy button type from 01 to 00, the direct-buy kind, in the saved answer.
        DetailScreens.server.answer("/goods/viewGoodsDetailApp.lotte", sample.replace("\"buyBtnType\": \"01\", \"buyBtnTxt\": \"바로구매\"", "\"buyBtnType\": \"00\", \"buyBtnTxt\": \"바로구매\""));
        GoodDetailActivity detail = openGoods("1003");
        // The wait must end in a NullPointerException naming GPNetworkManager rather than a
        // timeout; the fragment is still attached, as the next check shows.
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> waitFor(() -> detail.getFragmentManager().findFragmentById(R.id.fragmentBaro)));
        assertTrue(stop.getMessage(), stop.getMessage().contains("GPNetworkManager"));
        assertTrue(detail.getFragmentManager().findFragmentById(R.id.fragmentBaro) instanceof BaroOrderFragment);
    }

    /** an in-page app-scheme link (the page asks for the search screen) ends the detail with that result */
    @Test
    public void pageSchemeLinkIsHandledByTheDetail() {
        GoodDetailActivity detail = openGoods("1004");
        goodsName(detail);
        WebView web = detail.findViewById(R.id.webView);
        // true means the detail consumed the link; it then finishes with RESULT_OK and a
        // goToSearch flag in its result intent.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lotteunityapp://goToSearch"));
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("goToSearch", false));
    }
}
