/*
 * Renders one goods entry of a wide product unit. onBind casts the bound object to a goods_list
 * entry, loads its image, name and benefit price, and shows the sold-out markers. A tap anywhere
 * on the view logs the entry's gaStr through WebManager and opens the goodsUrl of the entry's
 * parentBean, which c_prd_wide assigns before the list is bound. init must run before onBind,
 * because it inflates the layout and looks up every child view, and onClick reads the prdBean
 * stored by the last onBind.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.c_prd_wide_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class c_prd_list_item extends ItemBaseView implements View.OnClickListener {
	private ImageView ivGoods;
	private ImageView ivSoldout;
	private View soldOutDim;
	private MyTextView tvGoodsNm;
	private MyTextView tvGoodsBenefitPrc;
	private MyTextView tvGoodsBenefitPrcUnit;
	private c_prd_wide_bean parentBean;
	private c_prd_wide_bean.goods_list prdBean;

	public c_prd_list_item(Context context) {
		super(context);
	}

	public c_prd_list_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		// The layout is inflated into this view itself, so the findViewById lookups below search
		// only the item's own layout.
		View.inflate(getContext(), AppResources.LayoutIds.c_prd_list_item, this);
		ivGoods = (ImageView) findViewById(AppResources.ViewIds.goodsImgUrl);
		ivSoldout = (ImageView) findViewById(AppResources.ViewIds.soldout);
		soldOutDim = (View) findViewById(AppResources.ViewIds.soldOutDim);
		tvGoodsNm = (MyTextView) findViewById(AppResources.ViewIds.goodsNm);
		tvGoodsBenefitPrc = (MyTextView) findViewById(AppResources.ViewIds.benefitPrc);
		tvGoodsBenefitPrcUnit = (MyTextView) findViewById(AppResources.ViewIds.benefitPrcUnit);
		// The listener is set on the whole item rather than on one child, so a tap anywhere on it
		// reaches onClick.
		this.setOnClickListener(this);
	}

	@Override
	protected void onBind(Object obj) {
		try {
			prdBean = (c_prd_wide_bean.goods_list) obj;
			//상품 이미지
			ImageLoader2.Load(getContext(), prdBean.goodsImgUrl, ivGoods, AppResources.DrawableIds.img_no_sq_m);
			ivGoods.setContentDescription(!TextUtils.isEmpty(prdBean.goodsNm) ? prdBean.goodsNm : "");
			//상품명
			tvGoodsNm.setText(!TextUtils.isEmpty(prdBean.goodsNm) ? prdBean.goodsNm : "");
			//혜택가격
			if (!TextUtils.isEmpty(prdBean.benefitPrc)) {
				// A non-empty price also shows the unit label beside it. A null or empty price
				// clears the text and collapses the label with GONE, so no unit is left standing
				// alone.
				tvGoodsBenefitPrc.setText(prdBean.benefitPrc);
				tvGoodsBenefitPrcUnit.setVisibility(View.VISIBLE);
			} else {
				tvGoodsBenefitPrc.setText("");
				tvGoodsBenefitPrcUnit.setVisibility(View.GONE);
			}
			//품절
			if (ivSoldout != null && soldOutDim != null) {
				// Both markers follow the same rule: only an isSoldout of Y, in either case, shows
				// them, and null, empty or any other value hides them. The null check above lets a
				// layout without these views skip the whole block.
				ivSoldout.setVisibility(!TextUtils.isEmpty(prdBean.isSoldout) && prdBean.isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
				soldOutDim.setVisibility(!TextUtils.isEmpty(prdBean.isSoldout) && prdBean.isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
			}
		} catch (Exception ex) {
			// Any failure, such as a ClassCastException from a bound object of another type, is
			// logged, and the views keep whatever they showed before.
			Logger.e(TAG, ex.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		// The link comes from the parent bean rather than the entry, so it relies on c_prd_wide
		// having set parentBean on this entry.
		WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStr);
		EventUtil.openUrl(getContext(), prdBean.parentBean.goodsUrl, prdBean.parentBean);
	}
}
