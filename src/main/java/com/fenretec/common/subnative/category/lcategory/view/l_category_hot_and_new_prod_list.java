/*
 * Binds one product tile of a two-column grid from a product_info_bean: side margins chosen by
 * column, a price, a rounded image and the title. onBind first sets the container margins from
 * mIndexPath.item, then copies bean fields into members and fills the views. onClick uses the
 * stored URL and bean to open the product. init inflates the layout, sets mRect to 11dp on the
 * left and right, and makes item_container the click target. Exceptions during binding are caught
 * and logged.
 */
package com.fenretec.common.subnative.category.lcategory.view;

import app.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;

public class l_category_hot_and_new_prod_list extends ItemBaseView implements View.OnClickListener {
	private LinearLayout item_container;
	private LinearLayout list_item_container;

	private ImageView iv_image;

	private TextView tvTitle;
	private TextView prcUnit;
	private TextView tvBenefitPrc;


	private String mGoodsImgUrl;
	private String mGoodsNm;
	private String mGoodsUrl;
	private String mBenefitPrc;
	private String mNormalPrc;
	private String mGoodsNo;
	private String goodsType;
	private String mBrandNm;
	private String mIsSoldout;
	private String mDpmlTxt;
	private String mPriceUnit;
	private String prcSwungDash ;
	private String title;

	private product_info_bean bean;

	@Override
	protected void init() {
		inflate(getContext(), R.layout.l_category_hot_and_new_prod_list, this);

		// mRect is inherited. Here its left and right are set to 11dp in pixels, and its top and
		// bottom to 0.
		mRect.set(ScreenUtil.getDipToPixel(11), 0, ScreenUtil.getDipToPixel(11), 0);

		item_container = (LinearLayout) findViewById(R.id.item_container);

		list_item_container= (LinearLayout) findViewById(R.id.list_item_container);

		iv_image = (ImageView) findViewById(R.id.iv_image);

		tvTitle = (TextView) findViewById(R.id.title);

		tvBenefitPrc = (TextView) findViewById(R.id.benefit_prc);

		prcUnit = (TextView) findViewById(R.id.prcUnit);

		item_container.setOnClickListener(this);
	}

	l_category_hot_and_new_prod_list(Context context) {
		super(context);
	}

	l_category_hot_and_new_prod_list(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onBind(Object object) {
		if (object == null) {
			return;
		}

		try {

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list_item_container.getLayoutParams();
			// leftGap and rightGap are both 7dp in pixels, so either column ends up with 7dp on
			// each side.
			float leftGap = ScreenUtil.getDipToPixel(7);
			float rightGap = ScreenUtil.getDipToPixel(7);
			bean = (product_info_bean) object;
			mGoodsImgUrl = bean.goodsImgUrl;
			mGoodsNm = bean.goodsNm;
			mGoodsUrl = bean.goodsUrl;
			mGoodsNo = bean.goodsNo;
			goodsType = bean.goodsType;
			mBenefitPrc = bean.benefitPrc;
			mNormalPrc = bean.normalPrc;
			mBrandNm = bean.brandNm;
			mDpmlTxt = bean.dpmlTxt;
			mIsSoldout = bean.isSoldout;
			mPriceUnit = "";
			prcSwungDash = bean.prcSwungDash;


			// Even item positions form the left column and odd ones the right, so item 4 is on the
			// left and item 5 on the right.
			if( mIndexPath.item%2 == 0){ //왼쪽
				params.leftMargin=(int)leftGap;
				params.rightMargin=(int)rightGap;
			}else{								//오른쪽
				params.leftMargin=(int)rightGap;
				params.rightMargin=(int)leftGap;
			}
			list_item_container.setLayoutParams(params);


			// The benefit price takes precedence over the normal price, and if both are empty the
			// price view is hidden.
			if(!ViewUtil.isEmpty(mBenefitPrc)){
				tvBenefitPrc.setText(mBenefitPrc);
				tvBenefitPrc.setVisibility(View.VISIBLE);

				// Goods that ViewUtil.isProcuct accepts get a unit label from prcSwungDash. Any
				// other goods type hides the unit and uses the non-product sizing, both with 17
				// passed as the size.
				if(ViewUtil.isProcuct(goodsType)){
					ViewUtil.setUnit(prcUnit,prcSwungDash);
					ViewUtil.ProcuctSetFontSize(tvBenefitPrc,mBenefitPrc,17);
				}else{
					prcUnit.setVisibility(View.GONE);
					ViewUtil.nonProcuctSetFontSize(tvBenefitPrc,mBenefitPrc,17);
				}
			}
			else{
				// The normal-price fallback sets only the text and visibility, leaving prcUnit and
				// the font size untouched.
				if(!ViewUtil.isEmpty(mNormalPrc)){
					tvBenefitPrc.setText(mNormalPrc);
					tvBenefitPrc.setVisibility(View.VISIBLE);
				}
				else{
					tvBenefitPrc.setVisibility(View.GONE);
				}
			}

			if (!TextUtils.isEmpty(mGoodsImgUrl)) {
				ImageLoader2.LoadRound(getContext(), mGoodsImgUrl, iv_image, R.drawable.img_no_sq_m);
			}

			// When the name is missing the title stays empty, so the TextView is cleared rather
			// than keeping an earlier title.
			StringBuilder title = new StringBuilder();

			if(!TextUtils.isEmpty(mGoodsNm)){
				title.append(mGoodsNm);
			}

			// Spaces become non-breaking spaces, so the title does not wrap between words.
			tvTitle.setText(title.toString().replaceAll(" ","\u00A0"));

		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Only item_container is registered with this listener in init, so only its taps reach
			// this branch.
			case R.id.item_container:
				if (!TextUtils.isEmpty(mGoodsUrl)) {
					EventUtil.openUrl(getContext(), mGoodsUrl,bean);
				}
				break;
			default:
				break;
		}
	}
}
