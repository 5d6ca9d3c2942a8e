/*
 * Summary-style two-product unit built on the common product view, with its own layout, a one-dip
 * margin between items and the medium square placeholder image.
 */
package com.fenretec.common.unit.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.view.prd.common_prd_view;

/*
 * [브랜드] - 119 요약형 상품 2개
 */
public class c_bnpr_prd_sumr_2 extends common_prd_view {

    public c_bnpr_prd_sumr_2(Context context) {
        super(context);
    }

    public c_bnpr_prd_sumr_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_bnpr_prd_sumr_2, this);

        // The margin is set in pixels before super.init() runs, so it is already in place during
        // the parent initialisation.
        mInterMargin = ScreenUtil.getDipToPixel(1.0f);
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        super.onBind(obj, AppResources.DrawableIds.img_no_sq_m);
    }
}
