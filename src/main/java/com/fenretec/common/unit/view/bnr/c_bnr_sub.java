/*
 * Sub banner used either as a bound unit view or as a page built through static helpers. The
 * instance path binds through the shared banner logic with the large placeholder, then takes the
 * tracking string from gaStr1. The static init and onBind pair inflate the same layout and fill
 * image, title, text and ad marker from a common_banner_bean for callers that hold only a view
 * group.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class c_bnr_sub extends common_banner_view {
	public static String TAG = c_bnr_sub.class.getSimpleName();

	//bean
	private common_banner_bean bannerBean;
	
	public c_bnr_sub(Context context) {
		super(context);
	}
	
	public c_bnr_sub(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.c_bnr_sub, this);
		
		super.init();
	}
	
	protected void onBind(Object data) {
		// gaStr is assigned after the parent binds, so this value is the one in place once onBind
		// returns.
		super.onBind(data, AppResources.DrawableIds.img_no_sq_l);

		try{
			bannerBean = (common_banner_bean) data;

			gaStr = bannerBean.gaStr1;

		}catch(Exception e){
			Logger.e(TAG, e.getMessage());
		}
	}

	public static ViewGroup init(LayoutInflater inflater) {
		ViewGroup itemView = (ViewGroup) inflater.inflate(AppResources.LayoutIds.c_bnr_sub, null);
		return itemView;
	}

	public static void onBind(ViewGroup viewGroup, Object data) {
		if(data == null) return;

		try{
			common_banner_bean bean = (common_banner_bean) data;
			ImageView bannerImgUrl;
			TextView bannerTit, bannerTxt;
			ImageView adYn;

			bannerImgUrl = viewGroup.findViewById(AppResources.ViewIds.bannerImgUrl);
			bannerTit = (MyTextView) viewGroup.findViewById(AppResources.ViewIds.bannerTit);
			bannerTxt = (MyTextView) viewGroup.findViewById(AppResources.ViewIds.bannerTxt);
			adYn = viewGroup.findViewById(AppResources.ViewIds.adYn);

			// Each view is null-checked, so layouts lacking some of these ids still bind the rest.
			if(bannerImgUrl != null) {
				ImageLoader2.Load(viewGroup.getContext(), bean.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no_sq_l);
				bannerImgUrl.setContentDescription(!TextUtils.isEmpty(bean.bannerTit) ? bean.bannerTit : "");
			}

			if(bannerTit != null)
				bannerTit.setText(!TextUtils.isEmpty(bean.bannerTit) ? bean.bannerTit : "");

			if(bannerTxt != null)
				bannerTxt.setText(!TextUtils.isEmpty(bean.bannerTxt) ? bean.bannerTxt : "");

			// Only the exact string Y shows the marker; null or any other value hides it.
			if(adYn != null)
				adYn.setVisibility("Y".equals(bean.adYn) ? View.VISIBLE : View.GONE);

		}catch(Exception e){}
	}
}
