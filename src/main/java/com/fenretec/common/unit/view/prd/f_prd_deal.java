/*
 * Deal product card built on c_prd_wide that adds a quantity label and hides the deadline for
 * sold-out items. The parent binds first. Then qtyTxt goes either to its own label or into the
 * inherited order-count view, depending on invQtyYn.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.unit.bean.prd.c_prd_wide_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_prd_deal extends c_prd_wide {

	private MyTextView qtyTxt;
	private c_prd_wide_bean prdBean;

	public f_prd_deal(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public f_prd_deal(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.f_prd_deal, this);
		super.init();
		qtyTxt = findViewById(AppResources.ViewIds.qtyTxt);
	}

	@Override
	protected void onBind(Object data) {
		// Called before the null check, so the parent receives null data too.
		super.onBind(data);
		if (data == null) {
			return;
		}

		try {
			prdBean = (c_prd_wide_bean) data;
			// With an empty qtyTxt, both views keep whatever visibility the parent's bind gave
			// them.
			if(!TextUtils.isEmpty(prdBean.qtyTxt)) {
				if("Y".equalsIgnoreCase(prdBean.invQtyYn)) {
					qtyTxt.setVisibility(VISIBLE);
					qtyTxt.setText(prdBean.qtyTxt);
					tvGoodsOrdCnt.setVisibility(GONE);
				}else {
					qtyTxt.setVisibility(GONE);
					tvGoodsOrdCnt.setVisibility(VISIBLE);
					tvGoodsOrdCnt.setText(prdBean.qtyTxt);
				}
			}
			// Sold-out items hide the deadline view and stop the inherited timer.
			if("Y".equalsIgnoreCase(prdBean.isSoldout)) {
				tvBdEndDt.setVisibility(GONE);
				stopBdEndTimer();
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}

}
