/*
 * Shows product review cards in a horizontal pager that lets the neighbouring cards peek in. init
 * inflates the layout and adds the pager to the banner container, and onBind depends on that
 * pager. The adapter is built on the first bind, and later binds only swap its items.
 * onPageSelected records a 1-based position, while onShow and onHide start and stop the pager
 * timer as the unit scrolls in and out of view.
 */
package com.fenretec.common.unit_new.view.prd;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_review_list_bean;
import com.fenretec.common.unit_new.view.common.commonNewViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class c_n_prd_review_list extends ItemBaseView implements ScrollVisibilityListener {

	/**
	 * Right inset in dp, which lets the next card peek in; together with PREV_VIEW_VISIBLE_DP the
	 * pager gets 16 dp on the left and 64 dp on the right.
	 */
	private static final int NEXT_VIEW_VISIBLE_DP = 64;
	private static final int PREV_VIEW_VISIBLE_DP = 16;

	private ViewGroup bannerContainer;
	private MyTextView mainTitleText;
	private MyTextView subTitleText;
	private c_n_prd_review_list_bean bean;
	private ArrayList items;

	private boolean isAuto = false;

	protected GPNBannerViewPager mViewPager;

	private commonNewViewPagerAdapter mAdapter;

	private final float ratio = 1.0f;

	public c_n_prd_review_list(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public c_n_prd_review_list(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.c_n_prd_review_list, this);

		bannerContainer = (ViewGroup)findViewById(AppResources.ViewIds.bannerContainer);
		mainTitleText = findViewById(AppResources.ViewIds.mainTitleText);
		subTitleText = findViewById(AppResources.ViewIds.subTitleText);
		mOnPositionListener = this;

		// Must run before onBind, which dereferences mViewPager on every call.
		mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
	}

	@Override
	protected void onBind(Object object) {
		if (object == null) return;
		try {
			bean = (c_n_prd_review_list_bean) object;
			items = bean.dataList;

			// The adapter and the page-change listener are created only once, so a rebind never
			// stacks a second listener.
			if (mAdapter == null) {
				// The pager's context must be a FragmentActivity; otherwise the cast throws, the
				// catch logs it, and no adapter is set.
				mAdapter = new commonNewViewPagerAdapter(mViewPager.getContext(),
						((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(),
						items, getClass().getSimpleName(), mFragmentListener);

				mViewPager.setGpViewPagerAdapter(mAdapter);
				mViewPager.setCurrentItem(0);
				mViewPager.setOffscreenPageLimit(3);
				mViewPager.setClipToPadding(false);

				// The side padding passed here is the sum of both insets, 16 + 64 = 80 dp
				// converted to pixels.
				mViewPager.setSidePadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP) + ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), ratio);

				// Because clipToPadding is false, the neighbouring pages draw inside this padding
				// instead of being clipped.
				mViewPager.setPadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);
				mViewPager.setInfinity(false);
				mViewPager.setGpPageMargin(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP));
				mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}

					@Override
					public void onPageSelected(int position) {
						if (items == null || items.size() == 0) return;

						// The modulo keeps the index inside the list; for example, position 4 with
						// 3 items gives index 1 and mRollBannerIndex 2.
						int currentIndex = position % items.size();
						mRollBannerIndex = currentIndex + 1;
						if (mFragmentListener != null && mFragmentListener.isNowVisible()) {
							Logger.debug(TAG, "onPageSelected = " + mFragmentListener.isNowVisible());
						}
					}
				});
			} else {
				mAdapter.setItems(items);
				// Pager setup is redone only if the pager has lost its core adapter, using the
				// same values as the first bind.
				if (mViewPager.getGPNBannerViewPagerCoreAdapter() == null) {
					mViewPager.setGpViewPagerAdapter(mAdapter);
					mViewPager.setCurrentItem(0);
					mViewPager.setOffscreenPageLimit(3);
					mViewPager.setClipToPadding(false);

					mViewPager.setSidePadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP) + ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), ratio);
					mViewPager.setPadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);

					mViewPager.setInfinity(false);
					mViewPager.setGpPageMargin(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP));
				}
			}

			// Runs on both paths so the pager redraws with the new items.
			mViewPager.getAdapter().notifyDataSetChanged();
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}


	@Override
	public void onScroll() {
		
	}
	
	@Override
	public void onHide() {
		if (mViewPager != null){
			// Turns auto paging off and cancels any running timer while the unit is hidden.
			mViewPager.setTimer(false, 0x8FC, true);
			mViewPager.cancelTimer();
		}
	}

	@Override
	public void onShow() {
		Logger.debug(TAG, "onShow()");
		if (mViewPager != null){
			// Restores the timer using isAuto, which this class leaves false.
			mViewPager.setTimer(isAuto, 0x8FC, true);
		}
	}
}
