/*
 * Binds one ranked gift cell of the two-column grid. onBind stores the bean and hides the whole
 * view for null data. When giftBtnLinkUrl is empty it makes the content area invisible, so the
 * grid slot keeps its space. When a rank is present it loads the goods image, binds the common
 * fields through the parent and colours the rank badge. A tap on the gift image runs
 * giftBtnLinkUrl through WebManager.callScript.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.prd.f_dpr_2row_gift_2_item_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

public class f_dpr_2row_gift_2_item extends common_prd_view {
	private f_dpr_2row_gift_2_item_bean bean;
	private ConstraintLayout parent;
	private ImageView goodsImgUrl;
	private ImageView bannerGiftImg;
	private TextView rank;

	public f_dpr_2row_gift_2_item(Context context) {
		super(context);
	}

	public f_dpr_2row_gift_2_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.f_dpr_2row_gift_2_item, this);
		rank = (TextView) findViewById(AppResources.ViewIds.rank);
		goodsImgUrl = (ImageView) findViewById(AppResources.ViewIds.goodsImgUrl);
		parent = (ConstraintLayout) findViewById(AppResources.ViewIds.parent);
		bannerGiftImg = (ImageView)findViewById(AppResources.ViewIds.bannerGiftImg);
		bannerGiftImg.setOnClickListener(this);

		// mRect and mInterMargin are inherited fields, set here to 16 dp left and right insets and
		// 6 dp between items, before super.init runs.
		mRect.set(ScreenUtil.getDipToPixel(16), 0, ScreenUtil.getDipToPixel(16), 0);
		mInterMargin = ScreenUtil.getDipToPixel(6);

		super.init();
		// setHideState(false) is called here and again on every bind.
		setHideState(false);
	}

	// binding is done in onBind(Object), which calls the parent's version directly
	@Override
	protected void onBind(Object data, int defaultImg) {
	}

	@Override
	protected void onBind(Object data) {
		bean = (f_dpr_2row_gift_2_item_bean) data;
		setHideState(false);
		// The bean is assigned before this check, so a null bind clears it, and the view then goes
		// GONE and takes no space.
		if(data == null) {
			setVisibility(GONE);
			return;
		}
		try {
			if(TextUtils.isEmpty(bean.giftBtnLinkUrl)){
				// INVISIBLE keeps the cell's size in the grid while hiding its content, and the
				// rest of the binding is skipped.
				parent.setVisibility(View.INVISIBLE);
				return;
			}
			else
				parent.setVisibility(View.VISIBLE);
			// The image, the common fields and the rank badge are bound only when rnk is set;
			// without rnk, only the badge is hidden.
			if(!TextUtils.isEmpty(bean.rnk)) {
				rank.setText(bean.rnk);
				if (goodsImgUrl != null) {
					goodsImgUrl.setScaleType(ImageView.ScaleType.FIT_XY);
					ImageLoader2.Load(getContext(), bean.goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
					goodsImgUrl.setContentDescription(!TextUtils.isEmpty(bean.goodsNm) ? bean.goodsNm : "");
				}
				// Goes to the parent implementation with the medium placeholder, after the goods
				// image above has been loaded.
				super.onBind(data, AppResources.DrawableIds.img_no_sq_m);
				// Rank 1 gets the purple badge colour, and any other rank, such as 2 or 10, gets
				// the black one. Calling equals on the literal also covers a null rnk.
				if ("1".equals(bean.rnk)) {
					rank.setBackgroundColor(getResources().getColor(AppResources.Color2.renewal_txt_purple));
				} else {
					rank.setBackgroundColor(getResources().getColor(AppResources.Color2.common_txt_black));
				}
				rank.setVisibility(View.VISIBLE);
			}
			else
				rank.setVisibility(View.GONE);
		}catch(Exception e){
			// Any failure is logged and the whole cell is hidden.
			Logger.e(TAG, e.getMessage());
			this.setVisibility(GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The parent click handling runs first for every view, and only the gift image also calls
		// the script.
		if(v.getId() == AppResources.ViewIds.bannerGiftImg)
			WebManager.sharedManager().callScript(bean.giftBtnLinkUrl);
	}
}
