/*
 * Renders a product cell by inflating its own layout before the base init. It passes whatever data
 * it is given to common_prd_view together with the square placeholder drawable.
 */
package com.fenretec.common.unit_new.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit.view.prd.common_prd_view;

public class c_n_bnpr_spdp_prd_item extends common_prd_view {
    public c_n_bnpr_spdp_prd_item(Context context) {
        super(context);
    }

    public c_n_bnpr_spdp_prd_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_bnpr_spdp_prd_item,this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        // There is no null or type check here, so the data goes straight to the base binder.
        super.onBind(data, AppResources.DrawableIds.img_no_sq_m);
    }
}
