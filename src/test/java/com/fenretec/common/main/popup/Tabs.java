package com.fenretec.common.main.popup;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.main.MainListFragment;
import com.fenretec.common.main.view.ItemBaseView;
import com.tordenix.android.lottewebview.R;

import org.robolectric.Robolectric;

import start.Run;

/** For the popup tests: the main screen on a GNB tab of the stand-in, a row of its list, the screen a tap starts. */
public final class Tabs {
    private Tabs() {
    }

    /** once the first tab has loaded, the tab whose short name is given (stubs/server/data/main/menus/), loaded from path */
    public static RecyclerView open(MainActivity main, String tab, String path) {
        Run.until(() -> MainActivity.mPrioComplete);
        main.moveTabPosition(tab, false);
        return Run.until(() -> {
            Fragment f = main.getCurrentFragment();
            if (!(f instanceof MainListFragment) || f.getView() == null || !f.getArguments().getString("menuReqUrl").contains(path)) return null;
            RecyclerView list = f.getView().findViewById(R.id.recyclerview);
            return list.getChildCount() > 0 ? list : null;
        });
    }

    /** the first row the list draws for sid, scrolled to and laid out */
    public static ItemBaseView row(RecyclerView list, String sid) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            View root = list.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView instanceof ItemBaseView && sid.equals(((ItemBaseView) holder.itemView).getSid())) return (ItemBaseView) holder.itemView;
        }
        throw new AssertionError("no row " + sid);
    }

    /** the view id in row once row's own lists have drawn it */
    public static View find(View row, int id) {
        return Run.until(() -> {
            View root = row.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            return row.findViewById(id);
        });
    }

    /** the screen the last tap in main started, created as Android would */
    public static <T extends android.app.Activity> T next(MainActivity main, Class<T> type) {
        Intent intent = Run.until(() -> shadowOf(main).getNextStartedActivity());
        if (!type.getName().equals(intent.getComponent().getClassName())) throw new AssertionError("started " + intent.getComponent());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
