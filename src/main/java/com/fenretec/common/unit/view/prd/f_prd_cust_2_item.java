/*
 * Product cell for the horizontal row: it inflates its own layout before the parent's init and
 * lets common_new_prd_view bind the data, passing a square placeholder drawable.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.view.common.common_new_prd_view;

public class f_prd_cust_2_item extends common_new_prd_view {

    public f_prd_cust_2_item(Context context){ super(context);}
    public f_prd_cust_2_item(Context context, AttributeSet attrs){ super(context, attrs);}

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_cust_2_item, this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data, AppResources.DrawableIds.img_no_sq_m);
    }
}
