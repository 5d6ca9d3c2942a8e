/*
 * Binds a ranking grid unit. It sets the main and sub titles, asks the shared page view for two
 * columns with four items shown, and hands it the bean's data list. super.onBind then does the
 * rest of the binding with the same data.
 */
package com.fenretec.common.unit_new.view.rnk;

import a3.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_prd_clck_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_prd_clck_item_bean;
import com.fenretec.common.unit_new.view.common.common_page_unit_view;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

//<!-- 랭킹 상품 가로형 -슬라이드 -->
public class f_n_rnk_prd_clck extends common_page_unit_view {
	private MyTextView mainTitleText, subTitleText;
	private f_n_rnk_prd_clck_bean prdBean;

	public f_n_rnk_prd_clck(Context context) {
		super(context);
	}
	public f_n_rnk_prd_clck(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		// Inflated before super.init() so the base class runs with this layout's children in
		// place.
		View.inflate( getContext(), AppResources.LayoutIds.f_n_rnk_prd_clck, this );
		super.init();
		mainTitleText = this.findViewById( AppResources.ViewIds.mainTitleText );
		subTitleText = this.findViewById( AppResources.ViewIds.subTitleText );
	}

	@Override
	protected void onBind(Object data) {

		try{
			// Null or wrongly typed data fails here or on the title lines, and the empty catch
			// swallows it, leaving the unit unbound.
			prdBean = (f_n_rnk_prd_clck_bean)data;

			mainTitleText.setText(prdBean.titleMap.mainTitleText);
			subTitleText.setText(prdBean.titleMap.subTitleText);
			setColCnt("2");
			setShowItemCount(4);
			
			if( data != null && prdBean.dataList != null ) {
				ArrayList<f_n_rnk_prd_clck_item_bean> prdItemArr =  prdBean.dataList;
				setItemList(prdItemArr);
			}
			super.onBind(data);
		}catch ( Exception e ) {
		}
	}
}
