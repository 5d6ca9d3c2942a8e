/*
 * Launches the main screen, waits for its rows, then presses the category button and builds the
 * drawer from the intent that was started, so the drawer receives the menu the main screen loaded.
 * It expands and then collapses the first group, checking the visible sub-category names and the
 * drawer's selected position. The shared server starts once for the class, and each test begins
 * with Run.freshProcess.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.drawer.DrawerActivity;
import com.fenretec.common.lottewebview.MainActivity;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The category button opens the drawer with the menu the main screen loaded; a group opens and closes its sub categories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class DrawerTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
    }

    /**
     * Only rows currently attached to the RecyclerView are checked; rows without the view or with
     * it hidden are skipped, so collapsed sub categories are not counted.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && t.isShown()) texts.add(t.getText().toString());
        }
        return texts;
    }

    @Test
    public void categoryButtonOpensTheDrawerWhoseGroupsOpenTheirSubCategories() {
        MainActivity main = Run.launch();
        // The category button is pressed only after the main screen has loaded its rows.
        Run.until(() -> MainScreenTest.rows(main));
        main.findViewById(R.id.btn_category).performClick();
        // The drawer intent is started asynchronously, so the test waits until
        // getNextStartedActivity returns it.
        Intent next = Run.until(() -> shadowOf(main).getNextStartedActivity());
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, next).setup().get();
        RecyclerView list = drawer.findViewById(R.id.drawer_list);
        // The lambda returns null until all five group names are shown, so the wait ends on the
        // full list.
        assertEquals(List.of("패션", "뷰티", "식품", "생활", "가전"), Run.until(() -> texts(list, R.id.dispGrpNm).size() == 5 ? texts(list, R.id.dispGrpNm) : null));

        // The row at child index 1 holds the first group, so after the click the selected position
        // is 0.
        View fashion = list.getChildAt(1).findViewById(R.id.drawer_ctg);
        fashion.performClick();
        assertEquals(List.of("여성의류", "남성의류"), Run.until(() -> texts(list, R.id.dispNm).isEmpty() ? null : texts(list, R.id.dispNm)));
        assertEquals(0, drawer.getSelectPosition());

        // Clicking the same group again collapses it; the sub-category names disappear and the
        // selection returns to -1.
        list.getChildAt(1).findViewById(R.id.drawer_ctg).performClick();
        Run.until(() -> texts(list, R.id.dispNm).isEmpty());
        assertEquals(-1, drawer.getSelectPosition());
    }
}
