/*
 * Shows a block of products through common_new_prd_view and, as a CategoryValueProvider, reports
 * the category number of its bound data.
 */
package com.fenretec.common.unit_new.view.dvpr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_best_recom_2_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_n_dvpr_best_recom_2 extends common_new_prd_view implements CategoryValueProvider {
    private f_n_dvpr_best_recom_2_bean bean;

    public f_n_dvpr_best_recom_2(Context context) {
        super(context);
    }

    public f_n_dvpr_best_recom_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCategoryValue() {
        // Null when nothing is bound or the category number is empty, so an empty string is never
        // returned.
        if(bean!=null && !TextUtils.isEmpty(bean.ctgNo)) return bean.ctgNo;
        return null;
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_dvpr_best_recom_2, this);
        // 16dp inset left and right with none top or bottom, and 6dp between items; these and
        // mCategorizable are set before super.init() runs.
        mRect.set(ScreenUtil.getDipToPixel(16.0f), 0, ScreenUtil.getDipToPixel(16.0f), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6.0f);
        mCategorizable = this;
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        try {
            bean = ((f_n_dvpr_best_recom_2_bean) data);

            // Hide state off and price hide state on are applied before the empty check, so they
            // hold even when the view is gone.
            setHideState(false);
            setPrcHideState(true);

            // An empty bean hides the whole view and skips the parent bind; a failed cast or null
            // data ends in the catch and is logged.
            if (bean.isEmpty) {
                setVisibility(GONE);
                return;
            } else {
                setVisibility(VISIBLE);
            }
            super.onBind(bean, AppResources.DrawableIds.img_no_sq_m);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

}
