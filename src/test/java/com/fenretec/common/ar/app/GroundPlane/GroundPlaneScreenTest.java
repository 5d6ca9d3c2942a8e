/*
 * Drives the floor-placement screen end to end against the local server that ArTestHost starts
 * once per class. The screen opens with no goods number and the test waits for the recommended
 * list. It then lays the screen out so its lists have children, taps a category, taps a goods on
 * the loaded page, and checks that the screen now holds that goods waiting for placement. Taps go
 * through real touch events on the list, so each tap needs a layOut before it.
 */
package com.fenretec.common.ar.app.GroundPlane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.ArTestHost;
import com.fenretec.common.ar.R;
import com.fenretec.common.lottear.GroundPlaneActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartApp;

/** Floor placement: the goods lists, a category page, and a chosen goods waiting for a floor tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class GroundPlaneScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        ArTestHost.startServer();
    }

    @AfterClass
    public static void stop() {
        ArTestHost.stopServer();
    }

    /**
     * Sends a down and an up 5 pixels inside the child's top-left corner; getChildAt counts
     * laid-out children, so the position matches the adapter position only while the list sits
     * unscrolled at its start.
     */
    private static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, item.getLeft() + 5, item.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, item.getLeft() + 5, item.getTop() + 5, 0));
    }

    @Test
    public void listsLeadToAGoodsWaitingForTheFloor() throws Exception {
        GroundPlaneActivity screen = ArTestHost.start(GroundPlaneActivity.class, null);
        View panel = screen.findViewById(R.id.category_portrait);
        RecyclerView recommended = panel.findViewById(R.id.recycle_recommend);
        // waitFor never fails by itself; the assert below is what reports a list that did not fill
        // within its ten seconds.
        ArTestHost.waitFor(() -> recommended.getAdapter().getItemCount() > 0);
        assertEquals(2, recommended.getAdapter().getItemCount());

        ArTestHost.layOut(screen);
        RecyclerView categories = panel.findViewById(R.id.recycle_category_main);
        assertEquals(3, categories.getAdapter().getItemCount());
        tap(categories, 1);
        RecyclerView page = panel.findViewById(R.id.recycle_category_sub2);
        ArTestHost.waitFor(() -> page.getAdapter().getItemCount() > 0);
        assertEquals(2, page.getAdapter().getItemCount());

        // The category page was filled after the last layout, so it is laid out again to give it
        // item views before the tap.
        ArTestHost.layOut(screen);
        tap(page, 0);
        ArTestHost.waitFor(() -> screen.pendingGoods != null);
        assertNotNull(screen.pendingGoods.mObjFile);
        assertEquals(GroundPlane.ArMode.PRODUCT_INIT, screen.arMode);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
