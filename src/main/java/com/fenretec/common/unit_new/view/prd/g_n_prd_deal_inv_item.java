/*
 * Binds one deal item row with the same layout as g_n_prd_deal_inv_2 but no meta-driven count: an
 * empty bean hides the view, otherwise goods and player info go to the shared deal view with the
 * img_no_sq_l drawable. Exceptions, including a bean of the wrong type, are only logged.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_inv_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_deal_view;
import com.fenretec.common.util.Logger;

public class g_n_prd_deal_inv_item extends common_new_prd_deal_view {

	public g_n_prd_deal_inv_item(Context context) {
		super(context);
	}

	public g_n_prd_deal_inv_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_inv_item, this);

		super.init();
	}

	@Override
	protected void onBind(Object data) {
		try {
			g_n_prd_deal_inv_item_bean bean = (g_n_prd_deal_inv_item_bean) data;

			// Hide state is cleared on every bind before visibility is decided.
			setHideState(false);
			if (bean.isEmpty) {
				setVisibility(GONE);
			} else {
				setVisibility(VISIBLE);
				super.onBind(bean.goodsInfo, null, bean.playerInfo, AppResources.DrawableIds.img_no_sq_l);
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}
}
