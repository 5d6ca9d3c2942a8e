/*
 * Product tile built on common_prd_view with the shared f_rec_common_prod layout. It adds a
 * benefit rate line that is shown only when the item has one.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit.bean.rec.f_rec_wthr_prod_bean;
import com.fenretec.common.unit.view.prd.common_prd_view;
import com.fenretec.common.util.Logger;

public class f_rec_wthr_prod_item extends common_prd_view {
    private f_rec_wthr_prod_bean.list bean;

    public f_rec_wthr_prod_item(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_rec_common_prod, this);
        super.init();
    }

    @Override
    protected void onBind(final Object object) {
        // The base bind runs first, so the tvGoodsBenefit visibility set below is the last one
        // applied.
        super.onBind(object, AppResources.DrawableIds.img_no_sq_m);
        try {

            bean = (f_rec_wthr_prod_bean.list) object;

            if(!TextUtils.isEmpty(bean.benefitRate)) {
                tvGoodsBenefit.setVisibility(View.VISIBLE);
                tvGoodsBenefit.setText(bean.benefitRate);
            } else {
                tvGoodsBenefit.setVisibility(View.GONE);
            }


        } catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }

    }

    public f_rec_wthr_prod_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
