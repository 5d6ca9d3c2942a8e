/*
 * Shows one product of a paged swipe list together with a promotional image. onBind splits the
 * item into goods info and promotion info. The goods info is drawn by the parent product view, and
 * the promotion image is loaded here. The promotion info is kept so a later tap on the image can
 * log its tracking string and follow its link. Taps anywhere else go to the parent's click
 * handling.
 */
package com.fenretec.common.unit_new.view.bnpr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_prd_swp_bean;
import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_prd_swp_item_bean;
import com.fenretec.common.unit_new.bean.common.common_new_spdp_info_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

import de.greenrobot.event.EventBus;

public class f_n_bnpr_prd_swp_item extends common_new_prd_view implements View.OnClickListener{

	private f_n_bnpr_prd_swp_item_bean bean;
	private common_new_spdp_info_bean spdpInfo_bean;
	private ImageView spdpImgUrl;
	
	public f_n_bnpr_prd_swp_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public f_n_bnpr_prd_swp_item(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.f_n_bnpr_prd_swp_item, this);
		spdpImgUrl = (ImageView)findViewById(AppResources.ViewIds.spdpImgUrl);
		spdpImgUrl.setOnClickListener(this);
		super.init();		
	}

	/**
	 * Uses the fragment listener when present. Otherwise it posts a tab-move event, then a
	 * banner-list-finish event, on the default EventBus.
	 */
	void moveTabPositionFrom(final String moveTabMenuId, final String moveTabLinkUrl, final boolean moveTabIsHome) {
        if (this.mFragmentListener != null) {
			this.mFragmentListener.moveTabPositionFrom(moveTabMenuId, moveTabLinkUrl, moveTabIsHome);
		} else {
			DataEvent event = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
			event.moveTabMenuId = moveTabMenuId;
			event.moveTabLinkUrl = moveTabLinkUrl;
			event.moveTabIsHome = moveTabIsHome;
			EventBus.getDefault().post(event);
			EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
		}
    }
	
	@Override
	protected void onBind(Object obj) {
		
		try {
			bean = ((f_n_bnpr_prd_swp_bean.dataList_bean)obj).goodsInfo;
			spdpInfo_bean = ((f_n_bnpr_prd_swp_bean.dataList_bean)obj).spdpInfo;
			// A null or empty image URL falls back to the local placeholder instead of a network
			// load.
			if(!TextUtils.isEmpty(spdpInfo_bean.spdpImgUrl)){
				ImageLoader2.Load(getContext(), spdpInfo_bean.spdpImgUrl, spdpImgUrl, AppResources.DrawableIds.img_no_sq_m);
			}else{
				ImageLoader2.loadLocal(getContext(), spdpImgUrl, AppResources.DrawableIds.img_no_sq_m);
			}
			
			// Resetting both hide flags on each bind keeps a recycled view from carrying over an
			// earlier hidden state.
			setHideState(false);
			setPrcHideState(false);
			super.onBind(bean, AppResources.DrawableIds.img_no_sq_m);
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AppResources.ViewIds.spdpImgUrl) {
			// Analytics are logged before navigating, using the promotion info stored by the last
			// bind.
			WebManager.sharedManager().addUnitGaWebLogTracking(spdpInfo_bean.gaStr);
			moveTabPositionFrom( "", spdpInfo_bean.linkUrl, false );
		}else{
			super.onClick(v);
		}
	}
}
