/*
 * Shows the store section as a horizontal list whose rows come from a UnitAdapter over the bean's
 * dataList. The adapter is created on the first non-empty bind and reused afterwards. Later binds
 * only swap its data and refresh the list.
 */
package com.fenretec.common.drawer.view;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.drawer.bean.drawer_pro_store_bean;
import com.fenretec.common.drawer.bean.drawer_pro_store_item_bean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class drawer_pro_store extends ItemBaseView {

    private GPNLinearRecyclerView horizontalList;
    private UnitAdapter mAdapter;

    public drawer_pro_store(Context context) {
        super(context);
    }

    public drawer_pro_store(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.drawer_pro_store, this);

        horizontalList = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);

    }

    @Override
    protected void onBind(Object data) {

        if (data == null) {
            return;
        }
        try {
            drawer_pro_store_bean bean = (drawer_pro_store_bean) data;
            ArrayList<drawer_pro_store_item_bean> dataList = bean.dataList;

            // A null or empty list hides the whole section. A later non-empty bind sets it back to
            // VISIBLE.
            if (dataList == null || dataList.size() == 0) {
                setViewVisibility(this, View.GONE);
                return;
            } else {
                setViewVisibility(this, View.VISIBLE);
            }

            if (mAdapter == null) {
                // The item rows get meta whose sid is this unit's sid plus "_item". For example,
                // sid "store" becomes "store_item".
                MetaBean metaBean = MetaBean.copy(getMeta());
                metaBean.sid = getSid() + "_item";
                mAdapter = new UnitAdapter(metaBean, mIndexPath, dataList, mFragmentListener, null);
                horizontalList.setAdapter(mAdapter);
            } else {
                // On later binds the existing adapter is kept and only its data is replaced.
                mAdapter.setData(dataList);
            }

            // The refresh runs on both paths, both after creating the adapter and after swapping
            // its data.
            horizontalList.getAdapter().notifyDataSetChanged();

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
