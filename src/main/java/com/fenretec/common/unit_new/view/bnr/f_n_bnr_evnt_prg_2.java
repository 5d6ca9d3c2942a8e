/*
 * Renders one event row, with category label, title, subtitle and event date, below the
 * f_n_bnr_evnt_prg_1 tab bar. A bean flagged isEmpty hides the whole row. Otherwise the text
 * fields are filled and the base banner view binds the rest with the img_no_sq_m placeholder.
 * Through CategoryValueProvider the row reports its ctgNo, the same field that f_n_bnr_evnt_prg_1
 * maps to tab indexes.
 */
package com.fenretec.common.unit_new.view.bnr;

import app.AppResources.DrawableIds;
import app.AppResources.LayoutIds;
import app.AppResources.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit_new.bean.bnr.f_n_bnr_evnt_prg_2_bean;
import com.fenretec.common.unit_new.view.common.common_new_banner_view;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_bnr_evnt_prg_2 extends common_new_banner_view implements CategoryValueProvider {
	private f_n_bnr_evnt_prg_2_bean bean;
	private MyTextView ctgTxt;
	private MyTextView title;
	private MyTextView subTitle;
	private MyTextView evtDtime;

	public f_n_bnr_evnt_prg_2(Context context) {
		super(context);
	}

	public f_n_bnr_evnt_prg_2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		inflate(getContext(), LayoutIds.f_n_bnr_evnt_prg_2, this);

		ctgTxt = (MyTextView) findViewById(ViewIds.ctgTxt);
		title = (MyTextView) findViewById(ViewIds.title);
		subTitle = (MyTextView) findViewById(ViewIds.subTitle);
		evtDtime = (MyTextView) findViewById(ViewIds.evtDtime);

		// Registers this row as its own category provider, before super.init() runs.
		mCategorizable = this;

		super.init();
	}

	@Override
	protected void onBind(Object data) {
		if (data == null) return;

		try {
			bean = (f_n_bnr_evnt_prg_2_bean)data;

			// An empty row is hidden and returns before the base bind, so it keeps none of its
			// fields.
			if(bean.isEmpty){
				setVisibility(View.GONE);
				return;
			}
			// Visibility is restored on every non-empty bind, because a reused view may have been
			// hidden by an empty bean.
			setVisibility(View.VISIBLE);

			if(TextUtils.isEmpty(bean.ctgTxt)){
				setViewVisibility(ctgTxt, View.GONE);
			}
			else{
				setViewVisibility(ctgTxt, View.VISIBLE);
				setTextValue(ctgTxt, bean.ctgTxt);
			}

			if(TextUtils.isEmpty(bean.title)){
				setViewVisibility(title, View.GONE);
			}
			else{
				setViewVisibility(title, View.VISIBLE);
				setTextValue(title, bean.title);
			}

			// Subtitle and date are set without any visibility toggle, whatever their content.
			setTextValue(subTitle,bean.subTitle);
			setTextValue(evtDtime,bean.evtDtime);

			// The base bind runs last, after the text fields are filled.
			super.onBind(bean, DrawableIds.img_no_sq_m);
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}

	@Override
	public String getCategoryValue() {
		// Returns null when the row has no ctgNo, so the row reports no category.
		if (bean != null && !TextUtils.isEmpty(bean.ctgNo)) {
			return bean.ctgNo;
		}
		return null;
	}

}
