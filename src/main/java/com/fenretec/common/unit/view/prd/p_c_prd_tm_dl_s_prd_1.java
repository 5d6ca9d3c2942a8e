/*
 * Shows a banner title. init inflates the layout and caches the title view, and onBind casts the
 * bound object to its bean and writes its txtBnrTit value into that view via setTextValue.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.p_c_prd_tm_dl_s_prd_1_bean;
import com.fenretec.common.view.MyTextView;

public class p_c_prd_tm_dl_s_prd_1 extends ItemBaseView {

	public p_c_prd_tm_dl_s_prd_1(Context context) {
		super(context);
	}

	public p_c_prd_tm_dl_s_prd_1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.p_c_prd_tm_dl_s_prd_1, this);

        txtBnrTit = (MyTextView) findViewById(AppResources.ViewIds.txtBnrTit);
	}
	
	@Override
	protected void onBind(Object obj) 
	{
		if (obj == null) return;
	
		// A bean of the wrong type throws inside the try and is ignored, so the title keeps its
		// previous text.
		try {
			p_c_prd_tm_dl_s_prd_1_bean mData = (p_c_prd_tm_dl_s_prd_1_bean) obj;
			setTextValue(txtBnrTit, mData.txtBnrTit);
			
		} catch (Exception ex) 
		{
		}
	}

    private MyTextView txtBnrTit;
}
