/*
 * Shows a full-width dialog listing sort options as radio buttons, one per entry of the supplied
 * list, and reports the tapped option's index to a listener. onCreate builds the rows with a thin
 * divider view between them, so radio buttons sit at even child positions of the group, and
 * setSelected relies on that to check and uncheck them by index. Tapping an option updates the
 * checked state, calls the listener and dismisses; the close button only dismisses.
 */
package com.fenretec.common.view;

import resources.AppResources;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.sim.f_sim_list_1_bean;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;

public class SortDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "SortDialog";
    private MyTextView closeButton;
    private RadioGroup sortGroup;
    /**
     * Raw list; only items of type f_sim_list_1_bean.sortList get a label, and any other item
     * shows an empty row.
     */
    private ArrayList sortList;
    private OnSortListener listener;
    /**
     * Starts at 0, so the first row is checked when the rows are built; setSelected changes it
     * only once the group exists.
     */
    private int selectedIndex;

    /**
     * The listener is called on every option tap without a null check, so it must not be null.
     */
    public SortDialog(@NonNull Context context, ArrayList list, OnSortListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.sortList = list;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.sort_close) {
            dismiss();
        } else {
            // Each option's tag holds its list index; dividers have no click listener, so only
            // options and the close button reach here.
            int idx = (int) v.getTag();
            setSelected(idx);
            listener.sortIndex(idx);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(AppResources.LayoutIds.layout_sort);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        Logger.d(TAG, "onCreate  " + selectedIndex);
        closeButton = findViewById(AppResources.ViewIds.sort_close);
        sortGroup = findViewById(AppResources.ViewIds.sort_group);

        if (sortList != null) {
            for (int i = 0; i < sortList.size(); i++) {

                // A 1dp divider goes before every row but the first, so option i ends up at child
                // index 2i of the group.
                if (i != 0) {
                    View v = new View(getContext());
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getDipToPixel(1));
                    v.setBackgroundColor(Color.parseColor("#eeeeee"));
                    v.setLayoutParams(layoutParams);
                    sortGroup.addView(v);
                }

                RadioButton sortItem = new RadioButton(getContext());
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getDipToPixel(44));
                sortItem.setLayoutParams(params);
                sortItem.setPadding(ScreenUtil.getDipToPixel(6), 0, 0, 0);
                String sortTitle = "";
                if (sortList.get(i) instanceof f_sim_list_1_bean.sortList) {
                    f_sim_list_1_bean.sortList tmp = (f_sim_list_1_bean.sortList) sortList.get(i);
                    sortTitle = tmp.sortTitle;
                }

                sortItem.setButtonDrawable(AppResources.DrawableIds.crdfund_radio);
                sortItem.setChecked(selectedIndex == i);
                sortItem.setText(sortTitle);
                // The tag carries the list index back to onClick.
                sortItem.setTag(i);
                sortItem.setOnClickListener(this);
                sortGroup.addView(sortItem);
            }
        }
        closeButton.setOnClickListener(this);
    }

    /**
     * Does nothing before onCreate, while the group is still null, and returns early when the
     * index is already selected. Otherwise it unchecks the previous option and checks the new one,
     * doubling the list index to get the child index: idx 3 maps to child 6, and 0 or a negative
     * index maps to child 0.
     */
    public void setSelected(int idx) {
        if (sortGroup != null) {
            Logger.d(TAG, selectedIndex + "  ,  " + idx);
            if (selectedIndex == idx) return;
            if (selectedIndex > 0) {
                int i = selectedIndex * 2;
                // 이전 버튼 unchecked
                if (sortGroup.getChildAt(i) != null && sortGroup.getChildAt(i) instanceof RadioButton) {
                    RadioButton rb = (RadioButton) sortGroup.getChildAt(i);
                    if (rb.isChecked()) rb.setChecked(false);
                }
            } else {
                if (sortGroup.getChildAt(0) != null && sortGroup.getChildAt(0) instanceof RadioButton) {
                    RadioButton rb = (RadioButton) sortGroup.getChildAt(0);
                    if (rb.isChecked()) rb.setChecked(false);
                }
            }

            if (idx > 0) {
                int j = idx * 2;
                // 선택한 버튼 checked
                if (sortGroup.getChildAt(j) != null && sortGroup.getChildAt(j) instanceof RadioButton) {
                    RadioButton rb = (RadioButton) sortGroup.getChildAt(j);
                    if (!rb.isChecked()) rb.setChecked(true);
                }
            } else {
                if (sortGroup.getChildAt(0) != null && sortGroup.getChildAt(0) instanceof RadioButton) {
                    RadioButton rb = (RadioButton) sortGroup.getChildAt(0);
                    if (!rb.isChecked()) rb.setChecked(true);
                }
            }

            // Stored last, so the next call unchecks this option.
            selectedIndex = idx;
        }
    }



    /**
     * Receives the list index of the tapped option, before dismiss is called.
     */
    public interface OnSortListener {
        void sortIndex(int Idx);
    }
}
