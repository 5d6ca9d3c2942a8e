/*
 * Single, non-rolling banner that inflates its own layout before the shared banner init and binds
 * through the shared banner logic with the large square placeholder image.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class c_bnr_spdp extends common_banner_view{

    public c_bnr_spdp(Context context) {
        super(context);
    }

    public c_bnr_spdp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_bnr_spdp, this);
        super.init();
    }

    protected void onBind(Object data) {
        super.onBind(data, AppResources.DrawableIds.img_no_sq_l);
    }
}
