/*
 * Summary-style banner unit that inflates its own layout and leaves all binding to the common
 * banner view, with the large square placeholder image.
 */
package com.fenretec.common.unit.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit.view.bnr.common_banner_view;

/*
 * [브랜드] - 119 요약형 상품 2
 */
public class c_bnpr_prd_sumr_1 extends common_banner_view {

    public c_bnpr_prd_sumr_1(Context context) {
        super(context);
    }

    public c_bnpr_prd_sumr_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Inflated before super.init(), so the parent initialisation runs with these children in
        // place.
        View.inflate(getContext(), AppResources.LayoutIds.c_bnpr_prd_sumr_1, this);
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        super.onBind(obj, AppResources.DrawableIds.img_no_sq_l);
    }
}
