/*
 * Hosts a horizontal list of broadcast product items taken from the bean's list. The first bind
 * builds the adapter from this unit's meta with "_item" appended to the sid, and later binds only
 * swap the adapter's data. This view is handed to the adapter as both category and refresh
 * listener. A refresh asks the fragment listener to reload the unit from the bean's async URL, and
 * only when useYn is "Y".
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.RefreshListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_prd_total_bdct_oa_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_prd_total_bdct_oa extends ItemBaseView implements CategoryListener, RefreshListener {
    private f_prd_total_bdct_oa_bean bean;

    private GPNLinearRecyclerView horizontalList;
    private UnitAdapter mAdapter;
    private ArrayList items;

    public f_prd_total_bdct_oa(Context context) {
        super(context);
    }

    public f_prd_total_bdct_oa(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
       View.inflate(getContext(), AppResources.LayoutIds.f_prd_total_bdct_oa, this);

       horizontalList = findViewById(AppResources.ViewIds.horizontalList);

    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;

        try {
            bean = (f_prd_total_bdct_oa_bean)data;
            items = bean.list;

            // Only the first bind builds and attaches the adapter; later binds reuse it.
            if(mAdapter == null){
                MetaBean item = MetaBean.copy(getMeta());
                item.sid = getSid() + "_item";
                mAdapter = new UnitAdapter(item, mIndexPath, items, mFragmentListener, this, this);

                horizontalList.setAdapter(mAdapter);
            }
            else{
                mAdapter.setData(items);
            }
            // Runs in both branches, so a new adapter and replaced data are both redrawn.
            horizontalList.getAdapter().notifyDataSetChanged();
        }catch(Exception e){
            Logger.e(TAG, e.getMessage());
        }

    }

    @Override
    public void subCtg(int position, String value) {

    }

    @Override
    public void ctg(int position) {

    }

    @Override
    public void refresh(String goodsNo) {
        // useYn is matched case-insensitively; empty, null or any other value ignores the refresh.
        if(!TextUtils.isEmpty(bean.useYn) && bean.useYn.equalsIgnoreCase("Y")) {
            if (mFragmentListener != null) {
                // The reload key joins this unit's sid with the goods number that triggered the
                // refresh.
                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.asyncUrl, null, null, true, 2, false, getSid() + "_" + goodsNo, bean);
            }
        }

    }

    @Override
    public void onClick(View v) {
    }
}
