/*
 * Shows a title above a horizontal list whose rows are rendered by a UnitAdapter. The adapter is
 * created on the first bind with the result of MetaBean.copy, its sid set to f_rec_vod_item. Later
 * binds only give it the new list.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_vod_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_rec_vod extends ItemBaseView {
    private f_rec_vod_bean bean;

    private ArrayList items;

    private MyTextView txtBnrTit;
    private GPNLinearRecyclerView horizontalList;
    private UnitAdapter mAdapter;

    public f_rec_vod(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_rec_vod, this);

        txtBnrTit = (MyTextView) findViewById(AppResources.ViewIds.txtBnrTit);
        horizontalList = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);
    }

    @Override
    protected void onBind(final Object object) {
        if (object == null) return;
        try {
            bean = (f_rec_vod_bean) object;
            // The title view is null-checked; a missing or empty title shows as an empty string.
            if (txtBnrTit != null) txtBnrTit.setText(!TextUtils.isEmpty(bean.txtBnrTit) ? bean.txtBnrTit : "");

            items = bean.list;

            // A null list throws here, the catch ends the bind, and the adapter keeps its old
            // data.
            Logger.d(TAG, "onBind item size " + items.size());

            if(mAdapter == null){
                MetaBean metaBean = MetaBean.copy(getMeta());
                metaBean.sid="f_rec_vod_item";
                mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener,null );
                horizontalList.setAdapter(mAdapter);

            } else {
                // Later binds reuse the existing adapter and hand it the new list.
                mAdapter.setData(items);
            }
        } catch (Exception ignored){
        }
    }


    public f_rec_vod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
