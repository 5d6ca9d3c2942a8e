/*
 * Full-width band banner: inflates its own layout before the inherited init runs, and binds
 * through the inherited onBind with img_no_sq_banner as the placeholder drawable.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class c_bnr_band extends common_banner_view {
    public c_bnr_band(Context context) {
        super(context);
    }

    public c_bnr_band(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_bnr_band, this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data, AppResources.DrawableIds.img_no_sq_banner);
    }

}
