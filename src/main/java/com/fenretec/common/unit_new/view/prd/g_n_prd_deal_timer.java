/*
 * Binds a deal-timer list unit: it fills the optional title row and hands the data list to the
 * common_reset_unit_view base with setColCnt("1") and setShowItemCount(3). These settings and the
 * list are applied before super.onBind, so the base has them when it binds. The title link opens
 * its URL directly rather than switching tabs.
 */
package com.fenretec.common.unit_new.view.prd;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_timer_bean;
import com.fenretec.common.unit_new.view.common.common_reset_unit_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class g_n_prd_deal_timer extends common_reset_unit_view {

	private View titleContainer;
	private g_n_prd_deal_timer_bean bean;
	private MyTextView mainTitleText, subTitleText, mainTitleLinkText;

	public g_n_prd_deal_timer(Context context) {
		super(context);
	}

	public g_n_prd_deal_timer(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_timer, this);
		mOnVideoStopListener = this;
		mOnVideoListener = this;

		titleContainer = findViewById(AppResources.ViewIds.titleContainer);
		mainTitleText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleText);
		subTitleText = (MyTextView) findViewById(AppResources.ViewIds.subTitleText);
		mainTitleLinkText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleLinkText);
		mainTitleLinkText.setOnClickListener(this);
		
		super.init();
	}

	/**
	 * Null data leaves the unit unchanged. With a titleMap the row is shown and each text falls
	 * back to empty. The link is visible only when it has both text and URL. Without a titleMap
	 * the row is hidden.
	 */
	@Override
	protected void onBind(Object data) {
		if (data == null)
			return;
		try {
			
			bean = (g_n_prd_deal_timer_bean) data;

			if (bean.titleMap != null) {
				titleContainer.setVisibility(View.VISIBLE);
				mainTitleText.setText(!TextUtils.isEmpty(bean.titleMap.mainTitleText) ? bean.titleMap.mainTitleText: "");
				subTitleText.setText(!TextUtils.isEmpty(bean.titleMap.subTitleText) ? bean.titleMap.subTitleText: "");
				mainTitleLinkText.setText(!TextUtils.isEmpty(bean.titleMap.mainTitleLinkText) ? bean.titleMap.mainTitleLinkText: "");
				
				if (!TextUtils.isEmpty(bean.titleMap.mainTitleLinkText) && !TextUtils.isEmpty(bean.titleMap.mainTitleLinkUrl)) {
					mainTitleLinkText.setVisibility(View.VISIBLE);
				} else {
					mainTitleLinkText.setVisibility(View.GONE);
				}

			} else {
				titleContainer.setVisibility(View.GONE);
			}
			
			this.setColCnt("1");
			this.setShowItemCount(3);
			// A null dataList skips setItemList, but the base bind below still runs.
			if(bean != null && bean.dataList != null) {
				this.setItemList(bean.dataList);
			}
			super.onBind(data);
			
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}

	/**
	 * The title link opens its URL and logs the GA string only when the URL is non-empty; other
	 * clicks go to the superclass.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == AppResources.ViewIds.mainTitleLinkText) {
		    if (bean != null && bean.titleMap != null && !TextUtils.isEmpty(bean.titleMap.mainTitleLinkUrl)){
		    	EventUtil.openUrl(getContext(), bean.titleMap.mainTitleLinkUrl);
				WebManager.sharedManager().addUnitGaWebLogTracking(bean.titleMap.mainTitleLinkGaStr);
            }
		}else {
			super.onClick(v);
		}
	}
	
	
}
