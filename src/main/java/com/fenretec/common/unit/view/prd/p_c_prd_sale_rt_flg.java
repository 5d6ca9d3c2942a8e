/*
 * Shows a product list as one section of a nested SectionRecyclerView laid out vertically. onBind
 * wraps all goods from the bean into a single ItemBaseBean tagged "p_c_prd_sale_rt_flg_item" with
 * a column count of "2", then hands it to a ListenerSectionAdapter. init must run first because it
 * creates the recycler view.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.p_c_prd_sale_rt_flg_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class p_c_prd_sale_rt_flg extends ItemBaseView{

	public p_c_prd_sale_rt_flg(Context context) {
		super(context);
	}

	public p_c_prd_sale_rt_flg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.p_c_prd_sale_rt_flg, this);
		mRecyclerView = (SectionRecyclerView) findViewById(AppResources.ViewIds.recycler_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	@Override
	protected void onBind(Object obj){
		if (obj == null) return;

		try {
			bean = (p_c_prd_sale_rt_flg_bean) obj;

			// The adapter is created once, on the first bind, and reused afterwards, so a rebind
			// only replaces its items.
			if(mAdapter == null) {
				mAdapter = new ListenerSectionAdapter(getContext(), mFragmentListener);
				mRecyclerView.setAdapter(mAdapter);
			}
			ArrayList<ItemBaseBean> itemsList = new ArrayList<>();

			ItemBaseBean item = new ItemBaseBean();
			item.meta = new MetaBean();
			item.data = new ArrayList<>();

			item.meta.sid = "p_c_prd_sale_rt_flg_item";
			item.meta.colCnt = "2";
			// The integer section id is the hash of the same string used as sid, keeping the two
			// values consistent.
			item.meta.sidInt =  "p_c_prd_sale_rt_flg_item".hashCode();

			// A null or empty goodsList still produces one section, but with no data entries.
			if(bean.goodsList != null && bean.goodsList.size() > 0){
				for(int i = 0 ; i < bean.goodsList.size();i++){
					item.data.add(bean.goodsList.get(i));
				}
			}

			itemsList.add(item);

			mAdapter.setItems(itemsList);
			mRecyclerView.getAdapter().notifyDataSetChanged();

		} catch (Exception e) 
		{
			// Any failure, such as a bean of the wrong type, is logged and leaves the previous
			// items in place.
			Logger.error(TAG, e.getMessage());
		}
	}

	private p_c_prd_sale_rt_flg_bean bean;
	private ListenerSectionAdapter mAdapter;
	private SectionRecyclerView mRecyclerView;

}
