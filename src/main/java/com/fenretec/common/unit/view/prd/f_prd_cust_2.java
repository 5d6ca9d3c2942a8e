/*
 * Shows a horizontally scrolling row of products from the bound bean's list. The first bind builds
 * a UnitAdapter and attaches it to the recycler view. That adapter gets a MetaBean from
 * MetaBean.copy whose sid has "_item" appended. Later binds pass the new list to the same adapter.
 * The category callbacks and the click handler do nothing.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import callback.TaskExecutor;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_prd_cust_2_bean;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

// 대상품익스플로러 > 상품 가로 영역
public class f_prd_cust_2 extends ItemBaseView implements CategoryListener, TaskExecutor {
    private GPNLinearRecyclerView horizontalList;
    private f_prd_cust_2_bean bean;
    private ArrayList items;
    private UnitAdapter mAdapter = null;

    public f_prd_cust_2(Context context) {
        super(context);
    }

    public f_prd_cust_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_cust_2, this);
        horizontalList = findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) {
            return;
        }

        try {
            bean = (f_prd_cust_2_bean) data;
            items = bean.list;

            if (mAdapter == null) {
                MetaBean metaBean = MetaBean.copy(getMeta());
                // e.g. a unit sid of "f_prd_cust_2" gives the item adapter the sid
                // "f_prd_cust_2_item".
                metaBean.sid = getSid() + "_item";
                // This view is passed as the adapter's final listener argument.
                mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, this);
                horizontalList.setAdapter(mAdapter);
            }else {
                mAdapter.setData(items);
            }

            // Runs on both paths, so a new list is redrawn even when the adapter is reused.
            horizontalList.getAdapter().notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    /**
     * No-op, like ctg and onClick below; the row does not react to category callbacks or clicks.
     */
    @Override
    public void subCtg(int type, String data) {

    }

    @Override
    public void ctg(int position) {

    }

    @Override
    public void onClick(View v) {

    }
}
