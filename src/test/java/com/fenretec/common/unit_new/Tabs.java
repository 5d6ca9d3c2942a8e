package com.fenretec.common.unit_new;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.main.MainListFragment;
import com.fenretec.common.main.view.ItemBaseView;
import com.tordenix.android.lottewebview.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BiConsumer;

import start.Run;

/** For the second-generation unit tests: the main screen on a family's tab of the stand-in, and its rows as the list draws them. */
final class Tabs {
    private Tabs() {
    }

    /** the app from its launcher (after Run.freshProcess); once the first tab has loaded, the GNB tab of the family (stubs/server/data/main/menus/unit_new_*.json) */
    static MainActivity open(String family) {
        MainActivity main = Run.launch();
        Run.until(() -> MainActivity.mPrioComplete);
        main.moveTabPosition("unit_new_" + family, false);
        Run.until(() -> list(main, family));
        return main;
    }

    /** the list of the tab on screen when it is the family's and has rows */
    static RecyclerView list(MainActivity main, String family) {
        Fragment f = main.getCurrentFragment();
        if (!(f instanceof MainListFragment) || f.getView() == null
                || !f.getArguments().getString("menuReqUrl").contains("/unit_new/" + family + ".lotte")) return null;
        RecyclerView list = f.getView().findViewById(R.id.recyclerview);
        return list.getChildCount() > 0 ? list : null;
    }

    /** scrolls the list to each row in turn and hands it on as the list bound it */
    static void eachRow(RecyclerView list, BiConsumer<Integer, ItemBaseView> row) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            View root = list.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            row.accept(i, (ItemBaseView) list.findViewHolderForAdapterPosition(i).itemView);
        }
    }

    /** the first row drawn for sid */
    static ItemBaseView row(RecyclerView list, String sid) {
        ItemBaseView[] found = {null};
        eachRow(list, (i, v) -> {
            if (found[0] == null && sid.equals(v.getSid())) found[0] = v;
        });
        return found[0];
    }

    /** the texts shown in view and its visible children */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** the family's sample list the stand-in serves */
    static String sample(String file) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/server/data/display/app/unit_new/" + file)), StandardCharsets.UTF_8);
    }
}
