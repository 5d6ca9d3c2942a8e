/*
 * Shows a grid of sub-category links as pages of six (three rows of two) in a ViewPager, with a
 * dot indicator that appears only when there are more than six links. onBind accepts one of two
 * bean types. An l_category_sub_cate_list_bean opens each link's URL and may send a log entry. A
 * category_search_result_sub_category_info_bean works with the search result fragment's
 * FilterManager, both to highlight the current category and to switch categories in place. The
 * selected page index is saved in FilterManager.mCateSubListPosition, and onBind reads it back, so
 * a rebound view returns to the page the user left.
 */
package com.fenretec.common.subnative.category.lcategory.view;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_sub_cate_list_bean;
import com.fenretec.common.subnative.category.mcategory.bean.category_search_result_sub_category_info_bean;
import com.fenretec.common.subnative.filter.FilterManager;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.wiselog.LogEntry;

import java.util.HashMap;

public class l_category_sub_cate_list extends ItemBaseView {

	/**
	 * Views from init; list height and page count come from listSize, which onBind sets.
	 */
	private ViewPager mViewPager;
	private LinearLayout mIndicator;
	private View mIndicatorLine;
	private View mSpace;

	private ViewPagerAdapter mAdapter;
	private l_category_sub_cate_list_bean bean;
	private category_search_result_sub_category_info_bean mCateBean;
	/**
	 * Page whose dot is highlighted; restored from and saved to the filter manager.
	 */
	private int mPrevPos = 0;
	private int listSize = 0;
	/**
	 * Pixel heights from init: 122dp for the full three-row pager, 40dp taken off per missing row.
	 */
	private int totalSubCateHeight;
	private int subCateHeight;
	
	l_category_sub_cate_list(Context context) {
		super(context);
	}
	
	l_category_sub_cate_list(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Called from onPageSelected. It highlights the new page's dot and dims the old one, then
	 * saves the page to the filter manager. With fewer than two dots there is no indicator, so it
	 * returns early. Any exception, such as a missing fragment listener, is logged rather than
	 * thrown.
	 */
	private void setCurrentItem(int item) {
		try {
			if (mIndicator == null || mIndicator.getChildCount() < 2) return;
			((ImageView) mIndicator.getChildAt(item)).setImageResource(AppResources.DrawableIds.img_search_page_now);
			if (mPrevPos != item)
				((ImageView) mIndicator.getChildAt(mPrevPos)).setImageResource(AppResources.DrawableIds.img_search_page_nor);
			mPrevPos = item;
			mFragmentListener.getSearchResultFragment().mFilterManager.mCateSubListPosition = mPrevPos;
		} catch (Exception e) {
				AppLog.e(TAG, e.getMessage());
		}
	}
	
	/**
	 * Rebuilds one dot per page, highlighting mPrevPos. For one page it returns before
	 * removeAllViews, leaving whatever dots were there.
	 */
	private void setIndicator(int size) {
		if (mIndicator == null || size < 2) return;
		mIndicator.removeAllViews();
		// One params object is shared by every dot, giving each a 2dp margin on the left and
		// right.
		ViewGroup.MarginLayoutParams layoutParmas = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int dipToPixel = DisplayUtil.getDipToPixel(2.0f);
		layoutParmas.setMargins(dipToPixel,0,dipToPixel,0);
		for (int i=0; i < size; i++) {
			ImageView imgView = new ImageView(getContext());
			if (i == mPrevPos) imgView.setImageResource(AppResources.DrawableIds.img_search_page_now);
			else imgView.setImageResource(AppResources.DrawableIds.img_search_page_nor);
			imgView.setLayoutParams(layoutParmas);
			mIndicator.addView(imgView);
		}
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.l_category_sub_cate_list, this);
		mViewPager = findViewById(AppResources.ViewIds.sub_cate_viewPager);
		mIndicator = findViewById(AppResources.ViewIds.sub_cate_indicator);
		mIndicatorLine = findViewById(AppResources.ViewIds.indicator_top_line);
		mSpace = findViewById(AppResources.ViewIds.ll_common_space);
		totalSubCateHeight = DisplayUtil.getDipToPixel(122.0f);
		subCateHeight = DisplayUtil.getDipToPixel(40.0f);
	}

	@Override
	protected void onBind(Object data) {
		if (data == null) return;
		// Detaching the old adapter first drops the previous bind's pages before the new adapter
		// is set.
		mViewPager.setAdapter(null);
		try {
			mPrevPos = mFragmentListener.getSearchResultFragment().mFilterManager.mCateSubListPosition;
		} catch(ClassCastException e) {
			// Only a ClassCastException falls back to the first page.
			mPrevPos = 0;
		}
		if (data instanceof l_category_sub_cate_list_bean) {
			bean = (l_category_sub_cate_list_bean) data;
			if (bean.list != null)
				listSize = bean.list.size();
			// The common spacer is hidden only for this bean type.
			mSpace.setVisibility(View.GONE);
		} else if (data instanceof category_search_result_sub_category_info_bean) {
			mCateBean = (category_search_result_sub_category_info_bean) data;
			if (mCateBean.categoryList != null)
				listSize = mCateBean.categoryList.size();
		}

		// one row of two items is dropped from the pager height for each missing row
		int slot = (listSize <= 4 ? (totalSubCateHeight - subCateHeight) : totalSubCateHeight);
		// Worked heights: 5 or more items use 122dp; 3 or 4 items use 122-40 = 82dp; 1 or 2 items
		// use 82-40 = 42dp.
		LinearLayout.LayoutParams params = null;
		if (listSize <= 2) {
			slot -= subCateHeight;
		}
		params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, slot);
		mViewPager.setLayoutParams(params);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				setCurrentItem(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		// A new adapter per bind makes the pager build fresh pages, because getItemPosition keeps
		// the default POSITION_UNCHANGED.
		mAdapter = new ViewPagerAdapter(getContext());
		mViewPager.setAdapter(mAdapter);
		if (listSize <= 6) {
			mIndicator.setVisibility(GONE);
			mIndicatorLine.setVisibility(GONE);
		}
		// Page count is ceil(listSize/6), matching getCount; for example, 13 items give 12/6+1 = 3
		// dots.
		setIndicator((listSize - 1) / 6 + 1);
		// Restores the saved page after the adapter exists, so the position can be applied.
		mViewPager.setCurrentItem(mPrevPos);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Each page view is its own key object, stored in views by position while attached.
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		private final LayoutInflater mInflater;
		private SparseArray<View> views = new SparseArray<View>();

		public ViewPagerAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		/**
		 * Builds page item from the flat list: slots 0-5 map to indices item*6 to item*6+5. Rows
		 * two and three are hidden by the total listSize, not the page's count, so later pages of
		 * a multi-page list keep all three rows.
		 */
		private View subCate(int item) {
			View layout = mInflater.inflate(AppResources.LayoutIds.l_category_sub_cate_item, null);
			LinearLayout subCateContainer1 = layout.findViewById(AppResources.ViewIds.sub_cate_container1);
			LinearLayout subCateContainer2 = layout.findViewById(AppResources.ViewIds.sub_cate_container2);
			LinearLayout subCateContainer3 = layout.findViewById(AppResources.ViewIds.sub_cate_container3);
			TextView[] textViews = new TextView[6];
			textViews[0] = layout.findViewById(AppResources.ViewIds.sub_cate_text1);
			textViews[1] = layout.findViewById(AppResources.ViewIds.sub_cate_text2);
			textViews[2] = layout.findViewById(AppResources.ViewIds.sub_cate_text3);
			textViews[3] = layout.findViewById(AppResources.ViewIds.sub_cate_text4);
			textViews[4] = layout.findViewById(AppResources.ViewIds.sub_cate_text5);
			textViews[5] = layout.findViewById(AppResources.ViewIds.sub_cate_text6);

			if (listSize <= 2) subCateContainer2.setVisibility(GONE);
			if (listSize <= 4) subCateContainer3.setVisibility(GONE);

			// Remaining items from this page on, capped at six by the break. For example, with 8
			// items page 1 gets diff 2 and fills slots 0-1 with indices 6 and 7.
			int diff = listSize - item * 6;
			for (int i = 0; i < diff; i++) {
				if (i == 6) break;
				final int index = i + (item * 6);

				if (bean != null) {
					textViews[i].setText(bean.list.get(index).dispNm);
					textViews[i].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The log entry is sent only when both type and code are present; the
							// URL opens either way.
							if (!TextUtils.isEmpty(bean.list.get(index).webLogType) && !TextUtils.isEmpty(bean.list.get(index).webLogCode)) {
								WebManager.sharedManager().sendWiseLog(new LogEntry(bean.list.get(index).webLogType, bean.list.get(index).webLogCode));
							}
							EventUtil.openUrl(getContext(), bean.list.get(index).linkUrl, bean.list.get(index).dispNm);
						}
					});
				}
				if (mCateBean != null) {
					textViews[i].setText(mCateBean.categoryList.get(index).disp_nm);
					HashMap<String, String> map = mFragmentListener.getSearchResultFragment().mFilterManager.filterMap;
					FilterManager filter = mFragmentListener.getSearchResultFragment().mFilterManager;
					// The category matching the filter's current disp_no is drawn in red.
					if (map.get("disp_no").equals(mCateBean.categoryList.get(index).disp_no))
						textViews[i].setTextColor(Color.parseColor("#ff383b"));
					textViews[i].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AppLog.d(TAG, "onClick() v = " + v);
							// A "Y" category is applied in place. The filter is reset first, then
							// disp_no is written into both filterMap and initFilterMap, then the
							// path, filter and goods reloads are requested in that order. Any
							// other category opens its URL instead.
							if (mCateBean.categoryList.get(index).tlwf_lf_yn.equals("Y")) {
								mFragmentListener.getSearchResultFragment().mSubNativeListener.resetFilter();
								HashMap<String, String> map = mFragmentListener.getSearchResultFragment().mFilterManager.filterMap;
								FilterManager filter = mFragmentListener.getSearchResultFragment().mFilterManager;
								map.put("disp_no", mCateBean.categoryList.get(index).disp_no);
								HashMap<String, String> map2 = mFragmentListener.getSearchResultFragment().mFilterManager.initFilterMap;
								FilterManager filter2 = mFragmentListener.getSearchResultFragment().mFilterManager;
								map2.put("disp_no", mCateBean.categoryList.get(index).disp_no);
								mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadMCatePath();
								mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadFilter();
								mFragmentListener.getSearchResultFragment().mSubNativeListener.reloadGoods();
							}
							else
								EventUtil.openUrl(getContext(), mCateBean.categoryList.get(index).categoryUrl, mCateBean.categoryList.get(index).disp_nm);
						}
					});
				}
			}
			return layout;
		}
		
		@Override
		public int getCount() {
			// An empty list gives zero pages; otherwise ceil(listSize/6), for example 6 items give
			// 1 and 7 give 2.
			if (listSize == 0) {
				return 0;
			} else {
				return (listSize - 1) / 6 + 1;
			}
		}
		
		@Override
		public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
			// Works because instantiateItem returns the page view itself as the key.
			return arg0 == arg1;
		}
		
		@Override
		@NonNull
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			View view = subCate(position);
			container.addView(view);
			views.put(position, view);
			return view;
		}
		
		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView((View) object);
			views.remove(position);
		}
		
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
		
		@Override
		public int getItemPosition(@NonNull Object object) {
			return super.getItemPosition(object);
		}
	}
}
