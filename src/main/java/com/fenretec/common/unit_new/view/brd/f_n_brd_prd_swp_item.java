/*
 * Binds one product cell of the f_n_brd_prd_swp unit: it takes a dataList_bean, unwraps its
 * goodsInfo and leaves the drawing to common_new_prd_view together with a fallback image resource.
 */
package com.fenretec.common.unit_new.view.brd;

import resource.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.brd.f_n_brd_prd_swp_bean;
import com.fenretec.common.unit_new.bean.brd.f_n_brd_prd_swp_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_n_brd_prd_swp_item  extends common_new_prd_view
{
    private f_n_brd_prd_swp_item_bean bean;

    public f_n_brd_prd_swp_item(Context context){super(context);}
    public f_n_brd_prd_swp_item(Context context, AttributeSet attrs) { super(context, attrs);}

    @Override
    protected void init()
    {
        // Inflates this cell's own layout into the view before the parent's init runs.
        View.inflate(getContext(), R.layout.f_n_brd_prd_swp_item, this);
        super.init();
    }

    @Override
    protected void onBind(Object item)
    {
        try
        {
            // The item must be a f_n_brd_prd_swp_bean.dataList_bean; any other type, or a failure
            // while binding, is caught below and only logged.
            bean = ((f_n_brd_prd_swp_bean.dataList_bean)item).goodsInfo;
            // Passes false to both hide-state setters before binding, each time a bean is bound.
            setHideState(false);
            setPrcHideState(false);
            super.onBind(bean,R.drawable.img_no_sq_m);
        }
        catch (Exception e)
        {
            Logger.e(TAG, e.getMessage());
        }
    }
}
