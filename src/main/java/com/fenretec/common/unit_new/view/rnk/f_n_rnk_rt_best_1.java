/*
 * Shows a horizontally scrolling strip of category tiles built from the bound bean's categoryList,
 * with the tile at selectIndex drawn as selected. onBind stores the bean and calls updateUI, which
 * creates the adapter once (handing it this view as the category listener) and refreshes it on
 * later binds. ctg receives a tapped position, moves the isSelect flag and selectIndex to it,
 * smooth-scrolls that tile to the left edge, clears the fragment's attached views and reloads the
 * unit from the chosen category's linkUrl. The bean's isSelect flags and selectIndex are the state
 * shared with the tiles, which style themselves from isSelect.
 */
package com.fenretec.common.unit_new.view.rnk;

import a3.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_rt_best_1_bean;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class f_n_rnk_rt_best_1 extends ItemBaseView implements CategoryListener {

	private   	RecyclerView 		  horizontalList;

	private f_n_rnk_rt_best_1_bean bean;
	private 	UnitAdapter 	  mAdapter;
	private ArrayList items;
	private int mPrevSelectedIdx = -1;
	private int mCurrentSelectedIdx = -1;

	public f_n_rnk_rt_best_1(Context context, AttributeSet attrs) { super(context, attrs); }

	public f_n_rnk_rt_best_1(Context context) {
		super(context);
	}

	@Override
	protected void init() {

		inflate(getContext(), AppResources.LayoutIds.f_n_rnk_rt_best_1, this);

		horizontalList = (RecyclerView) findViewById(AppResources.ViewIds.horizontalList);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

		horizontalList.setLayoutManager(layoutManager);
		// With no animator, notifyItemChanged redraws a tile in place instead of running the
		// default change animation.
		horizontalList.setItemAnimator(null);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onBind(Object obj) {

		if (obj == null) return;

		try {

			this.bean = (f_n_rnk_rt_best_1_bean) obj;
			// An out-of-range selectIndex throws here, and the empty catch then skips updateUI for
			// this bind.
			if (bean.categoryList.get(bean.selectIndex) != null){
				bean.categoryList.get(bean.selectIndex).isSelect = true;
		}

			Logger.d(TAG, "onBind");

			updateUI();

		} catch (Exception e) {
		}
	}

	private void updateUI() {

		if (mAdapter == null) {

			// The tiles get a copy of this unit's meta with its own sid, for example "abc" becomes
			// "abc_item"; the adapter is built only once per view.
			MetaBean clonedMetaBean = MetaBean.copy(getMeta());
			clonedMetaBean.sid = getSid() + "_item";

			mAdapter = new UnitAdapter(clonedMetaBean, mIndexPath,bean.categoryList,mFragmentListener,this);

			horizontalList.setAdapter(mAdapter);


		} else {

			mAdapter.setData(bean.categoryList);
		}


		// All flags are cleared and only selectIndex is set again, so at most one tile shows as
		// selected even if the bound list carried stale flags.
		for(int i=0; i<bean.categoryList.size(); i++){

			bean.categoryList.get(i).isSelect = false;
		}

		if(bean.categoryList != null){

			if( bean.categoryList.size() > bean.selectIndex){

				bean.categoryList.get(bean.selectIndex).isSelect = true;
			}
		}

		if(horizontalList != null) horizontalList.scrollToPosition(bean.selectIndex);

		horizontalList.getAdapter().notifyDataSetChanged();

	}

	/**
	 * One scroller instance is reused by every ctg call; SNAP_TO_START aligns the target tile with
	 * the list's start edge rather than scrolling the least distance.
	 */
	RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()){

		@Override protected int getHorizontalSnapPreference() {
			return LinearSmoothScroller.SNAP_TO_START;
		}
	};

	@Override
	public void ctg(int _position) {

		if (bean == null) return;

		try {

			// Tapping the already selected tile does nothing, so no reload happens.
			if (_position != bean.selectIndex) {

				// Only the old and new positions are notified, so just those two tiles rebind with
				// their new styling.
				bean.categoryList.get(bean.selectIndex).isSelect = false;

				mAdapter.notifyItemChanged(bean.selectIndex);


				bean.categoryList.get(_position).isSelect = true;

				mAdapter.notifyItemChanged(_position);


				// selectIndex must be updated only after the old position has been cleared above,
				// because that step reads the previous value.
				bean.selectIndex = _position;


				if (horizontalList != null) {

					if (horizontalList.getLayoutManager() != null) {
						smoothScroller.setTargetPosition(_position);
						horizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
					}
				}

				/**
				 * @Desc : 카테고리 선택값이 변경할 경우, 기존 하위 view 삭제처리
				 */
				if(mFragmentListener != null){

					mFragmentListener.attachViewListClear();/* 하위 view 모두 삭제 */
					// Any view with this sid that overlays the list is hidden as well.
					mFragmentListener.hideViewOverListOnlySid("f_n_rnk_rt_best_3");
				}

				// The reload target is the newly selected category's linkUrl.
				mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.categoryList.get(_position).linkUrl, null, null,true,5,true  );

			}

		} catch (Exception e) {

		}
	}

	@Override
	public void subCtg(int position, String itemName) {

	}
}
