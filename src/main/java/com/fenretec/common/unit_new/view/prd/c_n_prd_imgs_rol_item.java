/*
 * Binds one product tile of the image roller, hiding placeholder entries and passing real ones to
 * the inherited product view with a square fallback image.
 */
package com.fenretec.common.unit_new.view.prd;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit_new.bean.prd.c_n_prd_imgs_rol_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class c_n_prd_imgs_rol_item extends common_new_prd_view {

	private c_n_prd_imgs_rol_item_bean bean;


	public c_n_prd_imgs_rol_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public c_n_prd_imgs_rol_item(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.c_n_prd_imgs_rol_item, this);
		super.init();
	}

	@Override
	protected  void onBind(Object object) {
		try {
			bean = (c_n_prd_imgs_rol_item_bean) object;
			// INVISIBLE rather than GONE keeps the empty slot's space, so neighbouring tiles stay
			// aligned; a null object fails here and is only logged.
			if (bean.isEmpty){
				setVisibility(INVISIBLE);
				return;
			}
			// Visibility is reset because a view bound again with a real bean may still be
			// invisible from an earlier empty one.
			setVisibility(VISIBLE);
			setHideState(false);
			setPrcHideState(false);
			super.onBind(bean, AppResources.DrawableIds.img_no_sq_m);
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}


}
