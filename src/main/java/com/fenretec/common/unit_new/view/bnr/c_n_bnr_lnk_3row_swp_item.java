/*
 * Item cell for the three-row scrolling banner list; it inflates its own layout and lets the
 * banner base class bind it with the extra-small square placeholder.
 */
package com.fenretec.common.unit_new.view.bnr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.view.common.common_new_banner_view;

public class c_n_bnr_lnk_3row_swp_item extends common_new_banner_view {


    public c_n_bnr_lnk_3row_swp_item(Context context) {
        super(context);
    }

    public c_n_bnr_lnk_3row_swp_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_n_bnr_lnk_3row_swp_item,this);
        // Base init runs only once the layout's views are in place.
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        super.onBind(obj, AppResources.DrawableIds.img_no_sq_xs);
    }

}
