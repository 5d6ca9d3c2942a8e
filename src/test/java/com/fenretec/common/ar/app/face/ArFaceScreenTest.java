package com.fenretec.common.ar.app.face;

import static com.fenretec.common.ar.ArTestHost.api;
import static com.fenretec.common.ar.ArTestHost.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.ArTestHost;
import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.face.customlayout.CheckableImageView;
import com.fenretec.common.ar.app.face.util.CallCheckSurvey;
import com.fenretec.common.ar.app.face.util.CallFinishSurvey;
import com.fenretec.common.ar.app.face.util.CallGetSurveyQuestions;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import retrofit2.Call;

/** The face try-on screen on its base: lists, wearing, coupon, and the survey on leaving. */
@RunWith(RobolectricTestRunner.class)
public class ArFaceScreenTest {

    /** A host as the app's FaceArActivity is, with its requests sent to the stand-in server. */
    public static class Host extends ArFaceRenderActivity {
        @Override
        public Call ICreateRequestCall(String path, String arVersion, String goodsNo) {
            return api.post(url(path), Map.of("ar_ver", arVersion, "goods_no", goodsNo));
        }

        @Override
        public Call ICreateRequestCallForDetail(String path, String arVersion, String goodsNo, String category, String page, String site) {
            return api.post(url(path), Map.of("ar_ver", arVersion, "goods_no", goodsNo, "category_no", category, "page", page));
        }

        @Override
        public Call<JsonObject> ICheckCoupon(String path, String goodsNo) {
            return api.post(url(path), Map.of("goods_no", goodsNo));
        }

        @Override
        public Call<CallCheckSurvey> ICheckSurvey(String path) {
            return api.checkSurvey(url(path));
        }

        @Override
        public Call<CallGetSurveyQuestions> IGetSurveyQuestions(String path, String surveyNum) {
            return api.surveyQuestions(url(path), Map.of("survey", surveyNum));
        }

        @Override
        public Call<CallFinishSurvey> ISendSurveyRequest(String path, String surveyNum, String answerNum, String text, String score, String version) {
            return api.finishSurvey(url(path), Map.of("survey", surveyNum, "answer", answerNum, "score", score));
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        ArTestHost.startServer();
    }

    @AfterClass
    public static void stop() {
        ArTestHost.server.stop();
    }

    @Test
    public void opensWithTheCategoriesAndWearsTheEntryGoods() throws Exception {
        Host screen = ArTestHost.start(Host.class, "1000101");
        RecyclerView categories = screen.findViewById(R.id.arface_recycler_goods_name);
        RecyclerView thumbs = screen.findViewById(R.id.arface_recycler_goods_thumb);
        ArTestHost.waitFor(() -> screen.mGoodsHandler.isContainGoods("1000101"));

        // Recommended first, then the five face categories; the entry's category shows its goods.
        assertEquals(6, categories.getAdapter().getItemCount());
        assertEquals(2, thumbs.getAdapter().getItemCount());
        ArTestHost.layOut(screen);
        assertTrue(((CheckableImageView) thumbs.getChildAt(0).findViewById(R.id.outline_thumbnail_product)).isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.arface_btn_coupon_receive_for_20).getVisibility());
        // No ARCore here: the screen stays with its lists and says so.
        assertEquals(screen.getString(R.string.arface_info_ar_unavailable),
                ((TextView) screen.findViewById(R.id.arface_text_main_guide)).getText().toString());

        // Sunglasses of the same mesh replace the worn ones.
        thumbs.getChildAt(1).findViewById(R.id.arface_layout_thumb_bottom_category).performClick();
        ArTestHost.waitFor(() -> screen.mGoodsHandler.isContainGoods("1000102"));
        assertEquals(1, screen.mGoodsHandler.size());
    }

    @Test
    public void leavingOffersTheSurveyAndSendsTheRating() throws Exception {
        Host screen = ArTestHost.start(Host.class, "1000401");
        ArTestHost.waitFor(() -> !screen.mGoodsHandler.isEmpty());

        screen.findViewById(R.id.arface_btn_close).performClick();
        View survey = screen.findViewById(R.id.arface_layout_survey);
        ArTestHost.waitFor(() -> survey.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, survey.getVisibility());

        survey.findViewById(R.id.arface_image_star_2).performClick();
        survey.findViewById(R.id.arface_radiobtn_cs_3).performClick();
        survey.findViewById(R.id.arface_btn_cs_send_opinion).performClick();
        ArTestHost.waitFor(() -> ArTestHost.server.requests().stream().anyMatch(r -> r.contains("finishARSurvey")));
        String sent = ArTestHost.server.requests().stream().filter(r -> r.contains("finishARSurvey")).findFirst().get();
        assertTrue(sent, sent.contains("score=2") && sent.contains("answer=3") && sent.contains("survey=7"));

        survey.findViewById(R.id.arface_btn_cs_confirm).performClick();
        assertTrue(screen.isFinishing());
    }
}
