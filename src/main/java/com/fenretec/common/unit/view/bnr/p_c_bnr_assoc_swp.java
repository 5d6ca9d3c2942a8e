/*
 * Horizontal swipe banner list with an optional title. onBind writes bean.txtBnrTit, then hands
 * bean.list to a UnitAdapter that is created on the first bind and reused on later binds through
 * setData. The view passes itself to the adapter as a CategoryListener, but subCtg, ctg and
 * onClick have empty bodies.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_assoc_swp_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class p_c_bnr_assoc_swp extends ItemBaseView implements CategoryListener {

    private GPNLinearRecyclerView horizontalList;
    private MyTextView txtBnrTit;
    private p_c_bnr_assoc_swp_bean bean;
    private UnitAdapter mAdapter;
    private ArrayList items;

    public p_c_bnr_assoc_swp(Context context) {
        super(context);
    }

    public p_c_bnr_assoc_swp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), LayoutIds.p_c_bnr_assoc_swp, this);
        txtBnrTit = findViewById(ViewIds.txtBnrTit);
        horizontalList = findViewById(ViewIds.horizontalList);
    }


    @Override
    protected void onBind(Object data) {
        if (null == data) return;
        try {
             bean = (p_c_bnr_assoc_swp_bean) data;

            // The null check allows a layout without the title view. An empty title is written as
            // an empty string; the view is not hidden.
            if (null != txtBnrTit) {
                txtBnrTit.setText(TextUtils.isEmpty(bean.txtBnrTit) ? "" : bean.txtBnrTit);
            }

            items = bean.list;

            // If bean.list is null, this size() call throws, and the catch ends the bind before
            // the adapter is touched.
            Logger.d(TAG, "onBind item size " + items.size());

            if (null == mAdapter) {
                MetaBean metaBean = MetaBean.copy(getMeta());
                // Unlike f_bnr_lnk_pgm, the sid here is a fixed string; it is not built from
                // getSid().
                metaBean.sid = "p_c_bnr_assoc_swp_item";
                mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, this);

                horizontalList.setAdapter(mAdapter);

            } else {
                mAdapter.setData(items);
            }

        } catch (Exception e) {}

    }

    @Override
    public void onClick(View v) {}

    @Override
    public void subCtg(int position, String ctgNm) {

    }

    @Override
    public void ctg(int seq) {

    }

}
