/*
 * Shows the goods of one opened ranking entry in a horizontal list and hides the whole row when
 * there is nothing to show. onBind expects an ArrayList of product beans; null, an empty list or a
 * failed cast all set parent to GONE. The first non-empty bind creates a UnitAdapter whose meta is
 * a copy of this row's with the sid suffixed "_item", and later binds reuse that adapter through
 * setData.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_prd_cust_best_3_expand extends ItemBaseView{
	
	private ArrayList<common_new_product_bean> goodsList;
	private GPNLinearRecyclerView horizontalList;
	private ViewGroup parent;
	
	private UnitAdapter mAdapter;
	
	public f_prd_cust_best_3_expand(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public f_prd_cust_best_3_expand(Context context) {
		super(context);
	}
	
	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.f_prd_cust_best_3_expand, this);
		parent = findViewById(AppResources.ViewIds.parent);
		horizontalList = findViewById(AppResources.ViewIds.horizontalList);
	}
	
	@Override
	protected void onBind(Object data) {
		if (data == null){
			parent.setVisibility(View.GONE);
			return;
		}
		
		try {
			goodsList = (ArrayList<common_new_product_bean>) data;
			
			if(goodsList.size() == 0) {
				parent.setVisibility(View.GONE);
				return;
			}
			else {
				parent.setVisibility(View.VISIBLE);
			}
		
			if (mAdapter == null) {
				MetaBean metaBean = MetaBean.copy(getMeta());
				metaBean.sid = getSid() + "_item";
				mAdapter = new UnitAdapter(metaBean, mIndexPath, goodsList, mFragmentListener, null);
				horizontalList.setAdapter(mAdapter);
			} else {
				mAdapter.setData(goodsList);
			}
			
			// Resets scrolling so a newly shown list starts at its first product.
			horizontalList.scrollToPosition(0);
			horizontalList.getAdapter().notifyDataSetChanged();
		}
		catch (Exception e) {
			// Also reached when data is not an ArrayList, because the cast throws.
			parent.setVisibility(View.GONE);
		}
	}
}
