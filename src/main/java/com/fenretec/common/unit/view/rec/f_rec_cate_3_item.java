/*
 * Product card for the two-row list: it relies on the common product view for the standard fields
 * and adds a benefit-rate label.
 */
package com.fenretec.common.unit.view.rec;

import a3.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit.bean.rec.f_rec_cate_3_bean;
import com.fenretec.common.unit.view.prd.common_prd_view;
import com.fenretec.common.util.Logger;

public class f_rec_cate_3_item extends common_prd_view {
    private f_rec_cate_3_bean.list bean;

    public f_rec_cate_3_item(Context context) {
        super(context);
    }

    public f_rec_cate_3_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_rec_common_prod , this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        // The parent bind runs outside the try block, using img_no_sq_m as the placeholder image.
        super.onBind(data, AppResources.DrawableIds.img_no_sq_m);
        try {
            bean = (f_rec_cate_3_bean.list)data;

            // The label is shown only for a non-empty rate; otherwise GONE removes its space.
            if (!TextUtils.isEmpty(bean.benefitRate)) {
                tvGoodsBenefit.setVisibility(View.VISIBLE);
                tvGoodsBenefit.setText(bean.benefitRate);
            } else {
                tvGoodsBenefit.setVisibility(View.GONE);
            }
        } catch (Exception e) { Logger.e(TAG, e.getMessage()); }
    }
}
