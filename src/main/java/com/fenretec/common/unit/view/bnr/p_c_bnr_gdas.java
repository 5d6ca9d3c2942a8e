/*
 * Shows the bound bean's list in a horizontal recycler. The first bind builds a UnitAdapter over
 * that list, and later binds reuse the adapter by handing it the new list. The CategoryListener
 * and click callbacks have empty bodies.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_gdas_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class p_c_bnr_gdas extends ItemBaseView implements CategoryListener {

    private p_c_bnr_gdas_bean bean;

    private GPNLinearRecyclerView horizontalList;

    /**
     * Raw list from the latest bean, which is the same reference given to the adapter.
     */
    private ArrayList items;
    private UnitAdapter mAdapter;

    public p_c_bnr_gdas(Context context) {
        super(context);
    }

    public p_c_bnr_gdas(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.layout.p_c_bnr_gdas, this);

        horizontalList = (GPNLinearRecyclerView) this.findViewById(AppResources.id.horizontalList);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;

        // Any exception, for example a null list failing at size(), is dropped silently, and the
        // adapter keeps showing its previous data.
        try {
            bean = (p_c_bnr_gdas_bean) data;
            items = bean.list;
            Logger.d(TAG, "onBind item size " + items.size());
            // The adapter is built once per view, and later binds only replace its data.
            if (mAdapter == null) {
                MetaBean metaBean = MetaBean.copy(getMeta());
                // The meta given to the adapter has its sid set to "p_c_bnr_gdas_item", not this
                // unit's own value.
                metaBean.sid = "p_c_bnr_gdas_item";
                mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
            } else {
                mAdapter.setData(items);
            }
        } catch (Exception e) {
            // ignored
        }
    }
    @Override
    public void onClick(View v) { }
    @Override
    public void ctg(int selectedPosition) { }
    @Override
    public void subCtg(int dispShopNo, String ctgKey) { }
}
