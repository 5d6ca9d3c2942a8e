/*
 * One-row banner: init inflates its layout into this view before the inherited init runs, so those
 * children already exist during that call, and onBind passes the data on with a square placeholder
 * drawable.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

public class c_bnr_1row extends common_banner_view {
    public c_bnr_1row(Context context) {
        super(context);
    }

    public c_bnr_1row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_1row, this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data, AppResources.DrawableIds.img_no_sq_m);
    }
}
