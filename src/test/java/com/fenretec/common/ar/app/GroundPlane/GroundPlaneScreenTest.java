package com.fenretec.common.ar.app.GroundPlane;

import static com.fenretec.common.ar.ArTestHost.api;
import static com.fenretec.common.ar.ArTestHost.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.ArTestHost;
import com.fenretec.common.ar.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/** Floor placement: the goods lists, a category page, and a chosen goods waiting for a floor tap. */
@RunWith(RobolectricTestRunner.class)
public class GroundPlaneScreenTest {

    /** A host as the app's GroundPlaneActivity is, with its requests sent to the stand-in server. */
    public static class Host extends GroundPlane {
        @Override
        protected Call ICreateRequestCall(String path, String recommendType) {
            return api.post(url(path), Map.of("recommend_type", recommendType));
        }

        @Override
        protected Call ICreateRequestCallMap(String path, HashMap<String, String> params) {
            return api.post(url(path), params);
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

    private static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, item.getLeft() + 5, item.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, item.getLeft() + 5, item.getTop() + 5, 0));
    }

    @Test
    public void listsLeadToAGoodsWaitingForTheFloor() throws Exception {
        Host screen = ArTestHost.start(Host.class, null);
        View panel = screen.findViewById(R.id.category_portrait);
        RecyclerView recommended = panel.findViewById(R.id.recycle_recommend);
        ArTestHost.waitFor(() -> recommended.getAdapter().getItemCount() > 0);
        assertEquals(2, recommended.getAdapter().getItemCount());

        ArTestHost.layOut(screen);
        RecyclerView categories = panel.findViewById(R.id.recycle_category_main);
        assertEquals(3, categories.getAdapter().getItemCount());
        tap(categories, 1);
        RecyclerView page = panel.findViewById(R.id.recycle_category_sub2);
        ArTestHost.waitFor(() -> page.getAdapter().getItemCount() > 0);
        assertEquals(2, page.getAdapter().getItemCount());

        ArTestHost.layOut(screen);
        tap(page, 0);
        ArTestHost.waitFor(() -> screen.pendingGoods != null);
        assertNotNull(screen.pendingGoods.mObjFile);
        assertEquals(GroundPlane.ArMode.PRODUCT_INIT, screen.arMode);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
