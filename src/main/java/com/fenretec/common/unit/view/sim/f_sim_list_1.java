/*
 * Shows a header with a total message, a title and a sort icon that opens a SortDialog built from
 * the bean's sortList. Tapping the icon or the title opens the dialog preset to the stored index.
 * Choosing an entry calls selected, which stores the index on the bean and shows that entry's
 * sortTitle. When the entry has a sortUrl, selected also asks the fragment listener to reload the
 * unit from it.
 */
package com.fenretec.common.unit.view.sim;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.sim.f_sim_list_1_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SortDialog;

import java.util.ArrayList;

public class f_sim_list_1 extends ItemBaseView implements View.OnClickListener {

    private MyTextView tvTotalMsg;
    private MyTextView tvTitle;
    private ImageView ivSort;
    private SortDialog sortDialog;
    private f_sim_list_1_bean bean;

    public f_sim_list_1(Context context) {
        super(context);
    }

    public f_sim_list_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Expects index to be within sortList; a null entry leaves the title text unchanged.
     */
    private void setSortNm(int index) {
        if (bean.sortList.get(index) != null) {
            tvTitle.setText(!TextUtils.isEmpty(bean.sortList.get(index).sortTitle) ? bean.sortList.get(index).sortTitle : "");
        }
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.layout.f_sim_list_1, this);
        ivSort = (ImageView) findViewById(AppResources.id.sim_sort);
        tvTotalMsg = (MyTextView) findViewById(AppResources.id.totalMsg);
        tvTitle = (MyTextView) findViewById(AppResources.id.title);

        ivSort.setOnClickListener(this);
        tvTitle.setOnClickListener(this);

    }

    @Override
    protected void onBind(Object obj) {
        try {
            this.bean = (f_sim_list_1_bean) obj;
            tvTotalMsg.setText(!TextUtils.isEmpty(bean.totalMsg) ? bean.totalMsg : "");

            if (bean.sortList != null) {
                ivSort.setVisibility(VISIBLE);
                setSortNm(bean.selectIndex);
                // The dialog is created only on the first bind that has a sortList, and keeps that
                // list and callback; later binds reuse it.
                if (sortDialog == null) sortDialog = new SortDialog(getContext(), bean.sortList, new SortDialog.OnSortListener() {
                    @Override
                    public void sortIndex(int i) {
                        selected(i);
                    }
                });
            } else {
                // Without a sortList only the icon is hidden; a title tap still opens any dialog
                // created earlier.
                ivSort.setVisibility(GONE);
            }

            // This runs after setSortNm, so after a bind the title shows bean.title; the sort name
            // appears once an entry is chosen in the dialog.
            tvTitle.setText(!TextUtils.isEmpty(bean.title) ? bean.title : "");

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.id.sim_sort || v.getId() == AppResources.id.title) {
            if (sortDialog != null) {
                // The dialog is preset each time it opens so its selection matches the stored
                // index.
                sortDialog.setSelected(bean.selectIndex);
                sortDialog.show();
            }
        }
    }

    public void selected(int index) {
        try {
            // Without a fragment listener nothing changes, not even the stored index.
            if (mFragmentListener != null) {
                final ArrayList<f_sim_list_1_bean.sortList> list = bean.sortList;
                // A null list or entry returns before any state changes.
                if (list == null || list.get(index) == null) {
                    return;
                }

                bean.selectIndex = index;
                setSortNm(index);

                // An entry with no sortUrl still becomes the stored index and shown title, but
                // triggers no reload.
                if (TextUtils.isEmpty(list.get(index).sortUrl)) {
                    return;
                }
                mFragmentListener.reloadUnit(mIndexPath, getMeta(), list.get(index).sortUrl, null, null, true, 0, true);
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

}
