/*
 * Lays out official store banners in a grid of four per row, inside a vertical container. Each
 * bind clears the container, then adds one cell per list item and starts a new horizontal row at
 * every fourth item. The last row is padded with invisible cells so every cell keeps the same
 * width. Tapping a cell opens its link, either through an external view intent or in the app,
 * depending on the item's frame code.
 */
package com.fenretec.common.subnative.category.lcategory.view;

import resources.AppResources;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_official_store_list_bean;
import com.fenretec.common.util.EventUtil;

public class l_category_official_store_list extends ItemBaseView {

	private l_category_official_store_list_bean bean;
	/**
	 * 12 dp gap below each row, converted to pixels once in init.
	 */
	private int mBottomMargin;
	private LinearLayout mStoreContainer;
	/**
	 * The row currently being filled; the item loop and the padding loop both append to it.
	 */
	private LinearLayout mContainer;
	
	l_category_official_store_list(Context context) {
		super(context);
	}
	
	l_category_official_store_list(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {

		View.inflate(getContext(), AppResources.LayoutIds.l_category_official_store_list, this);
		mContainer = (LinearLayout) findViewById(AppResources.ViewIds.container);
		mBottomMargin = ScreenUtil.getDipToPixel(12F);


	}

	@Override
	protected void onBind(Object data) {

		if(data == null) {
			return;
		}
		// Clearing first lets a view that is reused for another bind start from an empty grid.
		mContainer.removeAllViews();
		bean = (l_category_official_store_list_bean)data;

		if (bean.list != null) {
			// Number of cells in the last row when it isn't full. For example, 6 items gives 2, so
			// 2 invisible cells are added later; 8 items gives 0, so none are added.
			int cnt = bean.list.size() % 4;
			
			if (bean.list != null) {
				// One params object with weight 1 is shared by every cell, so the cells in a row
				// split its width equally.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.weight = 1;

				for (int i = 0; i < bean.list.size(); i++) {
					// Inflated without a parent, so the layout params are set explicitly below.
					View lovId = inflate(getContext(), AppResources.LayoutIds.l_category_official_store_item, null);
					ImageView iv_image = (ImageView) lovId.findViewById(AppResources.ViewIds.iv_image);
					TextView title = (TextView) lovId.findViewById(AppResources.ViewIds.title);
					// An empty text or image URL leaves whatever the inflated layout already
					// shows.
					if (!TextUtils.isEmpty(bean.list.get(i).bannerTxt)) {
						title.setText(bean.list.get(i).bannerTxt);
					}
					if (!TextUtils.isEmpty(bean.list.get(i).bannerImgUrl)) {
						Load(getContext(), bean.list.get(i).bannerImgUrl, iv_image, AppResources.DrawableIds.img_no_ro_s);
					}
					lovId.setLayoutParams(params);
					// A copy of i that the click listener can capture; it picks this cell's item
					// when the cell is tapped.
					int index = i;
					lovId.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// "_blank" items open with a VIEW intent through the system; all
							// others open through EventUtil.
							if (bean.list.get(index).movFrmeCd.equals("_blank")) {
								Intent intent=new Intent("android.intent.action.VIEW",Uri.parse(bean.list.get(index).linkUrl));
								getContext().startActivity(intent);
							} else {
								EventUtil.openUrl(getContext(), bean.list.get(index).linkUrl);
							}
							
						}
					});

					// Indexes 0, 4, 8 and so on start a new row, which gets the bottom gap and is
					// added to the container; other indexes join the current row.
					if (i % 4 == 0) {
						mStoreContainer = new LinearLayout(getContext());
						LinearLayout.LayoutParams lpparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						lpparams.bottomMargin = mBottomMargin;
						mStoreContainer.setLayoutParams(lpparams);
						mStoreContainer.setOrientation(LinearLayout.HORIZONTAL);
						mStoreContainer.addView(lovId);
						mContainer.addView(mStoreContainer);
					} else {
						mStoreContainer.addView(lovId);
					}
				}

				// Fills the last row up to four cells so its visible cells keep the same width as
				// those in full rows.
				if (cnt != 0) {
					for (int i=0;i<4-cnt;i++) {

						View lovId = inflate(getContext(), AppResources.LayoutIds.l_category_official_store_item, null);
						
						lovId.setLayoutParams(params);
						// INVISIBLE keeps each padding cell's space, and these cells get no click
						// handler.
						lovId.setVisibility(View.INVISIBLE);
						mStoreContainer.addView(lovId);
					}
				}
			}
		}
	}
}
