/*
 * Shows a titled horizontal list of gift goods. onBind returns early on null, sets the title from
 * the bean and hands the bean's goodsList to a MainRecyclerAdapter. The adapter is created on the
 * first bind, with a copied meta whose sid is this unit's sid plus _item, and on later binds it
 * only receives new data. The view passes itself to the adapter, and its onClick, ctg and subCtg
 * bodies are empty.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import callback.TaskExecutor;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.MainRecyclerAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.c_prd_wide_swp_gift_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class c_prd_wide_swp_gift extends ItemBaseView implements CategoryListener, TaskExecutor {
	private GPNLinearRecyclerView horizontalList;
	private c_prd_wide_swp_gift_bean bean;
	private ArrayList items;

	private MyTextView tvTitle;
	public c_prd_wide_swp_gift(Context context) {
		super(context);
	}
	private MainRecyclerAdapter mAdapter;
	@Override
	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.c_prd_wide_swp_gift, this);
		tvTitle = (MyTextView) findViewById(AppResources.ViewIds.tvTitle);
		horizontalList = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);

		// mInterMargin is an inherited field, set here to 30 dp converted to pixels.
		mInterMargin = ScreenUtil.getDipToPixel(30);
	}

	@Override
	protected void onBind(Object obj) {
		if(obj==null)
			return;

		try{
			bean = (c_prd_wide_swp_gift_bean) obj;
			tvTitle.setText(bean.title);
			// items refers to the bean's own goodsList, so the adapter is given that list instance
			// itself.
			items = this.bean.goodsList;

			if (mAdapter == null) {
				MetaBean meta = MetaBean.copy(getMeta());
				// The meta is copied, so only the child rows get the sid ending in _item and this
				// unit's meta stays as it was.
				meta.sid = getSid() + "_item";

				mAdapter = new MainRecyclerAdapter(meta, mIndexPath, items, mFragmentListener, this);
				horizontalList.setAdapter(mAdapter);
			} else {
				mAdapter.setData(items);
			}

			horizontalList.getAdapter().notifyDataSetChanged();
		}catch(Exception e){}

	}

	public c_prd_wide_swp_gift(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void ctg(int position) {

	}

	@Override
	public void subCtg(int ctg, String ctgStr) {

	}
}
