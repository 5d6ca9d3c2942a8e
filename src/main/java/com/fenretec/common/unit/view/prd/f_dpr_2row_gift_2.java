/*
 * Sets up a paged two-column grid of gift goods. onBind sets the bean's button text, two columns
 * and four shown items, and passes on the bean's list when it has one. Only then does it hand the
 * bean to common_page_unit_view's onBind, so these settings are in place before the parent binds.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit.bean.prd.f_dpr_2row_gift_2_bean;
import com.fenretec.common.unit_new.view.common.common_page_unit_view;

public class f_dpr_2row_gift_2 extends common_page_unit_view {
	f_dpr_2row_gift_2_bean bean;
	public f_dpr_2row_gift_2(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.f_dpr_2row_gift_2, this);
		super.init();
	}


	@Override
	protected void onBind(Object obj) {
		if(obj==null)
			return;
		try{
			bean = (f_dpr_2row_gift_2_bean) obj;
			// This replaces whatever buttonText the bean carried, on every bind.
			bean.buttonText = "새로보기";
			setColCnt("2");
			setShowItemCount(4);

			// When the list is null, no item list is set on this bind.
			if(bean.list!=null)
				setItemList(bean.list);

			super.onBind(bean);
		}catch(Exception e){

		}
	}

	public f_dpr_2row_gift_2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
