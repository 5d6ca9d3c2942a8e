/*
 * Shows a text banner title. onBind returns early on null, casts the object to
 * f_dpr_2row_gift_1_bean and writes txtBnrTit to the title view, or an empty string when it is
 * null or empty. onClick is empty and no listener is set here.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_dpr_2row_gift_1_bean;

public class f_dpr_2row_gift_1 extends ItemBaseView implements View.OnClickListener {
	f_dpr_2row_gift_1_bean bean;
	TextView title;
	public f_dpr_2row_gift_1(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.f_dpr_2row_gift_1, this);
		title = (TextView)findViewById(AppResources.ViewIds.title);
	}

	@Override
	protected void onBind(Object obj) {
		if(obj==null)
			return;

		try{
			// A bean of another type throws a ClassCastException, which is swallowed, leaving the
			// title unchanged.
			bean = (f_dpr_2row_gift_1_bean)obj;
			title.setText(!TextUtils.isEmpty(bean.txtBnrTit) ? bean.txtBnrTit : "");
		}catch(Exception e){

		}
	}

	public f_dpr_2row_gift_1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {

	}
}
