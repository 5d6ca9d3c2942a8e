/*
 * Binds one gift goods cell. common_prd_view binds the product fields with the medium placeholder
 * image, and this class keeps the bean and wires the gift button. A tap on that button passes
 * giftBtnLinkUrl to WebManager.callScript, after the parent's own click handling has run.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.prd.c_prd_wide_swp_gift_item_bean;

public class c_prd_wide_swp_gift_item extends common_prd_view {
	private c_prd_wide_swp_gift_item_bean bean;

	public c_prd_wide_swp_gift_item(Context context) {
		super(context);
	}

	public c_prd_wide_swp_gift_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.c_prd_wide_swp_gift_item, this);
		// The layout is inflated before super.init so that the parent finds its views in this
		// layout.
		super.init();
	}

	@Override
	protected void onBind(Object object) {
		// The parent binding runs before the null check below, so it also receives a null object.
		super.onBind(object, AppResources.DrawableIds.img_no_sq_m);

		if(object==null)
			return;

		try {
			// The gift button listener is set again on every bind, each time to this same view.
			bean = (c_prd_wide_swp_gift_item_bean)object;
			((LinearLayout) findViewById(AppResources.ViewIds.bannerGiftBtn)).setOnClickListener(this);
		}catch (Exception e){

		}
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == AppResources.ViewIds.bannerGiftBtn){
			WebManager.sharedManager().callScript(bean.giftBtnLinkUrl);
		}
	}
}
