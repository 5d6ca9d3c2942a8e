/*
 * Shows one product card (image, name, price and unit) that accepts either of two bean classes
 * with the same simple name, one from the today package and one from the category package. init
 * inflates the card and widens it on wider screens. onBind fills the fields from whichever bean
 * type arrives and stores it in its own field. onClick sends a GA click event and opens the
 * product URL for each stored bean that has a URL.
 */
package com.fenretec.common.subnative.category.lcategory.view;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.today.l_category_issue_goods_prod_list_bean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

public class l_category_issue_goods_prod_list extends ItemBaseView implements View.OnClickListener {

	/**
	 * Set only when the today-package bean is bound; onClick reads it.
	 */
	private l_category_issue_goods_prod_list_bean bean;
	/**
	 * Set only when the category-package bean is bound; onClick reads it.
	 */
	private com.fenretec.common.subnative.category.lcategory.bean.l_category_issue_goods_prod_list_bean cateBean;
	private LinearLayout item_container;
	private ImageView iv_image;
	private TextView title, price, prcUnit;
	
	l_category_issue_goods_prod_list(Context context) {
		super(context);
	}
	
	l_category_issue_goods_prod_list(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void init() {
		inflate(getContext(), AppResources.LayoutIds.l_category_issue_goods_prod_list, this);
		mRect.set(ScreenUtil.getDipToPixel(18.0F), 0,ScreenUtil.getDipToPixel(18.0F), 0);
		item_container = (LinearLayout) findViewById(AppResources.ViewIds.item_container);

		try {
			// The screen width is turned from pixels into dp so the thresholds below are in dp.
			int screenWidth = (int) ScreenUtil.getDipFromPixel(ScreenUtil.getScreenWidth(), getContext());
			Logger.i(TAG, "width " + (screenWidth/3) );
			// Only a third of the width above 124 dp widens the card. At 411 dp a third is 137,
			// giving 104 + 13 = 117 dp. At 360 dp a third is 120, so the inflated width stays.
			if (((screenWidth/3) > 124)) {
				int rerult = 104 + (screenWidth/3 - 124 );
				item_container.getLayoutParams().width = ScreenUtil.getDipToPixel(rerult);
			}
		} catch (Exception e) {
			Logger.i(TAG, ""+ e.toString());
		}
		iv_image = (ImageView) findViewById(AppResources.ViewIds.iv_image);
		title = (TextView) findViewById(AppResources.ViewIds.title);
		price = (TextView) findViewById(AppResources.ViewIds.price);
		prcUnit = (TextView) findViewById(AppResources.ViewIds.prcUnit);
		item_container.setOnClickListener(this);
	}
	
	@Override
	public void onBind(Object data) {
		
		// Null data detaches the tap handler and leaves the previous contents shown.
		if (data == null) {
			item_container.setOnClickListener(null);
			return;
		}
		
		
		if (data instanceof l_category_issue_goods_prod_list_bean) {
			bean = (l_category_issue_goods_prod_list_bean) data;

			// INVISIBLE rather than GONE keeps the empty slot's space in the row.
			if(bean.isEmpty){
				item_container.setVisibility(View.INVISIBLE);
			} else {
				item_container.setVisibility(View.VISIBLE);
			}

			title.setText(ViewUtil.changeNonBreakingString(bean.goodsNm));
			
			// benefitPrc is shown as given. goodsType then chooses between product font sizing
			// with a unit, or non-product sizing with no unit.
			if(!ViewUtil.isEmpty(bean.benefitPrc))
			{
				price.setText(bean.benefitPrc);
				price.setVisibility(View.VISIBLE);

				if(ViewUtil.isProcuct(bean.goodsType)){
					ViewUtil.ProcuctSetFontSize(price, bean.benefitPrc,17);
					ViewUtil.setUnit(prcUnit, bean.prcSwungDash);
				}else{
					prcUnit.setVisibility(View.GONE);
					ViewUtil.nonProcuctSetFontSize(price, bean.benefitPrc, 17);
				}

			}
			else{
				price.setVisibility(View.GONE);
			}
			
			
			//상품바
			item_container.setVisibility(View.VISIBLE);
			// Loads goodsImgUrl as a rounded image, with img_no_ro_m as the fallback drawable.
			ImageLoader2.LoadRound(this.getContext(), bean.goodsImgUrl, iv_image, AppResources.DrawableIds.img_no_ro_m);
			

		} else if (data instanceof com.fenretec.common.subnative.category.lcategory.bean.l_category_issue_goods_prod_list_bean) {
			// This branch differs from the one above: it formats goodsPrc with setAmountNotation,
			// uses setUnitNoSpace and reads the image from imgUrl.
			cateBean = (com.fenretec.common.subnative.category.lcategory.bean.l_category_issue_goods_prod_list_bean) data;

			if(cateBean.isEmpty){
				item_container.setVisibility(View.INVISIBLE);
			} else {
				item_container.setVisibility(View.VISIBLE);
			}

			title.setText(ViewUtil.changeNonBreakingString(cateBean.goodsNm));
			
			if(!ViewUtil.isEmpty(cateBean.goodsPrc))
			{
				price.setText(ViewUtil.setAmountNotation(cateBean.goodsPrc));
				price.setVisibility(View.VISIBLE);
				if(ViewUtil.isProcuct(cateBean.goodsType)){
					prcUnit.setVisibility(View.VISIBLE);
					ViewUtil.ProcuctSetFontSize(price, cateBean.goodsPrc,17);
					ViewUtil.setUnitNoSpace(prcUnit, cateBean.prcSwungDash);
				}else{

					prcUnit.setVisibility(View.GONE);
					ViewUtil.nonProcuctSetFontSize(price, cateBean.goodsPrc,17);
				}

			}
			else{
				// With no price, both the price and its unit are hidden.
				price.setVisibility(View.GONE);
				prcUnit.setVisibility(View.GONE);
			}

			ImageLoader2.LoadRound(this.getContext(), cateBean.imgUrl, iv_image, AppResources.DrawableIds.img_no_ro_m);


		}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		
		// Each stored bean is handled on its own. A GA click event is queued, then the URL is
		// opened, but only when that bean's goodsUrl is non-null.
		if (id == AppResources.ViewIds.item_container) {//상품
			
			if(bean != null && bean.goodsUrl != null){
				//GA 전송
				WebManager.sharedManager().addGARequest(
						"click",
						bean.ga_prList,
						bean.ga_prName,
						bean.ga_prId,
						bean.ga_prPr,
						bean.ga_prPs,
						bean.goodsUrl);
				
				// The bean is passed along with its URL to the URL opener.
				EventUtil.openUrl(getContext(), bean.goodsUrl, bean);
			}
			
			if(cateBean != null && cateBean.goodsUrl != null){
				//GA 전송
				WebManager.sharedManager().addGARequest(
						"click",
						cateBean.ga_prList,
						cateBean.ga_prName,
						cateBean.ga_prId,
						cateBean.ga_prPr,
						cateBean.ga_prPs,
						cateBean.goodsUrl);
				
				EventUtil.openUrl(getContext(), cateBean.goodsUrl, cateBean);
			}
		}
	}
}
