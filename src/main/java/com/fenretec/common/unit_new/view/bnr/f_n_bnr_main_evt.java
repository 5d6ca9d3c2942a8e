/*
 * Binds an event banner bean to a banner row. An empty bean hides the whole row; otherwise it
 * fills the title and event date, and shows the section header and bottom spacer according to the
 * row's position in its section. It then passes the bean and a placeholder drawable to the base
 * banner binding. `init` must run before `onBind`, because `onBind` uses the child views that
 * `init` looks up.
 */
package com.fenretec.common.unit_new.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.bnr.f_n_bnr_main_evt_bean;
import com.fenretec.common.unit_new.view.common.common_new_banner_view;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_bnr_main_evt  extends common_new_banner_view {
	private MyTextView txtBannerTitle;
	private MyTextView bannerTitle;
	private MyTextView evtDtime;
	private View viewBottomSpace;

	public f_n_bnr_main_evt(Context context){
		super(context);
	}

	public f_n_bnr_main_evt(Context context, AttributeSet attrs){
		super(context, attrs);
	}


	protected void init(){
		// The layout is inflated into this view first, so the `findViewById` calls below can find
		// its children; the base `init` runs only after they are set.
		View.inflate(getContext(), AppResources.LayoutIds.f_n_bnr_main_evt, this);
		txtBannerTitle = (MyTextView)findViewById(AppResources.ViewIds.txtBannerTitle);
		bannerTitle = (MyTextView)findViewById(AppResources.ViewIds.bannerTitle);
		evtDtime = (MyTextView)findViewById(AppResources.ViewIds.evtDtime);
		viewBottomSpace = findViewById(AppResources.ViewIds.viewBottomSpace);
		super.init();
	}

	protected void onBind(Object data) {
		int visibility;
		try {
			// A null or wrongly typed `data` throws here and is logged in the catch below, leaving
			// the row as it was.
			f_n_bnr_main_evt_bean bean = (f_n_bnr_main_evt_bean)data;
			if(bean.isEmpty){
				setVisibility(GONE);
				return;
			}
			setVisibility(View.VISIBLE);

			setTextValue(bannerTitle, bean.title);
			if(!TextUtils.isEmpty(bean.evtDtime)){
				evtDtime.setVisibility(View.VISIBLE);
				evtDtime.setText(bean.evtDtime);
			}else{
				// `INVISIBLE` rather than `GONE`, so the date slot keeps its space and the layout
				// does not shift when a bean has no date.
				evtDtime.setVisibility(View.INVISIBLE);
			}


			// The bottom spacer shows only under the last item of a section, and the header title
			// only above the first; a single-item section shows both.
			visibility = mIsLastSectionItem ? View.VISIBLE : View.GONE;
			setViewVisibility(viewBottomSpace, visibility);
			visibility = mIsFirstSectionItem ? View.VISIBLE : View.GONE;
			setViewVisibility(txtBannerTitle, visibility);

			super.onBind(bean, AppResources.DrawableIds.img_no_sq_m);



		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}

}
