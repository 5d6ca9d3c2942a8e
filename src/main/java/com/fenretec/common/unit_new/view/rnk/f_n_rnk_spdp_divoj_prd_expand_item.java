/*
 * Displays one goods entry of the horizontal list by handing its goodsInfo to the shared product
 * view base. When the base hides the normal price fields, they are switched from gone to invisible
 * so they still take up space.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_spdp_divoj_prd_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.view.MyTextView;

public class f_n_rnk_spdp_divoj_prd_expand_item extends common_new_prd_view {

    private MyTextView normalPrc, normalPrcUnit;

    public f_n_rnk_spdp_divoj_prd_expand_item(Context context) {
        super(context);
    }

    public f_n_rnk_spdp_divoj_prd_expand_item(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_rnk_spdp_divoj_prd_expand_item, this);

        normalPrc = (MyTextView)findViewById(AppResources.ViewIds.normalPrc);
        normalPrcUnit = (MyTextView)findViewById(AppResources.ViewIds.normalPrcUnit);
        // Inflation and the price view lookups both happen before super.init runs.
        super.init();
    }

    @Override
    protected void onBind(Object dataList) {
        setHideState(false);
        super.onBind(((f_n_rnk_spdp_divoj_prd_bean.goodsList) dataList).goodsInfo, AppResources.DrawableIds.img_no_sq_m);

        // Switching GONE to INVISIBLE keeps the space for the price views reserved in the layout
        // whether or not a normal price is shown.
        if(normalPrc.getVisibility() == View.GONE) normalPrc.setVisibility(View.INVISIBLE);
        if(normalPrcUnit.getVisibility() == View.GONE) normalPrcUnit.setVisibility(View.INVISIBLE);
    }
}
