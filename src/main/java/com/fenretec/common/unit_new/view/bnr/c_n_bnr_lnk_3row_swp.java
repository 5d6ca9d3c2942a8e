/*
 * Binds a horizontally scrolling banner list whose entries are drawn by a UnitAdapter in the
 * inflated RecyclerView. The bean's list is handed to the adapter as it is, with no copy or
 * reordering. The adapter is built only on the first bind.
 */
package com.fenretec.common.unit_new.view.bnr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_lnk_3row_swp_bean;
import com.fenretec.common.unit_new.view.common.common_new_banner_view;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

/**
 * 3줄 스크롤 배너 UI
 */
public class c_n_bnr_lnk_3row_swp extends common_new_banner_view {
    private UnitAdapter mAdapter;

    private GPNLinearRecyclerView horizontalList;

    private ArrayList items;
    private c_n_bnr_lnk_3row_swp_bean bean;

    public c_n_bnr_lnk_3row_swp(Context context) {
        super(context);
    }

    public c_n_bnr_lnk_3row_swp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_n_bnr_lnk_3row_swp,this);
        horizontalList = findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(Object obj) {
        try {
            bean = (c_n_bnr_lnk_3row_swp_bean) obj;
            items = bean.list;

            // First bind: items get the meta returned by MetaBean.copy with its sid set to this
            // unit's sid plus "_item", e.g. sid "A" becomes "A_item".
            if(null == mAdapter) {
                MetaBean itemMeta = MetaBean.copy(getMeta());
                String parentSid = getSid();
                String childSid = parentSid + "_item";

                itemMeta.sid = childSid;
                mAdapter = new UnitAdapter(itemMeta, mIndexPath, items, mFragmentListener, null);
                horizontalList.setAdapter(mAdapter);
            } else {
                // Later binds keep the adapter and only replace its data.
                mAdapter.setData(items);
            }

            horizontalList.getAdapter().notifyDataSetChanged();

        } catch(Exception e) {
        }

        // Runs even when the bind above failed, because that exception is swallowed.
        super.onBind(obj, AppResources.DrawableIds.img_no_sq_xs);
    }

}
