/*
 * Shows a single product cell through the shared product view base, with 16 dp left and right
 * insets and a 6 dp inter-margin, and hides the whole cell when the bound bean is flagged empty.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_rt_best_4_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;

public class f_n_rnk_rt_best_4 extends common_new_prd_view {

    private f_n_rnk_rt_best_4_bean bean;


    public f_n_rnk_rt_best_4(Context context) {
        super(context);
    }

    public f_n_rnk_rt_best_4(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void init() {
        // The layout is inflated before super.init, so the base class setup runs with this
        // layout's views already attached.
        inflate(getContext(), AppResources.LayoutIds.f_n_rnk_rt_best_4, this);
        super.init();

        mRect.set(ScreenUtil.getDipToPixel(16), 0, ScreenUtil.getDipToPixel(16), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6);
        setHideState(false);
    }

    @Override
    protected void onBind(Object dataList) {
        setHideState(false);
        super.onBind(dataList, AppResources.DrawableIds.img_no_sq_m);
        bean = (f_n_rnk_rt_best_4_bean) dataList;

        // Both branches set visibility, so a recycled view hidden for an empty bean shows again
        // when it is bound to a non-empty one.
        if(bean.isEmpty) setVisibility(View.GONE);
        else setVisibility(View.VISIBLE);
    }
}
