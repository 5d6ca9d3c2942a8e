/*
 * A unit that hosts a nested list of image-and-text items. init inflates the layout and adds
 * vertical and horizontal divider decorations that use the same drawable. onBind creates a
 * UnitAdapter on the first bind, using a meta whose sid gets an "_item" suffix, and on later binds
 * only replaces the adapter's list.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.c_prd_img_txt_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

/**
 * 단순 이미지 + 텍스트 노출 유닛
 *
 */
public class c_prd_img_txt extends ItemBaseView {

	private GPNLinearRecyclerView recyclerView;
	private c_prd_img_txt_bean bean;
	private UnitAdapter mAdapter;
	public c_prd_img_txt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public c_prd_img_txt(Context context) {
		super(context);
	}

	@Override
	protected void init() {	
		inflate(getContext(), AppResources.LayoutIds.c_prd_img_txt, this);
		recyclerView = (GPNLinearRecyclerView)findViewById(AppResources.ViewIds.recyclerview);
		DividerItemDecoration divider =
				new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
		DividerItemDecoration divider2 =
				new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
		divider.setDrawable(ContextCompat.getDrawable(getContext(), AppResources.DrawableIds.c_prd_img_txt_divider));
		divider2.setDrawable(ContextCompat.getDrawable(getContext(), AppResources.DrawableIds.c_prd_img_txt_divider));
		recyclerView.addItemDecoration(divider2);
		recyclerView.addItemDecoration(divider);
	}

	@Override
	protected void onBind(Object data) {
		try{
			bean = (c_prd_img_txt_bean)data;
			// The "_item" sid is set on the result of MetaBean.copy, not on the object returned by
			// getMeta().
			MetaBean meta = MetaBean.copy(getMeta());
			meta.sid = getSid() + "_item";
			// The adapter is created only once per view; later binds reuse it through setData.
			if(mAdapter == null) {
				mAdapter = new UnitAdapter(meta, mIndexPath, bean.list, mFragmentListener, null);
				recyclerView.setAdapter(mAdapter, 5, 2);
			} else {
				mAdapter.setData(bean.list);
			}
			// Both paths end with a full refresh, so a list swapped in by setData is redrawn.
			recyclerView.getAdapter().notifyDataSetChanged();
		} catch (Exception e) {
            Logger.e(TAG, e.getMessage());
		}
	}

}
