/*
 * Renders one cell of the two-column product grid. It sets its outer and inner margins before the
 * base class initialises, then either hides itself, for the empty padding item the parent adds to
 * odd-sized lists, or binds the product info through the base view.
 */
package com.fenretec.common.unit_new.view.dvpr;

import app.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_brnd_prd_2_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_n_dvpr_brnd_prd_2_item extends common_new_prd_view {
    private f_n_dvpr_brnd_prd_2_bean.f_n_dvpr_brnd_prd_2_item_bean bean;

    public f_n_dvpr_brnd_prd_2_item(Context context) {
        super(context);
    }

    public f_n_dvpr_brnd_prd_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_dvpr_brnd_prd_2_item, this);
        // Sets 16dp left and right and 0 top and bottom, with 6dp between items. These are
        // assigned ahead of super.init() so they are already in place when it runs.
        mRect.set(ScreenUtil.getDipToPixel(16.0F), 0, ScreenUtil.getDipToPixel(16.0F), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6.0F);
        super.init();
    }

    @Override
    protected void onBind(Object objData) {
        try {
            bean = (f_n_dvpr_brnd_prd_2_bean.f_n_dvpr_brnd_prd_2_item_bean) objData;

            setHideState(true);

            // isEmpty is true only for the padding entry, which the parent builds with Gson. That
            // cell is removed from layout with GONE, while real items are made visible again,
            // since views can be rebound.
            if(bean.isEmpty){
                setVisibility(View.GONE);

            }else{
                setVisibility(View.VISIBLE);
                super.onBind(bean.goodsInfo, AppResources.DrawableIds.img_no_sq_m);
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

}
