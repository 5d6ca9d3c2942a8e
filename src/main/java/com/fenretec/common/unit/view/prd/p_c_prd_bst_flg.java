/*
 * Shows a titled horizontal list whose entries come from the bean's list and are rendered through
 * a UnitAdapter that is created once and reused across binds.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.p_c_prd_bst_flg_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class p_c_prd_bst_flg extends ItemBaseView {
    private MyTextView txtBnrTit;
    private p_c_prd_bst_flg_bean bean;
    private GPNLinearRecyclerView horizontalList;

    private UnitAdapter mAdapter;

    public p_c_prd_bst_flg(Context context) {
        super(context);
    }

    public p_c_prd_bst_flg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), LayoutIds.p_c_prd_bst_flg, this);
        txtBnrTit = findViewById(ViewIds.txtBnrTit);
        horizontalList = (GPNLinearRecyclerView) findViewById(ViewIds.horizontalList);
    }
    /**
     * The same list reference that the adapter receives in onBind.
     */
    private ArrayList items;
    @Override
    protected void onBind(Object object) {
        if(object == null) return;
        try {
            bean = (p_c_prd_bst_flg_bean)object;
            items = bean.list;

            // A missing title sets an empty string, which clears any text left from a previous
            // bind.
            txtBnrTit.setText(!TextUtils.isEmpty(bean.txtBnrTit) ? bean.txtBnrTit : "");
            // The first bind builds the adapter with a copied meta whose sid is the unit sid plus
            // "_item". Later binds only swap its data, and both paths then refresh the list.
            if(mAdapter == null){
                MetaBean metaBean = MetaBean.copy(getMeta());
                metaBean.sid = getSid()+"_item";
                mAdapter = new UnitAdapter(metaBean,mIndexPath, items,mFragmentListener, null);
                horizontalList.setAdapter(mAdapter);
            }else{
                mAdapter.setData(items);
            }

            horizontalList.getAdapter().notifyDataSetChanged();
        }catch (Exception e){
        }
    }

}
