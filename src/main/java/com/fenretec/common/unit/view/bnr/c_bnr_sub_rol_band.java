/*
 * Shows a rolling banner as an infinitely looping view pager with a row of dot indicators under
 * it. init inflates the layout and adds a pager to bannerContainer, and onBind feeds the bean's
 * list to an adapter that is built once and refreshed on later binds. A page listener turns each
 * pager position into a list index and moves the active dot, while setIndicator rebuilds the dots
 * on every bind and starts them from mPrevPos. onShow starts the pager's rolling timer and onHide
 * stops it.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.c_bnr_sub_rol_band_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class c_bnr_sub_rol_band extends ItemBaseView implements ScrollVisibilityListener {
	private commonViewPagerAdapter mAdapter;
	private ArrayList items;
	private ViewGroup bannerContainer;
	private ViewGroup indicatorContainer;
	private boolean isAuto = true;
	private int listSize = 0;
	private GPNBannerViewPager mViewPager;
	private c_bnr_sub_rol_band_bean bean;
	/**
	 * Index of the dot currently drawn as active; it is kept across binds, so setIndicator can
	 * light the same dot again after the dots are rebuilt.
	 */
	private int mPrevPos = 0;

	public c_bnr_sub_rol_band(Context context) {
		super(context);
	}

	public c_bnr_sub_rol_band(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.c_bnr_sub_rol_band, this);
		bannerContainer = (ViewGroup) findViewById(AppResources.ViewIds.bannerContainer);
		indicatorContainer = (ViewGroup) findViewById(AppResources.ViewIds.indicatorContainer);

		mOnPositionListener = c_bnr_sub_rol_band.this;
		// The pager is built in code and attached to bannerContainer instead of being read from
		// the layout, so it only exists once init has run.
		mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);
		mViewPager.setRollingSpeed(800);
	}

	@Override
	protected void onBind(Object data) {
		// Null data leaves whatever was bound before unchanged.
		if(data == null){
			return;
		}

		try{
			bean = (c_bnr_sub_rol_band_bean) data;
			items = bean.list;
			listSize = items.size();

			// The adapter and the page listener are created on the first bind only, so later binds
			// reuse them and never register a second listener.
			if(mAdapter == null){
				// The adapter needs the support fragment manager, so this view must sit in a
				// FragmentActivity; any other context fails the cast, and the catch below logs it
				// and leaves the view unbound.
				mAdapter = new commonViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, getClass().getSimpleName(), mFragmentListener);
				mViewPager.setGpViewPagerAdapter(mAdapter);
				mViewPager.setOffscreenPageLimit(3);
				// Infinity mode lets pager positions run past the list size, which is why the
				// listener below reduces them with a modulo.
				mViewPager.setInfinity(true);
				mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						if (items == null || items.size() == 0) {
							return;
						}

						int bannerSize = items.size();
						// For example, with 4 banners pager position 9 becomes 9 % 4 = 1, so
						// mRollBannerIndex is 2 and the second dot is lit.
						position = position % bannerSize;
						mRollBannerIndex = position + 1;
						setCurrentItem(position);
						if (mFragmentListener != null) {
							if (mFragmentListener.isNowVisible()) {
								Logger.d(TAG, "onPageSelected = " + mFragmentListener.isNowVisible());
							}
						}
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}
				});
			}else {
				// On a rebind only the items are swapped, and the adapter is attached again only
				// if the pager no longer holds one.
				mAdapter.setItems(items);
				if(mViewPager.getGPNBannerViewPagerCoreAdapter() == null ){
					mViewPager.setGpViewPagerAdapter(mAdapter);
					mViewPager.setOffscreenPageLimit(3);
					mViewPager.setInfinity(true);
				}
			}

			// A list of one or no banners hides the dots entirely.
			if(listSize <= 1){
				indicatorContainer.setVisibility(View.GONE);
			}else{
				indicatorContainer.setVisibility(View.VISIBLE);
			}
			// Dots are rebuilt before the adapter is notified, so their count follows the new list
			// size.
			setIndicator();
			mViewPager.getAdapter().notifyDataSetChanged();
		}catch (Exception ex){
			Logger.e(TAG,ex.getMessage());
		}
	}

	/**
	 * Lights the dot at position and dims the one at mPrevPos; it returns early until setIndicator
	 * has added any dots.
	 */
	private void setCurrentItem(int position) {
		try {
			if(indicatorContainer == null || indicatorContainer.getChildCount() == 0){
				return;
			}
			Logger.d(TAG, "setCurrentItem position :  " + position);
			((ImageView) indicatorContainer.getChildAt(position)).setImageResource(AppResources.DrawableIds.indicator_dot_111);

			// When the position has not changed, this dimming is skipped so the dot just lit stays
			// lit.
			if (mPrevPos != position) {
				((ImageView) indicatorContainer.getChildAt(mPrevPos)).setImageResource(AppResources.DrawableIds.main_popup_dot_inactive);
			}
			mPrevPos = position;
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}

	private void setIndicator() {
		if (indicatorContainer == null) {
			return;
		}

		indicatorContainer.removeAllViews();

		// One LayoutParams object serves every dot: a 6dp square with 3dp on each side, which
		// leaves 6dp between neighbouring dots.
		ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getDipToPixel(6), ScreenUtil.getDipToPixel(6));
		params.setMargins(ScreenUtil.getDipToPixel(3), 0, ScreenUtil.getDipToPixel(3), 0);

		Logger.d(TAG, "setIndicator " + bean.list.size());

		for(int i = 0; i < bean.list.size(); i++){
			ImageView imageView = new ImageView(indicatorContainer.getContext());

			// The new dot matching mPrevPos starts active and all others start inactive.
			if(i == mPrevPos){
				imageView.setImageResource(AppResources.DrawableIds.indicator_dot_111);
			}else{
				imageView.setImageResource(AppResources.DrawableIds.main_popup_dot_inactive);
			}
			imageView.setLayoutParams(params);
			indicatorContainer.addView(imageView);
		}
	}

	@Override
	public void onHide() {
		if(mViewPager != null){
			// Passes false where onShow passes isAuto, then cancels the timer.
			mViewPager.setTimer(false, 2300, true);
			mViewPager.cancelTimer();
		}
	}

	@Override
	public void onShow() {
		Logger.d(TAG,"onShow()");
		if(mViewPager != null){
			// isAuto starts true and nothing here changes it, so showing the view always restarts
			// rolling at the 2300 interval.
			mViewPager.setTimer(isAuto, 2300, true);
		}
	}

	@Override
	public void onScroll() {

	}
}
