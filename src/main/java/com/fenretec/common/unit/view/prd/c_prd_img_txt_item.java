/*
 * A single tile in the image-and-text list. It shows the goods image, the benefit price and
 * sold-out marks. The whole view is the click target: a click logs the item's tracking string and
 * opens goodsUrl through EventUtil.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.c_prd_img_txt_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

public class c_prd_img_txt_item extends ItemBaseView implements View.OnClickListener {

	private ImageView ivGoodsImgUrl;
	private ImageView ivSoldoutBig;
	private ImageView ivSoldoutSmall;
	private TextView tvBenfitPrc;
	private View soldOutDim;
	private c_prd_img_txt_bean.list bean;
	public c_prd_img_txt_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public c_prd_img_txt_item(Context context) {
		super(context);
	}
	
	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.c_prd_img_txt_item, this);
		ivGoodsImgUrl = findViewById(AppResources.ViewIds.goodsImgUrl);
		tvBenfitPrc = findViewById(AppResources.ViewIds.benefitPrc);
		ivSoldoutBig = findViewById(AppResources.ViewIds.soldout_big);
		ivSoldoutSmall = findViewById(AppResources.ViewIds.soldout_small);
		soldOutDim = findViewById(AppResources.ViewIds.soldOutDim);
		// The listener is set on the item itself, so a tap anywhere on the tile triggers onClick.
		setOnClickListener(this);
	}
	
	@Override
	protected void onBind(Object data) {
		try {
			bean = (c_prd_img_txt_bean.list) data;
			// The image loader receives img_no_sq_m as the placeholder drawable for the goods
			// image.
			ImageLoader2.Load(getContext(), bean.goodsImgUrl, ivGoodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
			ivGoodsImgUrl.setContentDescription(bean.goodsNm);
			tvBenfitPrc.setText(TextUtils.isEmpty(bean.benefitPrc) ? "" : bean.benefitPrc);
            if (!TextUtils.isEmpty(bean.isSoldout) && bean.isSoldout.equalsIgnoreCase("Y")) {
                // Every fifth position (item 0, 5, 10, …) gets the big sold-out mark and the
                // others get the small one. For example, item 7 gives 7 % 5 = 2, so it shows the
                // small mark.
                if (mIndexPath.item % 5 == 0) {
                	ivSoldoutBig.setVisibility(VISIBLE);
                	ivSoldoutSmall.setVisibility(GONE);
                } else {
                	ivSoldoutBig.setVisibility(GONE);
                	ivSoldoutSmall.setVisibility(VISIBLE);
                }
	            soldOutDim.setVisibility(VISIBLE);
            } else {
            	// All three sold-out views are hidden explicitly, so a recycled tile does not keep
            	// a previous item's sold-out state.
            	ivSoldoutBig.setVisibility(GONE);
            	ivSoldoutSmall.setVisibility(GONE);
                soldOutDim.setVisibility(GONE);
            }
		} catch(Exception e) {
			Logger.e(TAG, e.getMessage());
        }
	}

	@Override
	public void onClick(View view) {
		// This uses the bean from the last onBind, logging its gaStr before opening goodsUrl with
		// the bean passed along.
		WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
		EventUtil.openUrl(getContext(), bean.goodsUrl, bean);
	}

}
