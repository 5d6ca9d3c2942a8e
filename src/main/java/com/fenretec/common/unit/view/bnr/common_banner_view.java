/*
 * Binds a single banner bean to an image, a title, a text and an ad badge, then handles taps on
 * the item container. init inflates nothing and looks the views up in whatever layout this view
 * already holds, so every view is null-checked before use. A tap with a non-empty link logs gaStr
 * and then navigates, either through the fragment listener or, when there is none, by posting
 * events on EventBus.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

public class common_banner_view extends ItemBaseView implements View.OnClickListener {
	private ViewGroup itemContainer;
	private ImageView bannerImgUrl;
	protected MyTextView bannerTit;
	protected MyTextView bannerTxt;
	private ImageView adYn;

	private common_banner_bean bean;
	/**
	 * Copied from the bean on each bind and sent to tracking when the banner is tapped.
	 */
	public String gaStr;

	public common_banner_view(Context context) {
		super(context);
	}

	public common_banner_view(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		// No layout is inflated here, so any lookup may return null; the binding code checks each
		// view.
		this.bannerImgUrl = (ImageView) findViewById(AppResources.ViewIds.bannerImgUrl);
		this.bannerTit = (MyTextView) findViewById(AppResources.ViewIds.bannerTit);
		this.bannerTxt = (MyTextView) findViewById(AppResources.ViewIds.bannerTxt);
		this.itemContainer = (ViewGroup) findViewById(AppResources.ViewIds.itemContainer);
		if(this.itemContainer != null) {
			this.itemContainer.setOnClickListener(this);
		}
		this.adYn = (ImageView)findViewById(AppResources.ViewIds.adYn);
	}

	public void onBind(ViewGroup group, Object data, int resId) {
	}

	@Override
	protected void onBind(Object data) {
		// The single-argument bind always passes resId 0 to Load.
		onBind(data, 0);
	}

	public void onBind(Object data, int resId) {
		// Null data hides the whole container instead of leaving old content on show.
		if(data == null) {
			if(this.itemContainer != null) {
				this.itemContainer.setVisibility(View.GONE);
			}
			return;
		}

		try {
			this.bean = (common_banner_bean)data;
			if(bannerImgUrl != null) {
				// The container is only made visible when an image URL is present; an empty URL
				// leaves its visibility as it was.
				if(!TextUtils.isEmpty(bean.bannerImgUrl)) {
					if(this.itemContainer != null) {
						this.itemContainer.setVisibility(View.VISIBLE);
					}
				}
				Load(getContext(), bean.bannerImgUrl, bannerImgUrl, resId);
				bannerImgUrl.setContentDescription(TextUtils.isEmpty(bean.bannerTit) ? "" : bean.bannerTit);
			}
			if(bannerTit != null) {
				bannerTit.setText(TextUtils.isEmpty(bean.bannerTit) ? "" : bean.bannerTit);
			}
			if(bannerTxt != null) {
				bannerTxt.setText(TextUtils.isEmpty(bean.bannerTxt) ? "" : bean.bannerTxt);
			}

			if(adYn != null){
				// The badge shows only for the exact string "Y"; null or any other value hides it.
				adYn.setVisibility("Y".equals(bean.adYn) ? View.VISIBLE : View.GONE);
			}

			gaStr = bean.gaStr;
		} catch (Exception ex) {
		}
	}

	@Override
	public void onClick(View view) {
		// Taps act only on the item container and only when the bound bean has a non-empty
		// linkUrl.
		if(view.getId() == AppResources.ViewIds.itemContainer) {
			if(this.bean != null) {
				if(!TextUtils.isEmpty(this.bean.linkUrl)) {
					WebManager.sharedManager().addUnitGaWebLogTracking(this.gaStr);

					if(mFragmentListener != null){
						mFragmentListener.moveTabPositionFrom("", this.bean.linkUrl, false);
					}else{
						// Without a fragment listener, a move-tab event with an empty menu id and
						// the link is posted, followed by a banner-list-finish event.
						DataEvent evt = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
						evt.moveTabMenuId = "";
						evt.moveTabLinkUrl = this.bean.linkUrl;
						evt.moveTabIsHome = false;
						EventBus.getDefault().post(evt);
						EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
					}
				}
			}
		}
	}
}
