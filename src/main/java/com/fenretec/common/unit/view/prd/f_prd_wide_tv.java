/*
 * Shows a wide TV product card: it inflates its own layout and leaves view lookup and all binding
 * to the base product view, passing it the data and a drawable id.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class f_prd_wide_tv extends common_prd_view {

    public f_prd_wide_tv(Context context) {
        super(context);
    }

    public f_prd_wide_tv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_wide_tv, this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data, AppResources.DrawableIds.img_no_sq_l);
    }

}
