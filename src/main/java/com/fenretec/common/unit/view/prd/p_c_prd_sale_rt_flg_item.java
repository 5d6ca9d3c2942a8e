/*
 * Extends the two-row product cell with a benefit-text block. The base binding runs first, then
 * benefitTxt is shown in tvGoodsBenefit with every "%" removed, or its container is hidden when
 * the text is empty.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.unit.bean.prd.c_prd_2row_bean;

public class p_c_prd_sale_rt_flg_item extends c_prd_2row {

	public p_c_prd_sale_rt_flg_item(Context context) {
		super(context);
	}

	public p_c_prd_sale_rt_flg_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		// The layout is inflated before super.init(), and benefitTxtParent is looked up afterwards
		// from the inflated views.
		View.inflate(getContext(), AppResources.LayoutIds.p_c_prd_sale_rt_flg_item, this);
		super.init();

		benefitTxtParent = (LinearLayout)findViewById(AppResources.ViewIds.benefitTxtParent);
	}

	@Override
	protected void onBind(Object obj){
		// Base binding runs before the null check, so a null obj reaches super.onBind.
		super.onBind(obj);

		if (obj == null) return;

		prdBean = (c_prd_2row_bean)obj;

		if( !TextUtils.isEmpty(prdBean.benefitTxt) ){
			benefitTxtParent.setVisibility(View.VISIBLE);
			// Every "%" is stripped, so "30%" is shown as "30".
			tvGoodsBenefit.setText(prdBean.benefitTxt.replaceAll("%",""));
		}else{
			benefitTxtParent.setVisibility(View.GONE);
		}
	}

	private c_prd_2row_bean prdBean;
	private LinearLayout benefitTxtParent;	
}
