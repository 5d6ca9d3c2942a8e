/*
 * A product tile for the horizontal list that inflates its own layout before the shared product
 * setup and binds through the base class with the large square placeholder.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;

public class f_prd_lclub_item extends common_prd_view {

    public f_prd_lclub_item(Context context) {
        super(context);
    }

    public f_prd_lclub_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init(){
        inflate(getContext(), AppResources.LayoutIds.f_prd_lclub_item,this);
        super.init();
    }
    protected void onBind(Object obj) {
        super.onBind(obj, AppResources.DrawableIds.img_no_sq_l);
    }



}
