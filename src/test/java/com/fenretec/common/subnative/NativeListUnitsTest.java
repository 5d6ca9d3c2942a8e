/*
 * Opens the search, large-category, middle-category and bundle-delivery screens through the app's
 * link handling. It walks every row of each main list and, for the search screen, the filter
 * panel's rows after each block is opened in turn, checking that each unit view found is of the
 * class ItemViewFactory creates for its sid. Class names seen build up in drawn. At the end, every
 * unit class the factory registers under the subnative package must have been seen on some screen.
 */
package com.fenretec.common.subnative;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.view.search_detail_result_filter_item;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import start.StartApp;

/** The list units of the native screens: each row the server sends is drawn by the view the factories register for its sid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class NativeListUnitsTest {
    @BeforeClass
    public static void server() throws Exception {
        NativeScreens.startServer();
    }

    @Before
    public void fresh() throws Exception {
        NativeScreens.fresh();
    }

    /**
     * Shared by all screens and blocks visited in the one test, so a unit counts once it appears
     * anywhere; being a TreeSet keeps the final failure message sorted.
     */
    private final TreeSet<String> drawn = new TreeSet<>();

    /** the unit views of the rows, nested lists included; each must be the class registered for its sid */
    private void collect(View v) {
        if (v instanceof ItemBaseView) {
            ItemBaseView unit = (ItemBaseView) v;
            // The factory is keyed by the sid's hashCode, so asking it for a new view with that
            // key shows which class it maps the sid to; the assertion message is the sid.
            ItemBaseView registered = ItemViewFactory.getInstance().create(v.getContext(), unit.getSid().hashCode());
            assertEquals(unit.getSid(), registered.getClass(), unit.getClass());
            drawn.add(unit.getClass().getName());
        }
        // Recurses after the check so units nested inside a row's own child lists are checked as
        // well.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i));
    }

    private RecyclerView list(View in) {
        RecyclerView list = in.findViewById(R.id.recyclerview);
        // Polls until the adapter is attached and holds more than one row; until() runs the main
        // looper between tries.
        NativeScreens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return list;
    }

    @Test
    public void everyUnitOfTheSearchCategoryAndFilterListsIsDrawnByItsRegisteredView() throws Exception {
        for (String url : List.of("/search/searchMain.lotte?headerQuery=%EA%B0%80%EB%B0%A9", "/category/searchLcate.lotte?disp_no=100",
                "/category/searchMcate.lotte?disp_no=200", "/search/searchBundleDelivery.lotte")) {
            SubNativeActivity screen = NativeScreens.open(url);
            for (ItemBaseView row : NativeScreens.rows(list(screen.findViewById(R.id.sub_native_contents)))) collect(row);
            // Only the search screen has its filter panel walked.
            if (!url.contains("searchMain")) continue;
            // the filter panel: each block opened in turn shows its rows
            screen.openFilter();
            RecyclerView filter = list(screen.findViewById(R.id.sub_filter_contents));
            long blocks = NativeScreens.rows(filter).stream().filter(r -> r instanceof search_detail_result_filter_item).count();
            for (int k = 0; k < blocks; k++) {
                int block = k;
                // The header list is fetched afresh on each pass because the previous click may
                // have changed the filter's rows; the k-th header is picked by its count among
                // headers.
                ItemBaseView header = NativeScreens.rows(filter).stream().filter(r -> r instanceof search_detail_result_filter_item).skip(block).findFirst().get();
                header.findViewById(R.id.cate_container).performClick();
                // A probe that is true at once still idles the main looper for 100 ms, which lets
                // the opened block's rows load and bind.
                NativeScreens.until(() -> true);
                for (ItemBaseView row : NativeScreens.rows(filter)) collect(row);
            }
        }
        // all units of the part that the factories register
        Field map = ItemViewFactory.class.getDeclaredField("itemViewMap");
        // itemViewMap is private, so it is read by reflection; its values are the registered view
        // classes.
        map.setAccessible(true);
        TreeSet<String> part = new TreeSet<>();
        for (Object c : ((Map<?, ?>) map.get(ItemViewFactory.getInstance())).values())
            if (((Class<?>) c).getName().startsWith("com.fenretec.common.subnative.")) part.add(((Class<?>) c).getName());
        // What remains are registered classes that no screen drew, and the assertion lists them by
        // name.
        part.removeAll(drawn);
        assertEquals("units never drawn", new TreeSet<>(), part);
    }
}
