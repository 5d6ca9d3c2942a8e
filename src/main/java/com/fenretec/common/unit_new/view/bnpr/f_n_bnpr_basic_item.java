/*
 * Binds one product entry to the shared product view. Entries marked empty are hidden. Any other
 * entry hands its goods info to the parent's binding with a square placeholder image.
 */
package com.fenretec.common.unit_new.view.bnpr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_basic_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_n_bnpr_basic_item extends common_new_prd_view {

private f_n_bnpr_basic_bean.dataList_bean bean;
	
	public f_n_bnpr_basic_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public f_n_bnpr_basic_item(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		// The layout is inflated before super.init(), so the parent's initialisation runs with
		// these views already attached.
		inflate(getContext(), AppResources.LayoutIds.f_n_bnpr_basic_item, this);		
		super.init();
		
	}

	@Override
	protected void onBind(Object obj) {

		try {
			bean = (f_n_bnpr_basic_bean.dataList_bean)obj;
			
			if(bean.isEmpty){
				// INVISIBLE rather than GONE keeps the cell's space, so neighbouring cells do not
				// shift.
				this.setVisibility(INVISIBLE);
				return;
			}else{
				this.setVisibility(VISIBLE);
				setHideState(false);
				setPrcHideState(false);
				super.onBind(bean.goodsInfo, AppResources.DrawableIds.img_no_sq_m);				
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
		
	}

}
