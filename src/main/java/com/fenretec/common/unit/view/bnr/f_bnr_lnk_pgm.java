/*
 * Horizontal banner list. onBind takes the list from f_bnr_lnk_pgm_bean and builds a UnitAdapter
 * on the first bind; later binds give their lists to that same adapter, and then the
 * GPNLinearRecyclerView found in init is refreshed. The view passes itself to the adapter as a
 * CategoryListener, but its ctg, subCtg and onClick bodies are empty, so those callbacks do
 * nothing here.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.f_bnr_lnk_pgm_bean;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_bnr_lnk_pgm extends ItemBaseView implements CategoryListener{

    private GPNLinearRecyclerView horizontalList;
    private f_bnr_lnk_pgm_bean bean;
    private UnitAdapter mAdapter;
    private ArrayList items;

    public f_bnr_lnk_pgm(Context context) {
        super(context);
    }

    public f_bnr_lnk_pgm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), LayoutIds.f_bnr_lnk_pgm, this);
        horizontalList = findViewById(ViewIds.horizontalList);
    }


    @Override
    protected void onBind(Object data) {
        if (null == data) return;
        try {
            this.bean = (f_bnr_lnk_pgm_bean) data;

            items = bean.list;

            // The adapter is created once per view. Its meta comes from MetaBean.copy, with sid
            // set to this unit's sid plus "_item", so if getSid returns "f_bnr_lnk_pgm" the
            // adapter gets "f_bnr_lnk_pgm_item".
            if (null == mAdapter) {
                MetaBean metaBean = MetaBean.copy(getMeta());
                metaBean.sid = getSid() + "_item";
                mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
            } else {
                mAdapter.setData(items);
            }
            // This refresh runs on both paths. Any exception in this block, such as a failed cast
            // or a null list, is dropped, and the list keeps what it showed before.
            horizontalList.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {}
    }

    @Override
    public void subCtg(int position, String ctgNm) {}

    @Override
    public void ctg(int seq) {}
    @Override
    public void onClick(View v) {}

}
