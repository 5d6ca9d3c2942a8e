/*
 * Item cell for the two-row banner grid: it inflates its own layout and leaves binding to the
 * banner base class, with the extra-small square placeholder image.
 */
package com.fenretec.common.unit_new.view.bnr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.view.common.common_new_banner_view;

public class c_n_bnr_2col_4row_swp_item extends common_new_banner_view implements View.OnClickListener {


    public c_n_bnr_2col_4row_swp_item(Context context) {
        super(context);
    }

    public c_n_bnr_2col_4row_swp_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_n_bnr_2col_4row_swp_item,this);
        // Called after inflation, so the layout's child views already exist when the base class
        // initialises.
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        super.onBind(obj, AppResources.DrawableIds.img_no_sq_xs);
    }

}
