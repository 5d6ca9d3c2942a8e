/*
 * A product cell for a two-column grid, built on common_prd_view. init inflates the layout, sets
 * the outer and inner margins and looks up the extra views before calling super.init(). onBind
 * handles the stamp image, adult tag and rating display, and hands the common fields to
 * super.onBind. It also records the cell's index path when its goods matches the related-goods
 * number in the search filter manager. A click on the parent view registers the related-goods URL
 * before the base click handling runs.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.prd.c_prd_row_common_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

public class c_prd_2row extends common_prd_view {

	private ImageView ivStamp;
	private ImageView ratingIcon;
	private MyTextView ratingText;
	private ImageView adltImgUrl;
	private c_prd_row_common_bean bean;

	public c_prd_2row(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public c_prd_2row(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.c_prd_2row, this);
		// The horizontal margins are 16dp on each side, with 6dp between items; both are set
		// before super.init() runs.
		mRect.set(ScreenUtil.getDipToPixel(16),0, ScreenUtil.getDipToPixel(16),0);
		mInterMargin = ScreenUtil.getDipToPixel(6);
		ivStamp = findViewById(AppResources.ViewIds.stampImgUrl);
		ratingIcon = findViewById(AppResources.ViewIds.ratingIcon);
		ratingText = findViewById(AppResources.ViewIds.ratingText);
		adltImgUrl = findViewById(AppResources.ViewIds.adltImgUrl);
		super.init();
		setHideState(false);
		setPrcHideState(true);
		setIsNoSpace(true);
            }

	@Override
	protected void onBind(Object data) {
		try{
			bean = (c_prd_row_common_bean)data;
			// The three view-state flags set in init are applied again on every bind, so a
			// recycled cell starts from the same state.
			setHideState(false);
			setPrcHideState(true);
			setIsNoSpace(true);
			// An empty bean hides the whole cell and skips every other step of the binding.
			if (bean.isEmpty) {
				this.setVisibility(View.GONE);
				return;
			} else {
				this.setVisibility(View.VISIBLE);
			}

			if(!TextUtils.isEmpty(bean.stapImgUrl)) {
				ivStamp.setVisibility(View.VISIBLE);
				// A placeholder of 0 is passed to the image loader for the stamp.
				ImageLoader2.Load(getContext(), bean.stapImgUrl, ivStamp, 0);
			}  else {
				ivStamp.setVisibility(View.GONE);
			}


			if (!TextUtils.isEmpty(bean.isAdltTag) && bean.isAdltTag.equalsIgnoreCase("Y")) {
				adltImgUrl.setVisibility(View.VISIBLE);
			} else {
				adltImgUrl.setVisibility(View.GONE);
			}
		
			// The rating block runs after super.onBind. A non-empty gdasVal2 replaces rbGdasVal
			// with the icon and text rating; otherwise rbGdasVal stays and the text rating is
			// hidden.
			super.onBind(data, AppResources.DrawableIds.img_no_sq_m);
			if (!TextUtils.isEmpty(bean.gdasVal2)) {
				rbGdasVal.setVisibility(View.GONE);
				ratingIcon.setVisibility(View.VISIBLE);
				ratingText.setVisibility(View.VISIBLE);
				ratingText.setText(bean.gdasVal2);
			} else {
				rbGdasVal.setVisibility(View.VISIBLE);
				ratingIcon.setVisibility(View.GONE);
				ratingText.setVisibility(View.GONE);
            }

			try {
				// Remember the position of the goods currently matching the related-goods filter
				if(mFragmentListener != null
						&& mFragmentListener.getSearchResultFragment() != null &&
						mFragmentListener.getSearchResultFragment().mFilterManager != null &&
						!TextUtils.isEmpty(bean.goodsNo) && bean.goodsNo.equals(mFragmentListener.getSearchResultFragment().mFilterManager.relatedGoodsNo)) {
					// The stored IndexPath is created once and then updated in place with this
					// cell's section and item on each matching bind.
					if(mFragmentListener.getFilterFragment().mFilterManager.prevRelatedGoodsIndexPath == null)
						mFragmentListener.getFilterFragment().mFilterManager.prevRelatedGoodsIndexPath = new IndexPath(mIndexPath.section, mIndexPath.item);
					mFragmentListener.getFilterFragment().mFilterManager.prevRelatedGoodsIndexPath.section = mIndexPath.section;
					mFragmentListener.getFilterFragment().mFilterManager.prevRelatedGoodsIndexPath.item = mIndexPath.item;
                }
			} catch (Exception e) {
				Logger.e(TAG, e.getMessage());
            }

		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
        }
    }

	@Override
	public void onClick(View v) {
		// Only clicks on the parent view with a non-empty apiUrl send apiUrl, goodsNo and this
		// cell's index path to the search result fragment. super.onClick runs for every click.
		if (v.getId() == AppResources.ViewIds.parent) {
			try{
				if(mFragmentListener != null && mFragmentListener.getSearchResultFragment() != null) {
					if(bean != null && !TextUtils.isEmpty(bean.apiUrl))
						mFragmentListener.getSearchResultFragment().setRelatedGoodsInfoUrl(bean.apiUrl, bean.goodsNo, mIndexPath);
				}
			} catch (Exception e) {
				Logger.e(TAG, e.getMessage());
            }
		}
		super.onClick(v);
    }
}
