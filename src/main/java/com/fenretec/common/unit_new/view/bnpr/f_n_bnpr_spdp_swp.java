/*
 * Shows a special-display section: a banner with image and texts on top, and a horizontal list of
 * products beneath it. init caches the views and makes the banner and the title area clickable.
 * onBind fills the banner from titleMap and feeds dataList to an adapter that is created on first
 * use. A tap on either clickable area opens the link in titleMap and logs it for analytics.
 */
package com.fenretec.common.unit_new.view.bnpr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_spdp_swp_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

public class f_n_bnpr_spdp_swp extends ItemBaseView implements View.OnClickListener{

	private f_n_bnpr_spdp_swp_bean bean;
	
	private ImageView bannerImgUrl;
	private MyTextView bannerTxt, mainTitleText, subTitleText, saleTxt;
	private ConstraintLayout bannerContainer;
	private ViewGroup titleContainer;
	private LinearLayout linkUrl;
	private GPNLinearRecyclerView itemList;
	private UnitAdapter adapter;	
	
	public f_n_bnpr_spdp_swp(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public f_n_bnpr_spdp_swp(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.f_n_bnpr_spdp_swp, this);
		
		bannerImgUrl = (ImageView)findViewById(AppResources.ViewIds.bannerImgUrl);
		bannerTxt = (MyTextView)findViewById(AppResources.ViewIds.bannerTxt);
		mainTitleText = (MyTextView)findViewById(AppResources.ViewIds.mainTitleText);
		subTitleText = (MyTextView)findViewById(AppResources.ViewIds.subTitleText);
		saleTxt = (MyTextView)findViewById(AppResources.ViewIds.saleTxt);
		titleContainer = (ViewGroup)findViewById(AppResources.ViewIds.titleContainer);
		titleContainer.setOnClickListener(this);		
		itemList = (GPNLinearRecyclerView)findViewById(AppResources.ViewIds.itemList);
		bannerContainer = (ConstraintLayout)findViewById(AppResources.ViewIds.bannerContainer);
		bannerContainer.setOnClickListener(this);		
	}

	@Override
	protected void onBind(Object obj) {

		if (obj == null){
			return;
		}
		
		try {
			
			bean = (f_n_bnpr_spdp_swp_bean)obj;
			// Without a titleMap, the banner and title views are left untouched.
			if(bean.titleMap != null){
				ImageLoader2.Load(getContext(), bean.titleMap.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no_sq_m);
				bannerTxt.setText(!TextUtils.isEmpty(bean.titleMap.bannerTxt) ? bean.titleMap.bannerTxt : "");
				// The link view is looked up by id on each bind and shown only when banner text
				// exists.
				if(TextUtils.isEmpty(bean.titleMap.bannerTxt))
					findViewById(AppResources.ViewIds.linkUrl).setVisibility(GONE);
				else
					findViewById(AppResources.ViewIds.linkUrl).setVisibility(VISIBLE);
				// Missing title texts are written as empty strings, which clears whatever a
				// recycled view showed before.
				mainTitleText.setText(!TextUtils.isEmpty(bean.titleMap.mainTitleText) ? bean.titleMap.mainTitleText: "");
				subTitleText.setText(!TextUtils.isEmpty(bean.titleMap.subTitleText) ? bean.titleMap.subTitleText : "");
				saleTxt.setText(!TextUtils.isEmpty(bean.titleMap.saleTxt) ? bean.titleMap.saleTxt : "");
			}
			
			if (bean.dataList != null && bean.dataList.size() > 0) {
				itemList.setVisibility(VISIBLE);
				// One adapter is built per view on first bind, from a copy of this unit's meta
				// with an "_item" suffix on the sid. Later binds only replace its data.
				if (this.adapter == null) {
					MetaBean copyMeta = MetaBean.copy(getMeta());
					copyMeta.sid = getSid() + "_item";
					this.adapter = new UnitAdapter(copyMeta, mIndexPath,this.bean.dataList, mFragmentListener, null);
					itemList.setAdapter(this.adapter);
				} else{
					this.adapter.setData(this.bean.dataList);
				}		
				// Called on both paths, so the list redraws after a new adapter or a data swap.
				itemList.getAdapter().notifyDataSetChanged();
			}else{
				// A null or empty product list hides the row entirely.
				itemList.setVisibility(GONE);
			}			
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		
		// Banner and title share one target, the link in titleMap.
		if(v.getId() == AppResources.ViewIds.bannerContainer || v.getId() == AppResources.ViewIds.titleContainer){
			// Nothing happens before the first bind or when the link is empty.
			if(bean != null && bean.titleMap != null && !TextUtils.isEmpty(bean.titleMap.linkUrl)){
				EventUtil.openUrl(getContext(), bean.titleMap.linkUrl );
				WebManager.sharedManager().addUnitGaWebLogTracking(bean.titleMap.gaStr);
			}	
		}
		
	}

}
