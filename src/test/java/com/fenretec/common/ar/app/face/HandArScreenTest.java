/*
 * Exercises the watch and ring screen against the local server. The first test waits for the entry
 * watch to be worn. It then fires the surface-created callbacks by hand so the screen can build
 * its filter programs, picks a filter from the laid-out list, and checks that reset returns to
 * none. The second test clicks the ring nudge buttons and compares the stored x offset.
 */
package com.fenretec.common.ar.app.face;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.ArTestHost;
import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.common.rendering.ScreenEffect;
import com.fenretec.common.lottear.HandMainArActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartApp;

/** The watch and ring try-on screen (on the face screens' base): its lists, its filter and reset, its placement nudges. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class HandArScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        ArTestHost.startServer();
    }

    @AfterClass
    public static void stop() {
        ArTestHost.stopServer();
    }

    @Test
    public void showsTheHandGoodsAndResetClearsTheChosenFilter() throws Exception {
        HandMainArActivity screen = ArTestHost.start(HandMainArActivity.class, "1000601");
        RecyclerView categories = screen.findViewById(R.id.arface_recycler_goods_name);
        ArTestHost.waitFor(() -> screen.mGoodsHandler.isContainGoods("1000601"));
        // Recommended, watches and rings; the entry watch is worn.
        assertEquals(3, categories.getAdapter().getItemCount());

        // the camera surface is created, as on a device: the screen builds its filter programs
        for (SurfaceHolder.Callback callback : shadowOf(screen.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            // The surface view itself may be among the holder's callbacks; it is skipped so that
            // only the other callbacks receive the created surface.
            if (callback != screen.surfaceView) {
                callback.surfaceCreated(screen.surfaceView.getHolder());
            }
        }
        screen.findViewById(R.id.arface_btn_filter).performClick();
        ArTestHost.layOut(screen);
        RecyclerView filters = screen.findViewById(R.id.arface_recycler_filter_effect_bottom_category);
        // The third item of the filter list must select contrast.
        filters.getChildAt(2).performClick();
        assertEquals(ScreenEffect.Type.contrast, screen.mScreenEffect.mCurrentEffectType);

        screen.findViewById(R.id.arface_btn_reset).performClick();
        assertEquals(ScreenEffect.Type.none, screen.mScreenEffect.mCurrentEffectType);
    }

    @Test
    public void theRingNudgeButtonsMoveBothWays() throws Exception {
        HandMainArActivity screen = ArTestHost.start(HandMainArActivity.class, "1000701");
        // The offset is read after setup, so the check depends only on the clicks and not on the
        // initial value.
        float start = screen.mObjRendererHandler.ringOffsetPosX;
        screen.findViewById(R.id.btn_plus_x).performClick();
        screen.findViewById(R.id.btn_minus_x).performClick();
        screen.findViewById(R.id.btn_minus_x).performClick();
        // One plus click and two minus clicks leave a net one step down, and the expected value
        // fixes that step at 0.005.
        assertEquals(start - 0.005f, screen.mObjRendererHandler.ringOffsetPosX, 1e-6f);
    }
}
