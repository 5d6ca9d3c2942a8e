/*
 * Checks the web popups the product detail shows over itself. GoodDetailActivityTest.openGoods
 * opens the detail, and DetailScreens.waitFor runs the main looper until the latest dialog has the
 * expected type. The server's saved goods answer can be rewritten per test before the detail loads
 * it. The tests cover the coupon popup named in the benefit info, the coupon layer's WebviewDialog
 * with its buy link, and the image preview.
 */
package com.fenretec.common.goodsdetail;

import static com.fenretec.common.goodsdetail.DetailScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenretec.common.goodsdetail.dialog.WebviewDialog;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

import start.Run;
import start.StartApp;

/** The detail's web popups: the benefit coupon popup, the coupon layer's page with its buy button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class DetailDialogsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started through DetailScreens so that DetailScreens.server is set for the answers
        // rewritten below.
        DetailScreens.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    /** a goods whose benefit info names a coupon popup shows it over the detail */
    @Test
    public void benefitCouponPopupOpensWithTheDetail() throws Exception {
        String sample = new String(Files.readAllBytes(DetailScreens.server.data().resolve("goods/viewGoodsDetailApp.lotte.json")), "UTF-8");
        // Inserts a goodsBenefitInfoObj with a coupon popup link just before
        // goodsBuyActionBtnArray, leaving the rest of the saved answer as it is.
        DetailScreens.server.answer("/goods/viewGoodsDetailApp.lotte", sample.replace("\"goodsBuyActionBtnArray\"",
                "\"goodsBenefitInfoObj\": {\"algnBenefitObj\": {\"couponPopUpLinkUrl\": \"/goods/benefitCouponPopup.lotte?cpn_no=77\"}}, \"goodsBuyActionBtnArray\""));
        GoodDetailActivityTest.openGoods("2001");
        Dialog popup = waitFor(() -> ShadowDialog.getLatestDialog() instanceof WebViewDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(popup.isShowing());
    }

    /** the coupon layer opens its page; the page hands over a buy link, and buying opens the buy sheet */
    @Test
    public void couponLayerPageBuysThroughTheBuySheet() {
        GoodDetailActivity detail = GoodDetailActivityTest.openGoods("2002");
        // Waits for the goods name, so the detail's data is bound before the coupon layer is
        // clicked.
        GoodDetailActivityTest.goodsName(detail);
        detail.findViewById(R.id.coupon_layout).performClick();
        WebviewDialog page = (WebviewDialog) waitFor(() -> ShadowDialog.getLatestDialog() instanceof WebviewDialog ? ShadowDialog.getLatestDialog() : null);
        WebView web = page.findViewById(R.id.webview);
        // Feeds the page's app-scheme link straight to the dialog's WebViewClient; true means the
        // dialog took it, and the encoded btnLinkUrl decodes to
        // /order/baroOrder.lotte?goods_no=2002, the path the buy sheet is expected to open.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "lotteunityapp://changeBuyBtnReqUrl?btnLinkUrl=%2Forder%2FbaroOrder.lotte%3Fgoods_no%3D2002"));
        View buy = page.findViewById(R.id.llBuyLBtn);
        assertEquals(View.VISIBLE, buy.getVisibility());
        buy.performClick();
        // The buy sheet is started from the detail rather than the dialog, so the intent is read
        // from the detail's shadow.
        Intent sheet = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodDetailBaroOrderActivity.class.getName(), sheet.getComponent().getClassName());
        assertTrue(sheet.getStringExtra("url").endsWith("/order/baroOrder.lotte?goods_no=2002"));
    }

    /** tapping the goods image opens the zoomable preview of the goods images */
    @Test
    public void goodsImageOpensThePreview() {
        GoodDetailActivity detail = GoodDetailActivityTest.openGoods("2003");
        GoodDetailActivityTest.goodsName(detail);
        ViewGroup pager = detail.findViewById(R.id.viewPager);
        View page = waitFor(() -> {
            // The image page is the first pager child with a click listener; the wait lasts until
            // one is bound.
            for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).hasOnClickListeners()) return pager.getChildAt(i);
            return null;
        });
        page.performClick();
        PreviewDialog preview = (PreviewDialog) waitFor(() -> ShadowDialog.getLatestDialog() instanceof PreviewDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(preview.isShowing());
        assertTrue(findZoomable(preview.getWindow().getDecorView()));
    }

    /**
     * Depth-first search of the dialog's views for a ZoomableImageView.
     */
    private static boolean findZoomable(View v) {
        if (v instanceof ZoomableImageView) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (findZoomable(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
}
