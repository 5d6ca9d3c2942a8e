/*
 * Binds a category title bean to a single title text view. As a side effect it saves the bean's
 * gnbDispNm under "dispNm" in the "PREF_L_CATEGORY" shared preferences, except when dispNo is
 * "5157103" or gnbDispNm is empty.
 */
package com.fenretec.common.subnative.category.lcategory.view;

import resources.AppResources;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_title_info_bean;

public class l_category_title_info extends ItemBaseView {
	private TextView mTitle;
	private l_category_title_info_bean bean;
	
	l_category_title_info(Context context) {
		super(context);
	}
	
	l_category_title_info(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.l_category_title_info, this);
		mTitle = findViewById(AppResources.ViewIds.title_txt);
	}
	
	@Override
	protected void onBind(Object data) {
		if (data == null) return ;
		// Any other data type throws ClassCastException here.
		bean = (l_category_title_info_bean) data;
		// An empty name leaves whatever text the title already shows.
		if (!TextUtils.isEmpty(bean.dispNm))
			mTitle.setText(bean.dispNm);
		if (!"5157103".equals(bean.dispNo) && !TextUtils.isEmpty(bean.gnbDispNm)) {
			SharedPreferences prefe = CommonApplication.getGlobalApplicationContext().getSharedPreferences("PREF_L_CATEGORY", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefe.edit();
			editor.putString("dispNm", bean.gnbDispNm);
			// commit writes synchronously on the calling thread, unlike apply.
			editor.commit();
		}
	}
}
