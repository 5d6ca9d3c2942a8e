/*
 * Binds one ranked best-seller row from a product_info_bean: a price with its unit, a rounded
 * thumbnail, a title prefixed with a colored source label, and the rank number. onBind copies the
 * bean's fields into members, and onClick later reads them to open the goods URL along with the
 * bean. init inflates the layout, looks up the views and makes the row container the click target.
 * Any exception thrown during binding is caught and logged, which can leave the views partly set.
 */
package com.fenretec.common.subnative.category.lcategory.view;

import app.R;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;

public class l_category_best_sale_rank_prod_list extends ItemBaseView implements View.OnClickListener {

	private LinearLayout item_container;
	private ImageView iv_image;
	private TextView tvGoodsPrc;
	private TextView tvTitle;
	private TextView tvIndex;
	private View under_line;


	private String mGoodsImgUrl;
	private String mGoodsNm;
	private String mGoodsNo;
	private String mGoodsUrl;
	private String mGoodsPrc;
	private String mIndex;
	private String mGoodsSrcgMdm;
	private String prcSwungDash ;
	private TextView prcUnit;

	private product_info_bean bean;

	@Override
	protected void onBind(Object object) {
		if (object == null) {
			return;
		}

		try {
			bean = (product_info_bean) object;
			mGoodsImgUrl = bean.goodsImgUrl;
			mGoodsNm = bean.goodsNm;
			mGoodsUrl = bean.goodsUrl;
			mGoodsNo = bean.goodsNo;
			mGoodsPrc = bean.goodsPrc;
			mIndex = bean.idx;
			mGoodsSrcgMdm = bean.goodsSrcgMdm;
			prcSwungDash = bean.prcSwungDash;

			// An empty price leaves the price views in their earlier state. Otherwise the unit
			// label is set from prcSwungDash, and the price text is sized with 16 passed as the
			// size.
			if(!ViewUtil.isEmpty(mGoodsPrc)){
				tvGoodsPrc.setText(mGoodsPrc);
				tvGoodsPrc.setVisibility(View.VISIBLE);

				ViewUtil.setUnit(prcUnit,prcSwungDash);
				ViewUtil.ProcuctSetFontSize(tvGoodsPrc,mGoodsPrc,16);

			}

			if (!TextUtils.isEmpty(mGoodsImgUrl)) {
				ImageLoader2.LoadRound(getContext(), mGoodsImgUrl,iv_image, R.drawable.img_no_ro_s); }

			if(!TextUtils.isEmpty(mGoodsNm)){

				StringBuilder title = new StringBuilder();
				// Default color for the source label. Two source names get their own colors, and
				// any other source keeps this one.
				String hexColor = "#111111";
				String sendTxt = "";


				if (!TextUtils.isEmpty(mGoodsSrcgMdm)) {

					if (mGoodsSrcgMdm.equals("롯데백화점")) {
						hexColor = "#a06e18";
					}else if (mGoodsSrcgMdm.equals("TV쇼핑")) {
						hexColor = "#ea4a3e";
					}

					// The bracketed label plus its trailing space is the range the color span
					// covers. When mGoodsSrcgMdm is empty, sendTxt stays empty and the span has
					// length 0.
					sendTxt = "[" + mGoodsSrcgMdm + "] ";

				}
				title.append(sendTxt).append(mGoodsNm);

				// Spaces become non-breaking spaces, so wrapping does not split at them, and the
				// length is unchanged, so the span offsets still match. For example, source "TV쇼핑"
				// and name "A B" give "[TV쇼핑] A B", colored over its first 7 characters.
				SpannableString ss = new SpannableString(title.toString().replaceAll(" ","\u00A0"));
				ss.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), 0, sendTxt.length(), 0);

				tvTitle.setText(ss);
			}

			if (!TextUtils.isEmpty(mIndex)) {
				tvIndex.setText(mIndex);
				// Rank "1" hides the under line, and every other rank shows it.
				if (mIndex.equals("1")) {
					under_line.setVisibility(GONE);
				} else {
					under_line.setVisibility(VISIBLE);
				}
			} else {
				// A missing rank hides the index view.
				tvIndex.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}

	@Override
	protected void init() {
		inflate(getContext(), R.layout.l_category_best_sale_rank_prod_list, this);
		under_line = findViewById(R.id.under_line);
		item_container = (LinearLayout) findViewById(R.id.container);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvGoodsPrc = (TextView) findViewById(R.id.tv_price);
		prcUnit = (TextView) findViewById(R.id.prcUnit);
		tvIndex = (TextView) findViewById(R.id.tv_index);
		item_container.setOnClickListener(this);
	}

	l_category_best_sale_rank_prod_list(Context context) {
		super(context);
	}

	l_category_best_sale_rank_prod_list(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.container:
				// A tap opens mGoodsUrl only after onBind has set it to a non-empty value, and the
				// bound bean is passed along with the URL.
				if (!TextUtils.isEmpty(mGoodsUrl)) {
					EventUtil.openUrl(getContext(), mGoodsUrl, bean);
				}
				break;
			default:
				break;
		}
	}
}
