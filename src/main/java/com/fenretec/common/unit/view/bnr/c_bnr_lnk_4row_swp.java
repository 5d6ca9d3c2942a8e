/*
 * Swiping row of link banners. init inflates the layout and finds the horizontal recycler but does
 * not call super.init(). Each bind takes the bean's list and feeds it to a nested UnitAdapter. The
 * adapter is built on the first bind and only receives new data on later binds, and the recycler
 * is told to refresh each time.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.c_bnr_lnk_4row_swp_bean;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class c_bnr_lnk_4row_swp extends ItemBaseView {

    private c_bnr_lnk_4row_swp_bean bean;
    private UnitAdapter mAdapter;
    private GPNLinearRecyclerView horizontalList;
    private ArrayList items;

    public c_bnr_lnk_4row_swp(Context context) {
        super(context);
    }

    public c_bnr_lnk_4row_swp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_lnk_4row_swp, this);

        horizontalList = (GPNLinearRecyclerView) this.findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(Object data) {
        try {
            bean = (c_bnr_lnk_4row_swp_bean) data;
            items = bean.list;

            // The adapter keeps the meta, index path and listener from the first bind; later binds
            // change only its item list.
            if (mAdapter == null) {
                MetaBean metaBean = MetaBean.copy(getMeta());
                // The nested meta's sid gets an "_item" suffix, so a unit sid of "abc" becomes
                // "abc_item" for the inner items.
                metaBean.sid = getSid()+"_item";
                mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, null);
                horizontalList.setAdapter(mAdapter);
            } else {
                mAdapter.setData(items);
        }
        // Any failure in this block, such as null data, ends the bind silently and leaves the
        // previous list on screen.
        horizontalList.getAdapter().notifyDataSetChanged();

        }catch (Exception e){
        }
    }
}
