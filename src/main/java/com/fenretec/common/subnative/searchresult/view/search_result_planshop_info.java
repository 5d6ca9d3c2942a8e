/*
 * Shows a plan-shop promotion either as one static image or as a rolling pager of up to two
 * banners, chosen each time data is bound. onBind copies the first banners from the bean into
 * items, switches visibility between the image and the pager, and either builds the
 * RollBannerAdapter once or hands it the new list. It also records in isAuto whether rolling is
 * worthwhile, and onShow reads that flag when the scroll visibility callbacks report the view on
 * screen, while onHide stops the timer. Tapping the static image opens the bean's link and sends
 * its tracking calls.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.RollBannerAdapter;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_result_planshop_info_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import java.util.ArrayList;

public class search_result_planshop_info extends ItemBaseView implements View.OnClickListener, ScrollVisibilityListener {
	private ImageView mBannerImage;

	private GPNBannerViewPager mViewPager;
	private RollBannerAdapter mAdapter;						//배너아답터
	/**
	 * Banners currently handed to the pager adapter; rebuilt on each bind whose bean has
	 * banner_info.
	 */
	private ArrayList items;					//배너목록
	private boolean isAuto = true;			//자동롤링 여부
	private search_result_planshop_info_bean bean;

	search_result_planshop_info(Context context) {
		super(context);
	}

	search_result_planshop_info(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		inflate(getContext(), R.layout.search_result_planshop_info, this);
		mBannerImage = findViewById(R.id.iv_image);
		mViewPager = findViewById(R.id.roll_banner_list_pager);
	}

	@Override
	protected void onBind(Object data) {
		if(data == null) {
			return;
		}

		//서브모델
		bean = (search_result_planshop_info_bean)data;

		//배너 목록이 있을경우
		if (bean.banner_info != null) {
			items = new ArrayList();

			//배너 2개만 출력
			for(int i = 0; i < bean.banner_info.size() && i != 2; i ++) {
				items.add(bean.banner_info.get(i));
			}
		}
		//배너 목록이 없을경우 단일 이미지 노출
		if(items == null || items.size() == 0) {
			mBannerImage.setVisibility(View.VISIBLE);
			mViewPager.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(bean.imgUrl)) {
				Load(getContext(), bean.imgUrl, mBannerImage, R.drawable.img_no_r);
			}
			mBannerImage.setOnClickListener(this);
		} else {
			//배너 목록이 있을경우 롤링 배너 노출
			mBannerImage.setVisibility(View.GONE);
			mViewPager.setVisibility(View.VISIBLE);

			//배너 목록이 있을경우
			mOnPositionListener = this;

			// The pager context is cast to FragmentActivity to get a fragment manager; if that or
			// any adapter call throws, the error is only logged and the pager keeps its previous
			// state.
			try {
				if (mAdapter == null) {
					mAdapter = new RollBannerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, getClass().getSimpleName());
					mViewPager.setGpViewPagerAdapter(mAdapter);
					mViewPager.setRollingSpeed(800);
					mViewPager.setInfinity(true);
				} else {
					//배너목록 전체 업데이트
					mAdapter.setItems(items);
				}

				// One banner gives isAuto false, so onShow passes false to setTimer and the single
				// banner does not roll.
				if(items.size() < 2) {
					isAuto = false;
				} else {
					isAuto = true;
				}

				mViewPager.getAdapter().notifyDataSetChanged();

			} catch(Exception e) {
				Logger.e(TAG, e.toString());
			}

		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_image) {
			if (!TextUtils.isEmpty(bean.linkUrl)) {
				if (!TextUtils.isEmpty(bean.ga_tabName) && !TextUtils.isEmpty(bean.ga_prList) && !TextUtils.isEmpty(bean.ga_prName)) {
					WebManager.sharedManager().addGARequest("event", bean.ga_tabName, bean.ga_prList, bean.ga_prName);
				}

				EventUtil.openUrl(getContext(), bean.linkUrl);

				if (!TextUtils.isEmpty(bean.gaStr)) {
					WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
				}
			}
		}
	}

	@Override
	public void onHide() {
		Logger.d(TAG, "onHide()");
		// Uses the same 5300L interval as onShow, with rolling turned off, then cancels the
		// running timer.
		mViewPager.setTimer(false, 5300L, true);
		mViewPager.cancelTimer();
	}

	@Override
	public void onShow() {
		Logger.d(TAG, "onShow()");
		mViewPager.setTimer(isAuto, 5300L, true);
	}

	@Override
	public void onScroll() {
	}
}
