/*
 * Shows one deal item whose show count comes from the unit's meta loopCnt. onBind copies a numeric
 * loopCnt into the bean, hides the view for an empty bean, and otherwise passes goods and player
 * info to the shared deal view along with the img_no_sq_l drawable. getShowCount reports the same
 * loopCnt, defaulting to 3.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.list.ShowCountProvider;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_inv_2_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_deal_view;
import com.fenretec.common.util.Logger;

public class g_n_prd_deal_inv_2 extends common_new_prd_deal_view implements ShowCountProvider {

	public g_n_prd_deal_inv_2(Context context) {
		super(context);
	}

	public g_n_prd_deal_inv_2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_inv_item, this);
		// Registered as the cut-out show listener before the base init runs.
		mOnCutOutShowListener = this;

		super.init();
	}

	@Override
	protected void onBind(Object data) {
		try {
			g_n_prd_deal_inv_2_bean bean = (g_n_prd_deal_inv_2_bean) data;

			// Only digit-only values are copied: "5" gives 5, while "" or "5a" leave bean.loopCnt
			// unchanged.
			if (getMeta() != null && !TextUtils.isEmpty(getMeta().loopCnt)) {
				if (TextUtils.isDigitsOnly(getMeta().loopCnt)) {
					bean.loopCnt = Integer.parseInt(getMeta().loopCnt);
				}
			}

			// Hide state is reset on every bind before visibility is chosen.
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

	@Override
	public int getShowCount() {
		// Stays 3 when meta or loopCnt is missing or not all digits.
		int showCount = 3;
		if (getMeta() != null && !TextUtils.isEmpty(getMeta().loopCnt)) {
			if (TextUtils.isDigitsOnly(getMeta().loopCnt)) {
				showCount = Integer.parseInt(getMeta().loopCnt);
			}
		}
		return showCount;
	}
}
