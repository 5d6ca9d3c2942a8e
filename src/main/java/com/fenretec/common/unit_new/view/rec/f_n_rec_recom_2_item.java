/*
 * Binds one product row in the recommendation section. Rows that are empty placeholders collapse.
 * Real rows clear both hide states and are drawn by the common product view with a medium
 * placeholder image. Clicks are handled by the base class.
 */
package com.fenretec.common.unit_new.view.rec;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.rec.f_n_rec_recom_2_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.AppLog;

public class f_n_rec_recom_2_item extends common_new_prd_view {
    private f_n_rec_recom_2_bean.f_n_rec_recom_2_goods_bean bean;

    public f_n_rec_recom_2_item(Context context) {
        super(context);
    }

    public f_n_rec_recom_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {

        inflate(getContext(), AppResources.LayoutIds.f_n_rec_recom_2_item, this);

        super.init();
    }

    @Override
    protected void onBind(Object object) {

        try {
            bean = (f_n_rec_recom_2_bean.f_n_rec_recom_2_goods_bean) object;

            // GONE removes filler rows, so a category with fewer than five goods shows no blank
            // gaps.
            if (bean.isEmpty) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);

                // Both hide states are reset on every real bind, so flags set on an earlier bind
                // do not carry into this row.
                setHideState(false);
                setPrcHideState(false);

                super.onBind(bean, AppResources.DrawableIds.img_no_sq_m);
            }

        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {

        // Click handling is left entirely to the base product view.
        super.onClick(v);
    }
}
