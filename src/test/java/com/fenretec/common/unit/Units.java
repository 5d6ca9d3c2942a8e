package com.fenretec.common.unit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.main.MainListFragment;
import com.fenretec.common.main.view.ItemBaseView;
import com.tordenix.android.lottewebview.R;

import java.util.function.BiConsumer;

import start.Run;

/** For the first-generation unit tests: the main screen on a family's tab of the stand-in ("Units <family>"), its rows as the list draws them. */
final class Units {
    private Units() {
    }

    /** the app from its launcher (after Run.freshProcess), then the family's GNB tab (stubs/server/data/main/menus/unit_<family>.json) once it has rows */
    static RecyclerView open(String family) {
        MainActivity main = Run.launch();
        Run.until(() -> MainActivity.mPrioComplete);
        main.moveTabPosition("unit_" + family, false);
        return Run.until(() -> {
            Fragment f = main.getCurrentFragment();
            if (!(f instanceof MainListFragment) || f.getView() == null
                    || !f.getArguments().getString("menuReqUrl").contains("/unit/" + family + ".lotte")) return null;
            RecyclerView list = f.getView().findViewById(R.id.recyclerview);
            return list.getChildCount() > 0 ? list : null;
        });
    }

    /** lays the screen out again (after a scroll or a page change) */
    static void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /** scrolls the list to each row in turn and hands it on as the list bound it */
    static void eachRow(RecyclerView list, BiConsumer<Integer, ItemBaseView> row) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(list);
            // a tall row bound on the way may keep the list from reaching i at once
            for (int k = 0; k < 3 && list.findViewHolderForAdapterPosition(i) == null; k++) {
                ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                layout(list);
            }
            row.accept(i, (ItemBaseView) list.findViewHolderForAdapterPosition(i).itemView);
        }
    }

    /** the first row drawn for sid */
    static ItemBaseView row(RecyclerView list, String sid) {
        int[] found = {-1};
        eachRow(list, (i, v) -> {
            if (found[0] < 0 && sid.equals(v.getSid())) found[0] = i;
        });
        if (found[0] < 0) throw new AssertionError("no row " + sid);
        list.scrollToPosition(found[0]);
        layout(list);
        return (ItemBaseView) list.findViewHolderForAdapterPosition(found[0]).itemView;
    }

    /** the texts shown in view and its visible children, with the images' descriptions */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        else if (view.getContentDescription() != null) sb.append(view.getContentDescription()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** the nth visible view with the id (by name) that takes taps, under v */
    static View clickable(View v, String id, int[] nth) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (id.equals(name(v)) && v.hasOnClickListeners() && nth[0]-- == 0) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = clickable(((ViewGroup) v).getChildAt(i), id, nth);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return "";
        }
    }
}
