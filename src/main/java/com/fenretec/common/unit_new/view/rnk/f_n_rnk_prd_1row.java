/*
 * Shows a ranking unit as a titled cover-flow pager of product pages that loops, built inside
 * bannerContainer. init inflates the layout and creates the pager. onBind fills the titles, then
 * either builds the pager adapter on first bind or hands the new list to the existing adapter. It
 * then jumps to the page whose index equals the list size. A page listener keeps mRollBannerIndex
 * as the 1-based position of the selected item, and onShow and onHide start and stop the pager's
 * rolling timer.
 */
package com.fenretec.common.unit_new.view.rnk;

import a3.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.layoutmanager.CoverFlowCenterViewPager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_prd_1row_bean;
import com.fenretec.common.unit_new.view.common.commonNewViewPagerAdapter;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

//<!-- 랭킹 상품 가로형-1단 -->
public class f_n_rnk_prd_1row extends ItemBaseView implements ScrollVisibilityListener{
	/**
	 * Width of the neighbouring page left visible on each side; used as left and right pager
	 * padding and, summed with NEXT_VIEW_VISIBLE_DP to 110dp, as the side padding given to
	 * setSidePadding.
	 */
	private static final int PREV_VIEW_VISIBLE_DP = 55;
	private static final int NEXT_VIEW_VISIBLE_DP = 55;
	private final float scaleRatio = 0.9031339f;
	private final float ratio = 1.0f;
	private MyTextView mainTitleText, subTitleText;
	private ViewGroup bannerContainer;
    private commonNewViewPagerAdapter mAdapter;
	private boolean isAuto = false;
	private f_n_rnk_prd_1row_bean bean; //서버에서 넘어온 값들
	/**
	 * Same list as bean.dataList; the page listener reads it to fold looping page indexes back
	 * onto real items.
	 */
	private ArrayList items; //bannerList
	protected CoverFlowCenterViewPager mViewPager; //뷰페이저

	public f_n_rnk_prd_1row(Context context) {
		super(context);
	}

	public f_n_rnk_prd_1row(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.f_n_rnk_prd_1row, this);
		bannerContainer = this.findViewById(AppResources.ViewIds.bannerContainer);
		mainTitleText = this.findViewById( AppResources.ViewIds.mainTitleText );
		subTitleText = this.findViewById( AppResources.ViewIds.subTitleText );
		// Registers this view, as a ScrollVisibilityListener, in the inherited mOnPositionListener
		// field.
		mOnPositionListener = this;

		mViewPager = ViewUtil.addDynamicCoverCenterViewPager(getContext(), bannerContainer);

	}

	@Override
	protected void onBind(Object data) {

		try{
			// Null data returns at once and leaves the previous binding in place.
			if( data == null ) return;
			bean = (f_n_rnk_prd_1row_bean)data;
			if(!TextUtils.isEmpty(bean.titleMap.mainTitleText)) mainTitleText.setText( bean.titleMap.mainTitleText );
			if(!TextUtils.isEmpty(bean.titleMap.subTitleText)) subTitleText.setText( bean.titleMap.subTitleText );
			items = bean.dataList;
			if(mAdapter==null) {
				// The pager's context must be a FragmentActivity because the adapter needs its
				// support FragmentManager; any other context throws here, and the catch below only
				// logs it.
				mAdapter = new commonNewViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity)mViewPager.getContext()).getSupportFragmentManager(),items,this.getClass().getSimpleName(),mFragmentListener);
				mViewPager.setGpViewPagerAdapter(mAdapter);
				// Pager setup keeps three offscreen pages, does not clip to padding so the
				// neighbours show, loops pages, and uses 4dp margins and scaled side pages; the
				// same block is repeated below when the adapter is attached again.
				mViewPager.setOffscreenPageLimit(3);
				mViewPager.setClipToPadding(false);
				mViewPager.setSidePadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP)+ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 1f);
				mViewPager.setPadding(ScreenUtil.getDipToPixel(PREV_VIEW_VISIBLE_DP), 0, ScreenUtil.getDipToPixel(NEXT_VIEW_VISIBLE_DP), 0);
				mViewPager.setInfinity(true);
				mViewPager.setGpPageMargin(ScreenUtil.getDipToPixel(4));
				mViewPager.setScaleRatio(scaleRatio);
				mViewPager.setFadeEnabled(false);    // 투명하게 알파값 처리
				mViewPager.setFadeFactor(0.5f);        // 투명하게 알파값 처리
				mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int i, float v, int i1) {

					}
					@Override
					public void onPageSelected(int i) {
						if( items == null || items.size() == 0 ) return;
						// Pages loop, so the page index is folded onto the list: with 5 items,
						// page 7 gives 7 % 5 = 2 and mRollBannerIndex 3.
						int tmpPostion = ( i % items.size() );
						mRollBannerIndex = tmpPostion + 1;
						if( mFragmentListener != null && mFragmentListener.isNowVisible() ){
							Logger.d(TAG,"onPageSelected = " + mFragmentListener.isNowVisible());
						}
					}
					@Override
					public void onPageScrollStateChanged(int i) {
					}
				});
			}else {
				// 뷰페이져와 데이타셋을 다시 연결해 준다.
				mAdapter.setItems(items);
				// If the pager no longer reports an adapter, the kept adapter is attached and
				// configured again as on first bind.
				if(mViewPager.getGPNBannerViewPagerCoreAdapter() == null) {
					mViewPager.setGpViewPagerAdapter( mAdapter );
					mViewPager.setOffscreenPageLimit( 3 );
					mViewPager.setClipToPadding( false );
					mViewPager.setSidePadding( ScreenUtil.getDipToPixel( PREV_VIEW_VISIBLE_DP ) + ScreenUtil.getDipToPixel( NEXT_VIEW_VISIBLE_DP ), 1f);
					mViewPager.setPadding( ScreenUtil.getDipToPixel( PREV_VIEW_VISIBLE_DP ), 0, ScreenUtil.getDipToPixel( NEXT_VIEW_VISIBLE_DP ), 0 );
					mViewPager.setInfinity( true );
					mViewPager.setGpPageMargin( ScreenUtil.getDipToPixel( 4 ) );
					mViewPager.setScaleRatio( scaleRatio );
					mViewPager.setFadeEnabled( false );    // 투명하게 알파값 처리
					mViewPager.setFadeFactor( 0.5f );        // 투명하게 알파값 처리
				}
			}
			mViewPager.getAdapter().notifyDataSetChanged();
			// Opens on page items.size(), which maps to item 0 and leaves pages before it to swipe
			// back to; with 5 items the pager starts on page 5. A null list throws here and is
			// only logged.
			mViewPager.setCurrentItem(items.size(),false);
		}catch ( Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}
	@Override
	public void onHide() {
		// Turns the rolling timer off and then cancels any pending tick.
		if( mViewPager != null ) mViewPager.setTimer( false, 2300, true );
		if( mViewPager != null ) mViewPager.cancelTimer();
	}

	@Override
	public void onShow() {
		Logger.d(TAG,"onShow()");
		// Restarts the timer with the same 2300 value, rolling only when isAuto is true, which
		// starts false here.
		if( mViewPager != null ) mViewPager.setTimer( isAuto, 2300, true );
	}

	@Override
	public void onScroll() { }
}
