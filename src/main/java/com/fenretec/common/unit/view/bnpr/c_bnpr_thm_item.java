/*
 * Product cell for the horizontal banner list: it inflates its own layout and then leaves all view
 * setup and binding to common_prd_view.
 */
package com.fenretec.common.unit.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit.view.prd.common_prd_view;

public class c_bnpr_thm_item extends common_prd_view implements View.OnClickListener {

    public c_bnpr_thm_item(Context context) {
        super(context);
    }

    public c_bnpr_thm_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_bnpr_thm_item, this);

        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        // Binds through the parent's two-argument onBind, passing img_no_sq_m as the image used
        // when no product image is available.
        super.onBind(obj, AppResources.DrawableIds.img_no_sq_m);
    }
}
