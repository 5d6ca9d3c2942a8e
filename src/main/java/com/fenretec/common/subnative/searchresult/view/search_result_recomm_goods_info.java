/*
 * Shows a titled horizontal list of recommended goods in search results and decides when that list
 * must be fetched again. onBind shows or hides the block, fills a UnitAdapter, and restores or
 * resets the list's scroll position, then calls requestApi. requestApi compares the filter
 * manager's current display-store number and total count with the values it last saw, through
 * checkDpmlNO and checkTotalCnt, and on a change asks the fragment listener to reload this unit
 * with an extended URL. The filter manager's isRecommGoodsChange and isLoadGoodsInfo flags carry
 * state between a reload request and the next bind.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.R;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_result_recomm_goods_info_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class search_result_recomm_goods_info extends ItemBaseView implements CategoryListener {
	private search_result_recomm_goods_info_bean bean;
	private UnitAdapter mAdapter;
	private LinearLayout parentContainer;
	private MyTextView title;
	private GPNLinearRecyclerView horizontalList;
	private ArrayList items;
	private Parcelable state;

	public search_result_recomm_goods_info(Context context) {
		super(context);
	}

	public search_result_recomm_goods_info(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns true when the number went from empty to set, false when both are empty, and
	 * otherwise true only if the two differ; for example "10" then "10" gives false and "10" then
	 * null gives true.
	 */
	public boolean checkDpmlNO(String beforeDpmlNo, String dpmlNo) {
		boolean isChange = true;
		try{
			if(TextUtils.isEmpty(beforeDpmlNo)) {
				if(!TextUtils.isEmpty(dpmlNo)) {
					isChange = true;
				} else {
					isChange = false;
				}
			} else {
				if(beforeDpmlNo.equals(dpmlNo)) {
					isChange = false;
				} else {
					isChange = true;
				}
			}
		}catch(Exception e){
			isChange = false;
			Logger.e(TAG,e.getMessage());
		}
		return isChange;
	}

	/**
	 * Returns true only when exactly one side is "0": "0" then "15" gives true, "12" then "15"
	 * gives false, and an empty value on either side gives false.
	 */
	public boolean checkTotalCnt(String beforeTotalCnt, String totalCnt) {
		if(TextUtils.isEmpty(beforeTotalCnt) || TextUtils.isEmpty(totalCnt)) {
			return false;
		}
		if("0".equals(beforeTotalCnt) && "0".equals(totalCnt)){
			return false;
		} else if("0".equals(beforeTotalCnt) || "0".equals(totalCnt)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void ctg(int cId) {
		//분류선택시 처리

	}

	@Override
	public void subCtg(int ctgPosition, String ctgId) {
		//서브분류 선택시 처리

	}

	@Override
	protected void init() {
		inflate(getContext(), R.layout.search_result_recomm_goods_info, this);

		parentContainer = (LinearLayout) findViewById(R.id.parentContainer);

		title = (MyTextView) findViewById(R.id.title);
		horizontalList = (GPNLinearRecyclerView) findViewById(R.id.horizontalList);
	}

	@Override
	protected void onBind(Object data) {
		if (data == null) {
			return;
		}

		try {
			bean = (search_result_recomm_goods_info_bean)data;
			// The block is shown only on the first page of results and only when the bean has a
			// title or a goods list.
			if((bean.title == null && bean.goodsList == null) || !mFragmentListener.getSearchResultFragment().mFilterManager.isFirstPage) {
				parentContainer.setVisibility(View.GONE);
				return;
			} else {
				parentContainer.setVisibility(View.VISIBLE);
			}

		} catch(Exception e) {
			// On any failure here the block is hidden, but execution still goes on to the binding
			// below.
			parentContainer.setVisibility(View.GONE);
			Logger.e(TAG,e.getMessage());
		}

		try {
			items = bean.goodsList;

			if (!TextUtils.isEmpty(bean.title)) {
				title.setVisibility(VISIBLE);
				title.setText(bean.title);
			}

			if (items != null && items.size() > 0) {
				if (mAdapter == null) {

					// The inner adapter gets a copy of this unit's meta whose sid ends in "_item",
					// so the unit's own meta is left unchanged.
					MetaBean metaBean = MetaBean.copy(getMeta());
					metaBean.sid = getSid() + "_item";
					mAdapter = new UnitAdapter(metaBean, mIndexPath, items, mFragmentListener, this);
					horizontalList.setAdapter(mAdapter);

					// The layout manager's state is saved on every scroll-state change so a later
					// bind can bring back the user's scroll position.
					horizontalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
						@Override
						public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
							super.onScrollStateChanged(recyclerView, newState);
							state = recyclerView.getLayoutManager().onSaveInstanceState();
						}
					});
				} else {
					mAdapter.setData(items);
				}

				horizontalList.getAdapter().notifyDataSetChanged();

				// After a reload started by requestApi the list jumps to the start and the flag is
				// cleared; a goods-info load also resets to the start; otherwise the last saved
				// position is restored.
				if (mFragmentListener != null && mFragmentListener.getSearchResultFragment() != null && mFragmentListener.getSearchResultFragment().mFilterManager.isRecommGoodsChange) {
					mFragmentListener.getSearchResultFragment().mFilterManager.isRecommGoodsChange = false;
					horizontalList.getLayoutManager().scrollToPosition(0);
					// The state is captured 50 ms later so that it records the position after the
					// scroll to 0 has been applied.
					new Handler().postDelayed(() -> state = horizontalList.getLayoutManager().onSaveInstanceState(), 50);
				} else if (mFragmentListener != null && mFragmentListener.getSearchResultFragment() != null && mFragmentListener.getSearchResultFragment().mFilterManager != null && mFragmentListener.getSearchResultFragment().mFilterManager.isLoadGoodsInfo) {
					horizontalList.getLayoutManager().scrollToPosition(0);
					mFragmentListener.getSearchResultFragment().mFilterManager.isLoadGoodsInfo = false;
				} else if(state != null){
					horizontalList.getLayoutManager().onRestoreInstanceState(state);
				}
			}
			// Runs on every bind; the checks inside requestApi keep it from reloading unless the
			// filter values changed.
			requestApi();

		} catch(Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
	}

	public void requestApi() {
		try {
			if (bean != null && !TextUtils.isEmpty(bean.apiUrl) && mFragmentListener != null) {
				//최초 진입시 이전 전체건수 셋팅
				if (mFragmentListener.getSearchResultFragment().mFilterManager.beforeTotalCnt == null) {
					mFragmentListener.getSearchResultFragment().mFilterManager.beforeTotalCnt = mFragmentListener.getSearchResultFragment().mFilterManager.filterTotalCnt;
				}

				//전시매장번호 또는 전체건수가 변경된 경우 추천상품정보 변경
				if (checkDpmlNO(mFragmentListener.getSearchResultFragment().mFilterManager.beforeDpmlNo, mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.get("dpml_no"))
						|| checkTotalCnt(mFragmentListener.getSearchResultFragment().mFilterManager.beforeTotalCnt, mFragmentListener.getSearchResultFragment().mFilterManager.filterTotalCnt)) {
					String apiUrl = bean.apiUrl;

					// dpml_no is joined with "?" or "&" as the URL needs, and totalCount is added
					// only when dpml_no is present, as "0" if the count is empty; for example
					// "x?a=1" with dpml_no "55" and no count becomes
					// "x?a=1&dpml_no=55&totalCount=0".
					if (mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.get("dpml_no") != null) {
						if (apiUrl.contains("?")) {
							apiUrl += "&dpml_no=" + mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.get("dpml_no");
						} else {
							apiUrl += "?dpml_no=" + mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.get("dpml_no");
						}
						if (!TextUtils.isEmpty(mFragmentListener.getSearchResultFragment().mFilterManager.filterTotalCnt)) {
							apiUrl += "&totalCount=" + mFragmentListener.getSearchResultFragment().mFilterManager.filterTotalCnt;
						} else {
							apiUrl += "&totalCount=0";
						}
					}

					// The current values are stored before reloading, so the bind that follows
					// compares against them and does not reload again for the same filter.
					mFragmentListener.getSearchResultFragment().mFilterManager.beforeDpmlNo = mFragmentListener.getSearchResultFragment().mFilterManager.filterMap.get("dpml_no");
					mFragmentListener.getSearchResultFragment().mFilterManager.beforeTotalCnt = mFragmentListener.getSearchResultFragment().mFilterManager.filterTotalCnt;
					mFragmentListener.reloadUnit(mIndexPath, getMeta(), apiUrl, null, null, false, 2, false);
					// Tells the next onBind that the goods changed, so it scrolls the list back to
					// the first item.
					mFragmentListener.getSearchResultFragment().mFilterManager.isRecommGoodsChange = true;
				}
			}
		} catch(Exception e) {
			Logger.e(TAG,e.getMessage());
		}
	}
}
