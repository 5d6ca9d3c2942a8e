/*
 * Robolectric test of the offerwall tab bar and tag list. Three tabs are added, then "new" and
 * "hot" are tapped, and the test checks that "hot" ends with bold text and a visible bottom line.
 * The listener must see "new" selected, then "new" unselected and "hot" selected, and adding a tab
 * reports no event. On the tag list, clicking an item's view makes it the selected item and marks
 * that view selected.
 */
package com.braroto.oss.barista.tabs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Tab bar: tapping a tab selects it (bold, underlined) and tells the listener; the tag list marks its tag. */
@RunWith(RobolectricTestRunner.class)
public class ANTabBarTest {
    @Test
    public void tappedTabIsSelectedAndReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ANTabBar bar = new ANTabBar(activity);
        List<String> events = new ArrayList<>();
        bar.addOnTabSelectedListener(new ANTabBar.OnANTabSelectedListener() {
            public void onTabReselected(ANTabBarItem tab) { events.add("re:" + tab.getSlug()); }
            public void onTabSelected(ANTabBarItem tab) { events.add("on:" + tab.getSlug()); }
            public void onTabUnselected(ANTabBarItem tab) { events.add("off:" + tab.getSlug()); }
        });
        bar.addTabBarItem(new ANTabBarItem("All", "all"));
        bar.addTabBarItem(new ANTabBarItem("New", "new"));
        bar.addTabBarItem(new ANTabBarItem("Hot", "hot"));
        // Tabs are found by their slug, which the bar sets as each tab view's tag.
        bar.getConstraintLayout().findViewWithTag("new").performClick();
        View hot = bar.getConstraintLayout().findViewWithTag("hot");
        hot.performClick();
        // The tab view is looked up again after the click, so the checks hold even if selecting
        // rebuilt the view.
        hot = bar.getConstraintLayout().findViewWithTag("hot");
        TextView name = hot.findViewById(co.vellezo.offerwall.R.id.txt_name);
        assertEquals(Typeface.BOLD, name.getTypeface().getStyle());
        assertEquals(View.VISIBLE, hot.findViewById(co.vellezo.offerwall.R.id.view_bottom_line).getVisibility());
        // The exact list also shows that adding "all" first did not report it as selected.
        assertEquals(List.of("on:new", "off:new", "on:hot"), events);

        ANTagListView tags = new ANTagListView(activity);
        ANTagItem sale = new ANTagItem("#sale", "sale");
        tags.addTabBarItem(new ANTagItem("#new", "new"));
        tags.addTabBarItem(sale);
        sale.getView().performClick();
        assertEquals(sale, tags.getSelectedItem());
        // The tag item's view is checked as well as the list's selection.
        assertEquals(true, sale.getView().isSelected());
    }
}
