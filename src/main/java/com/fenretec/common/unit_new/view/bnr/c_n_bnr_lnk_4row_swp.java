/*
 * Binds a four-row horizontally scrolling banner list through a UnitAdapter that is built on the
 * first bind and reused on later ones. Unlike the sibling banner units, it extends ItemBaseView
 * directly and does no base-class binding after the list is set.
 */
package com.fenretec.common.unit_new.view.bnr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_lnk_4row_swp_bean;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

/**
 * 4줄 스크롤배너
 */
public class c_n_bnr_lnk_4row_swp extends ItemBaseView {
    private UnitAdapter mAdapter;

    private GPNLinearRecyclerView horizontalList;

    private ArrayList items;
    private c_n_bnr_lnk_4row_swp_bean bean;


    public c_n_bnr_lnk_4row_swp(Context context) {
        super(context);
    }

    public c_n_bnr_lnk_4row_swp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_n_bnr_lnk_4row_swp,this);
        horizontalList = findViewById(AppResources.ViewIds.horizontalList);
    }


    @Override
    protected void onBind(Object obj) {
        try {
            bean = (c_n_bnr_lnk_4row_swp_bean) obj;
            items = bean.list;

            if(null == mAdapter) {
                MetaBean itemMeta = MetaBean.copy(getMeta());
                String parentSid = getSid();
                String childSid = parentSid + "_item";

                // Items receive the meta returned by MetaBean.copy, with sid set to this unit's
                // sid plus "_item".
                itemMeta.sid = childSid;
                mAdapter = new UnitAdapter(itemMeta, mIndexPath, items, mFragmentListener, null);
                horizontalList.setAdapter(mAdapter);
            } else {
                // Reuses the adapter and only swaps its list.
                mAdapter.setData(items);
            }

            // Refreshes every row; any exception during the bind, including a null or wrong-type
            // bean, is swallowed.
            horizontalList.getAdapter().notifyDataSetChanged();

        } catch(Exception e) {
        }

    }
}
