/*
 * Binds a product image roller bean into an inherited paged unit view. init inflates this layout
 * before the parent setup runs. onBind fixes a one-column, three-item display and hands over the
 * bean's list, and only then lets the parent bind.
 */
package com.fenretec.common.unit_new.view.prd;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.prd.c_n_prd_imgs_rol_bean;
import com.fenretec.common.unit_new.view.common.common_page_unit_view;

public class c_n_prd_imgs_rol extends common_page_unit_view implements View.OnClickListener  {

	private c_n_prd_imgs_rol_bean prdBean;

	public c_n_prd_imgs_rol(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public c_n_prd_imgs_rol(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.c_n_prd_imgs_rol, this);
		super.init();
	}

	@Override
	protected  void onBind(Object object) {
		// A null bean leaves the view as it was, and any cast or bind failure below is swallowed
		// with no log.
		if (object==null) return;
		try {
			prdBean = (c_n_prd_imgs_rol_bean)object;
			setColCnt("1");
			setShowItemCount(3);
			// A null dataList keeps whatever item list an earlier bind set.
			if(prdBean.dataList!=null) {
				setItemList(prdBean.dataList);
			}
			super.onBind(object);
		}catch (Exception e){

		}

	}
}
