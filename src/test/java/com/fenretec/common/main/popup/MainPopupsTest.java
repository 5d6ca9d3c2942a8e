/*
 * Each test first sets the server's main contents answer with one popup block, then launches the
 * main screen and waits for the latest dialog of the expected class. The banner popup test pages
 * forward with the next button, then taps the visible page's image. The popup closes and the main
 * screen leaves tab 0. The bottom popup test shows that a single entry hides the progress bar and
 * that the close control dismisses the dialog.
 */
package com.fenretec.common.main.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.Run;
import start.StartApp;

/** The popups the main contents ask for when the main screen opens: the banner popup and the bottom popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class MainPopupsTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    private static void mainContents(String popups) {
        // Must run before Run.launch so the main screen reads this answer. The popups fragment is
        // placed inside body after stateCodeConts. For example, mainContents("\"x\":1") gives a
        // body ending in "mediapanFlag":"N"},"x":1}}.
        Run.server.answer("/main/ston_getMainContsInfo.lotte", "{\"header\":{\"resultCode\":\"0000\"},\"body\":{"
                + "\"stateCodeConts\":{\"openNetFunnelYN\":\"N\",\"mediapanFlag\":\"N\"}," + popups + "}}");
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        // The lambda yields null until the most recently shown dialog is of the wanted class, then
        // returns it cast to that class.
        return Run.until(() -> type.isInstance(ShadowDialog.getLatestDialog()) ? type.cast(ShadowDialog.getLatestDialog()) : null);
    }

    @Test
    public void theBannerPopupPagesItsBannersAndATapOpensTheLinksTab() {
        mainContents("\"popupContsInfo\":{\"isShowPopup\":\"Y\",\"popupList\":["
                + "{\"popupImgUrl\":\"/images/banner_1.png\",\"popLinkUrl\":\"/display/app/gnbBest.lotte?disp_no=5176100\"},"
                + "{\"popupImgUrl\":\"/images/banner_2.png\",\"popLinkUrl\":\"/display/app/gnbMain.lotte\"}]}");
        MainActivity main = Run.launch();
        MainBannerPopupDialog popup = dialog(MainBannerPopupDialog.class);
        assertTrue(popup.isShowing());

        GPNBannerViewPager pager = popup.findViewById(R.id.popup_viewpager);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.btn_next).getVisibility());
        // Read before the click, so the wait can look for exactly one page further.
        int first = pager.getCurrentItem();
        popup.findViewById(R.id.btn_next).performClick();
        Run.until(() -> pager.getCurrentItem() == first + 1);

        Run.until(() -> main.getCurrentFragment() != null);
        View page = null;
        // The pager keeps neighbouring pages as children, so the shown page is the child whose
        // left edge equals the scroll offset. With pages side by side 1080 wide, item 1 is at
        // scroll 1080, the child whose left edge is 1080.
        for (int i = 0; i < pager.getChildCount() && page == null; i++) {
            View image = pager.getChildAt(i).findViewById(R.id.popupImgUrl);
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = image;
        }
        // If no child matched, page is still null and this click throws.
        page.performClick();
        assertFalse(popup.isShowing());
        // Yields null while the current tab is still 0, so the wait ends on any other tab.
        Run.until(() -> main.getCurrentTab() == 0 ? null : true);
    }

    @Test
    public void theBottomPopupClosesWithItsCloseAndASinglePageHasNoProgress() {
        mainContents("\"mobilePopupContsInfo\":{\"isShowPopup\":\"Y\",\"popupList\":["
                + "{\"popupImgUrl\":\"/images/banner_1.png\",\"popLinkUrl\":\"/display/app/gnbBest.lotte\"}]}");
        Run.launch();
        PopupDialog popup = dialog(PopupDialog.class);

        // With one popup entry, the progress bar is GONE.
        assertEquals(View.GONE, popup.findViewById(R.id.progress_bar).getVisibility());
        popup.findViewById(R.id.tvPopupClose).performClick();
        assertFalse(popup.isShowing());
    }
}
