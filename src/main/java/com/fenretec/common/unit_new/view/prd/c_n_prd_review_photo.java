/*
 * Shows photo reviews as a horizontal pager of fixed-height cards under an optional title block.
 * init inflates the layout and adds the pager to the banner container. onBind first sets the
 * titles, then creates the adapter and page listener on the first bind and only swaps items on
 * later binds. onPageSelected keeps a 1-based position, and onShow and onHide drive the pager
 * timer as the unit enters or leaves view.
 */
package com.fenretec.common.unit_new.view.prd;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_review_photo_bean;
import com.fenretec.common.unit_new.view.common.commonNewViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class c_n_prd_review_photo extends ItemBaseView implements ScrollVisibilityListener {

	private ViewGroup wrapper_txtBnrTit;
	private MyTextView mainTitleText;
	private MyTextView subTitleText;
	private ViewGroup bannerContainer;

	private boolean isAuto = false;

	private c_n_prd_review_photo_bean bean;
	protected GPNBannerViewPager mViewPager;
	private commonNewViewPagerAdapter mAdapter;

	private ArrayList items;
	/**
	 * Equal 16 dp insets on both sides, unlike the review list's wider right inset.
	 */
	private static final int NEXT_VIEW_VISIBLE_DP = 16;
	private static final int PREV_VIEW_VISIBLE_DP = 16;
	private final float ratio = 1.0f;


	public c_n_prd_review_photo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public c_n_prd_review_photo(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.c_n_prd_review_photo, this);

		bannerContainer = (ViewGroup)findViewById(AppResources.ViewIds.bannerContainer);
		wrapper_txtBnrTit = (ViewGroup)findViewById(AppResources.ViewIds.wrapper_txtBnrTit);
		mainTitleText = findViewById(AppResources.ViewIds.mainTitleText);
		subTitleText = findViewById(AppResources.ViewIds.subTitleText);

		mOnPositionListener = this;

		// Must run before onBind, which uses mViewPager on every call.
		mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
	}

	@Override
	protected void onBind(Object object) {
		if (object == null) return;
		try {
			bean = (c_n_prd_review_photo_bean) object;
			// A null dataList throws here, and the whole bind is only logged.
			items = bean.dataList.gdasInfo;
			// With no titleMap the title views keep their earlier state; an empty main title hides
			// the whole title block, and an empty sub-title hides only that line.
			if(bean.titleMap != null) {
				if(!TextUtils.isEmpty(bean.titleMap.mainTitleText)) {
					wrapper_txtBnrTit.setVisibility(View.VISIBLE);
					mainTitleText.setText(bean.titleMap.mainTitleText);
					if (!TextUtils.isEmpty(bean.titleMap.subTitleText)) {
						subTitleText.setVisibility(View.VISIBLE);
						subTitleText.setText(bean.titleMap.subTitleText);
					}else{
						subTitleText.setVisibility(View.GONE);
					}
				}else{
					wrapper_txtBnrTit.setVisibility(View.GONE);
				}
			}

			// The adapter, pager settings and listener are made once, so a rebind never adds a
			// second listener.
			if (mAdapter == null) {
				// Requires a FragmentActivity context; any other context fails the cast and the
				// bind only logs the error.
				mAdapter = new commonNewViewPagerAdapter(mViewPager.getContext(),
						((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(),
						items, getClass().getSimpleName(), mFragmentListener);

				mViewPager.setGpViewPagerAdapter(mAdapter);
				mViewPager.setCurrentItem(0);
				mViewPager.setOffscreenPageLimit(3);
				mViewPager.setClipToPadding(false);

				mViewPager.setSidePadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP) + ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 1.f);

				mViewPager.setPadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);
				mViewPager.setInfinity(false);
				mViewPager.setGpPageMargin(ScreenUtil.getDipToPixel(12));
				// The denominator subtracts the pixel size of NEXT_VIEW_VISIBLE_DP, so at a
				// dip-to-pixel factor of 2 it is 206/(360-32), about 0.63.
				mViewPager.setPageWidth(206.0F/(360.0F - ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP)*1.0F));
				// Every page gets a fixed height of 162 dp converted to pixels.
				mViewPager.setFixHeight(ScreenUtil.getDipToPixel(162));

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

						// Wraps the position into the list; for example, position 3 with 2 items
						// gives index 1 and mRollBannerIndex 2.
						int currentIndex = position % items.size();
						mRollBannerIndex = currentIndex + 1;
						if (mFragmentListener != null && mFragmentListener.isNowVisible()) {
							Logger.debug(TAG, "onPageSelected = " + mFragmentListener.isNowVisible());
						}
					}
				});
			} else {
				mAdapter.setItems(items);
				// Repeats the first-bind setup only when the pager has no core adapter, reusing
				// the same sizes.
				if (mViewPager.getGPNBannerViewPagerCoreAdapter() == null) {
					mViewPager.setGpViewPagerAdapter(mAdapter);
					mViewPager.setCurrentItem(0);
					mViewPager.setOffscreenPageLimit(3);
					mViewPager.setClipToPadding(false);

					mViewPager.setSidePadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP) + ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 1.f);
					mViewPager.setPadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);
					mViewPager.setPageWidth(206.0F/(360.0F - ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP)*1.0F));
					mViewPager.setFixHeight(ScreenUtil.getDipToPixel(162));

					mViewPager.setInfinity(false);
					mViewPager.setGpPageMargin(ScreenUtil.getDipToPixel(12));
				}
			}

			// Runs on both paths so the new items appear.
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
			// Turns auto paging off and cancels any pending tick while the unit is hidden.
			mViewPager.setTimer(false, 0x8FC, true);
			mViewPager.cancelTimer();
		}
	}

	@Override
	public void onShow() {
		Logger.debug(TAG, "onShow()");
		if (mViewPager != null){
			// Restarts the timer using isAuto, which this class leaves false.
			mViewPager.setTimer(isAuto, 0x8FC, true);
		}
	}
}
