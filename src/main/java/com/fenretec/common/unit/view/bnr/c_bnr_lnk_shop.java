/*
 * Horizontal list of link banners. init finds the recycler. Each non-null bind reads the bean's
 * list into a nested UnitAdapter. The adapter is created once, with a meta whose sid ends in
 * "_item" and with this view as its category listener; later binds only give it the new list. The
 * category callbacks and onClick here have empty bodies.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.c_bnr_lnk_shop_bean;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class c_bnr_lnk_shop extends ItemBaseView implements CategoryListener {

    private c_bnr_lnk_shop_bean bean;
    private UnitAdapter mAdapter;
    private GPNLinearRecyclerView horizontalList;
    private ArrayList items;

    public c_bnr_lnk_shop(Context context) {
        super(context);
    }

    public c_bnr_lnk_shop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_lnk_shop, this);

        horizontalList = (GPNLinearRecyclerView) this.findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(Object data) {
        // Null data returns before anything changes, so the adapter and list from the last bind
        // stay in place.
        if (data == null){
            return;
        }
        try {
            bean = (c_bnr_lnk_shop_bean) data;
            items = bean.list;

            if (mAdapter == null) {
                MetaBean metaBean = MetaBean.copy(getMeta());
                metaBean.sid = getSid()+"_item";
                // This view passes itself as the adapter's last argument, so category events from
                // the inner items arrive at ctg and subCtg below.
                mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
            } else {
                mAdapter.setData(items);
            }
            // After the first bind, the recycler's adapter is mAdapter, so this refresh covers
            // both the created and the reused case.
            horizontalList.getAdapter().notifyDataSetChanged();

        }catch (Exception e){
        }
    }

    /**
     * Category selections from the nested items are accepted and ignored.
     */
    @Override
    public void ctg(int position) {

    }

    @Override
    public void subCtg(int position, String ctgNo) {

    }

    /**
     * Taps on this container do nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
