/*
 * Brand-category unit: shows a title bound from ctgNm above a horizontal GPNLinearRecyclerView of
 * the category's brandList. onBind creates a UnitAdapter on the first bind and only swaps its data
 * on later binds, then notifies the list either way.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.c_bnr_brnd_ctg_bean;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class c_bnr_brnd_ctg extends ItemBaseView implements CategoryListener {
    MyTextView brndCtgNm;
    GPNLinearRecyclerView horizontalList;

    c_bnr_brnd_ctg_bean bean;

    /**
     * Created in the first onBind and kept afterwards, so later binds reuse the same adapter.
     */
    UnitAdapter mAdapter;
    public c_bnr_brnd_ctg(Context context) {
        super(context);
    }

    public c_bnr_brnd_ctg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_brnd_ctg, this);

        brndCtgNm = findViewById(AppResources.ViewIds.brndCtgNm);
        horizontalList = findViewById(AppResources.ViewIds.horizontalList);

    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;
        try {
            // A cast failure or any other exception ends binding silently in the empty catch.
            bean = (c_bnr_brnd_ctg_bean) data;

            brndCtgNm.setText(bean.ctgNm);

            ArrayList<common_banner_bean> list = bean.brandList;
            if(mAdapter == null) {
                // The adapter gets a MetaBean.copy of this view's meta whose sid is this sid plus
                // "_item" (sid "brnd" gives "brnd_item"). It also gets mIndexPath, the list,
                // mFragmentListener and this view as the CategoryListener.
                MetaBean newMeta = MetaBean.copy(getMeta());
                newMeta.sid = getSid() + "_item";
                mAdapter = new UnitAdapter(newMeta, mIndexPath, list, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
            } else {
                mAdapter.setData(list);
            }
            // Runs on both paths, so data passed through setData is redrawn as well.
            horizontalList.getAdapter().notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void ctg(int pos) {

    }

    @Override
    public void subCtg(int pos, String txt) {

    }
}
