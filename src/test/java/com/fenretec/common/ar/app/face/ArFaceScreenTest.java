/*
 * Exercises the face try-on screen against the local server, opened for a given goods number. The
 * first test waits until that goods is worn. It then checks the category and thumbnail lists, the
 * checked first thumbnail, the coupon button and the guide text shown without ARCore, and that a
 * second goods of the same mesh replaces the first. The second test closes the screen and answers
 * the survey. It then finds the rating in the request the server received, and checks that
 * confirming leaves the screen.
 */
package com.fenretec.common.ar.app.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.ArTestHost;
import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.face.customlayout.CheckableImageView;
import com.fenretec.common.lottear.FaceArActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartApp;

/** The face try-on screen: lists, wearing, coupon, and the survey on leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class ArFaceScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        ArTestHost.startServer();
    }

    @AfterClass
    public static void stop() {
        ArTestHost.stopServer();
    }

    @Test
    public void opensWithTheCategoriesAndWearsTheEntryGoods() throws Exception {
        FaceArActivity screen = ArTestHost.start(FaceArActivity.class, "1000101");
        RecyclerView categories = screen.findViewById(R.id.arface_recycler_goods_name);
        RecyclerView thumbs = screen.findViewById(R.id.arface_recycler_goods_thumb);
        // Wearing completes only after the goods data arrives, so every list check waits for this
        // first.
        ArTestHost.waitFor(() -> screen.mGoodsHandler.isContainGoods("1000101"));

        // Recommended first, then the five face categories; the entry's category shows its goods.
        assertEquals(6, categories.getAdapter().getItemCount());
        assertEquals(2, thumbs.getAdapter().getItemCount());
        // Layout gives the thumbnail list child views; without it getChildAt returns null.
        ArTestHost.layOut(screen);
        assertTrue(((CheckableImageView) thumbs.getChildAt(0).findViewById(R.id.outline_thumbnail_product)).isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.arface_btn_coupon_receive_for_20).getVisibility());
        // No ARCore here: the screen stays with its lists and says so.
        assertEquals(screen.getString(R.string.arface_info_ar_unavailable),
                ((TextView) screen.findViewById(R.id.arface_text_main_guide)).getText().toString());

        // Sunglasses of the same mesh replace the worn ones.
        thumbs.getChildAt(1).findViewById(R.id.arface_layout_thumb_bottom_category).performClick();
        ArTestHost.waitFor(() -> screen.mGoodsHandler.isContainGoods("1000102"));
        // One worn goods: the second goods replaced the first instead of being added beside it.
        assertEquals(1, screen.mGoodsHandler.size());
    }

    @Test
    public void leavingOffersTheSurveyAndSendsTheRating() throws Exception {
        FaceArActivity screen = ArTestHost.start(FaceArActivity.class, "1000401");
        ArTestHost.waitFor(() -> !screen.mGoodsHandler.isEmpty());

        screen.findViewById(R.id.arface_btn_close).performClick();
        View survey = screen.findViewById(R.id.arface_layout_survey);
        // The survey appears only after the close click is handled on the main looper, so the test
        // waits rather than checking at once.
        ArTestHost.waitFor(() -> survey.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, survey.getVisibility());

        survey.findViewById(R.id.arface_image_star_2).performClick();
        survey.findViewById(R.id.arface_radiobtn_cs_3).performClick();
        survey.findViewById(R.id.arface_btn_cs_send_opinion).performClick();
        // The request goes out over the network, so the test waits for its arrival in the server's
        // recorded requests; the assertion message prints the whole request if a field is missing.
        ArTestHost.waitFor(() -> ArTestHost.server.requests().stream().anyMatch(r -> r.contains("finishARSurvey")));
        String sent = ArTestHost.server.requests().stream().filter(r -> r.contains("finishARSurvey")).findFirst().get();
        // Star 2 and choice 3 must appear as stfd_scr=2 and ar_stfd_ans_seq=3.
        assertTrue(sent, sent.contains("stfd_scr=2") && sent.contains("ar_stfd_ans_seq=3") && sent.contains("ar_stfd_term_seq=7"));

        survey.findViewById(R.id.arface_btn_cs_confirm).performClick();
        assertTrue(screen.isFinishing());
    }
}
