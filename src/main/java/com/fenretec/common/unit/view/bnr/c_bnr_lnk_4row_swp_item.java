/*
 * Banner cell with no state of its own. It inflates its layout, runs the base initialisation, and
 * binds every item through the two-argument base binder with the img_no_sq_xs drawable id.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

public class c_bnr_lnk_4row_swp_item extends common_banner_view {

    public c_bnr_lnk_4row_swp_item(Context context) {
        super(context);
    }

    public c_bnr_lnk_4row_swp_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_lnk_4row_swp_item, this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data, AppResources.DrawableIds.img_no_sq_xs);
    }
}
