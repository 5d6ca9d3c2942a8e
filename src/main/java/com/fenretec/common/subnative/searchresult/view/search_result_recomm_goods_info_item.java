/*
 * Product cell for the recommended-goods list that inflates its own layout and leaves init,
 * binding with a square placeholder image, and clicks to common_prd_view.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit.view.prd.common_prd_view;

public class search_result_recomm_goods_info_item extends common_prd_view {
	public search_result_recomm_goods_info_item(Context context) {
		super(context);
	}

	public search_result_recomm_goods_info_item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		// The layout is inflated before the parent init runs, so the parent works on a view tree
		// that already holds this layout.
		inflate(getContext(), R.layout.search_result_recomm_goods_info_item, this);

		super.init();
	}

	@Override
	protected void onBind(Object data) {
		// The parent's two-argument onBind is given the square placeholder shown when the product
		// image is missing.
		super.onBind(data, R.drawable.img_no_sq_m);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

}
