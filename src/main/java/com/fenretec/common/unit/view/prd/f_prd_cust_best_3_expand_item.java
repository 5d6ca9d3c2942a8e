/*
 * Product card for the drop-down's horizontal list that reuses common_new_prd_view with its own
 * layout.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit_new.view.common.common_new_prd_view;

public class f_prd_cust_best_3_expand_item extends common_new_prd_view{

	public f_prd_cust_best_3_expand_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public f_prd_cust_best_3_expand_item(Context context) {
		super(context);
	}

	protected void init() {
		// Inflated before super.init(), so the parent's setup runs only after this layout is in
		// place.
		inflate(getContext(), AppResources.LayoutIds.f_prd_cust_best_3_expand_item, this);
		super.init();
	}
	
	@Override
	protected void onBind(Object data) {
		// Delegates to the parent's two-argument onBind with a drawable resource.
		super.onBind(data, AppResources.DrawableIds.img_no_sq_m);
	}
}
