/*
 * Shows one product of the special-display list by passing the item's goods info to the shared
 * product view, with a square placeholder image. A null item is ignored, and a wrong type or
 * failed binding is logged.
 */
package com.fenretec.common.unit_new.view.bnpr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_spdp_swp_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_n_bnpr_spdp_swp_item extends common_new_prd_view{

	private f_n_bnpr_spdp_swp_bean.f_n_bnpr_spdp_swp_item_bean bean;
	
	public f_n_bnpr_spdp_swp_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public f_n_bnpr_spdp_swp_item(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		// Inflating first puts the layout's views in place before the parent's initialisation
		// runs.
		inflate(getContext(), AppResources.LayoutIds.f_n_bnpr_spdp_swp_item, this);
		super.init();
	}

	@Override
    protected void onBind(Object obj) {

        if (obj == null)
            return;

        try {
        	
        	bean = (f_n_bnpr_spdp_swp_bean.f_n_bnpr_spdp_swp_item_bean)obj;
        	super.onBind(bean.goodsInfo, AppResources.DrawableIds.img_no_sq_m);
        	
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }	
}
