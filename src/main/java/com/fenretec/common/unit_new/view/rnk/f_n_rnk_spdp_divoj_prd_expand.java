/*
 * Shows one group's goods as a horizontal list inside the accordion. onBind receives the goods
 * list held by an expand row and hides the parent when that list is null, empty or fails to cast.
 * The inner adapter is created on the first non-empty bind, and later binds replace its data
 * instead of building a new one.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_spdp_divoj_prd_bean;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_n_rnk_spdp_divoj_prd_expand extends ItemBaseView {

    private ViewGroup parent;
    private GPNLinearRecyclerView horizontalList;
    private UnitAdapter mAdapter;
    private ArrayList<f_n_rnk_spdp_divoj_prd_bean.goodsList> goodsList;

    public f_n_rnk_spdp_divoj_prd_expand(Context context) {
        super(context);
    }

    public f_n_rnk_spdp_divoj_prd_expand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_rnk_spdp_divoj_prd_expand, this);
        parent = (ViewGroup)findViewById(AppResources.ViewIds.parent);
        horizontalList = (GPNLinearRecyclerView)findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(Object dataList) {
        if(dataList == null) {
            parent.setVisibility(View.GONE);
            return;
        }

        try {
            goodsList = (ArrayList<f_n_rnk_spdp_divoj_prd_bean.goodsList>) dataList;

            if(goodsList.size() == 0){
                parent.setVisibility(View.GONE);
                return;
            }

            parent.setVisibility(View.VISIBLE);

            if(mAdapter == null){
                // The "_item" suffix is applied to the sid on the result of MetaBean.copy, not on
                // getMeta() directly.
                MetaBean mMeta = MetaBean.copy(getMeta());
                mMeta.sid = getSid() + "_item";
                mAdapter = new UnitAdapter(mMeta, mIndexPath, goodsList, mFragmentListener, null);
                horizontalList.setAdapter(mAdapter);
            }else{
                mAdapter.setData(goodsList);
            }
            // Scrolls back to the first item so a reused view does not open partway along the
            // previous group's list.
            horizontalList.scrollToPosition(0);
            horizontalList.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure while binding hides the row, so no goods from an earlier bind stay
            // visible.
            parent.setVisibility(View.GONE);
        }
    }
}
