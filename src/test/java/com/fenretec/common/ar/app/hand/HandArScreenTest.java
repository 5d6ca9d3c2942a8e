package com.fenretec.common.ar.app.hand;

import static com.fenretec.common.ar.ArTestHost.api;
import static com.fenretec.common.ar.ArTestHost.url;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.ArTestHost;
import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.common.rendering.ScreenEffect;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import retrofit2.Call;

/** The watch and ring try-on screen: its lists, its filter and reset, its placement nudges. */
@RunWith(RobolectricTestRunner.class)
public class HandArScreenTest {

    /** A host as the app's HandMainArActivity is, with its requests sent to the stand-in server. */
    public static class Host extends HandBaseArActivity {
        @Override
        public Call ICreateRequestCall(String path, String arVersion, String goodsNo) {
            return api.post(url(path), Map.of("ar_ver", arVersion, "goods_no", goodsNo));
        }

        @Override
        public Call ICreateRequestCallForDetail(String path, String arVersion, String goodsNo, String category, String page, String site) {
            return api.post(url(path), Map.of("ar_ver", arVersion, "goods_no", goodsNo, "category_no", category, "page", page));
        }

        float ringOffsetX() {
            return mObjRendererHandler.ringOffsetPosX;
        }

        ScreenEffect.Type filter() {
            return mScreenEffect.mCurrentEffectType;
        }

        /** What the camera surface's creation does on a device: the filter programs are built. */
        void surfaceCreated() {
            onSurfaceCreated(surfaceView.getHolder());
        }

        boolean wears(String goodsNo) {
            return mGoodsHandler.isContainGoods(goodsNo);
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
    public void showsTheHandGoodsAndResetClearsTheChosenFilter() throws Exception {
        Host screen = ArTestHost.start(Host.class, "1000601");
        RecyclerView categories = screen.findViewById(R.id.arface_recycler_goods_name);
        ArTestHost.waitFor(() -> screen.wears("1000601"));
        // Recommended, watches and rings; the entry watch is worn.
        assertEquals(3, categories.getAdapter().getItemCount());

        screen.surfaceCreated();
        screen.findViewById(R.id.arface_btn_filter).performClick();
        ArTestHost.layOut(screen);
        RecyclerView filters = screen.findViewById(R.id.arface_recycler_filter_effect_bottom_category);
        filters.getChildAt(2).performClick();
        assertEquals(ScreenEffect.Type.contrast, screen.filter());

        screen.findViewById(R.id.arface_btn_reset).performClick();
        assertEquals(ScreenEffect.Type.none, screen.filter());
    }

    @Test
    public void theRingNudgeButtonsMoveBothWays() {
        Host screen = ArTestHost.start(Host.class, "1000701");
        float start = screen.ringOffsetX();
        screen.findViewById(R.id.btn_plus_x).performClick();
        screen.findViewById(R.id.btn_minus_x).performClick();
        screen.findViewById(R.id.btn_minus_x).performClick();
        assertEquals(start - 0.005f, screen.ringOffsetX(), 1e-6f);
    }
}
