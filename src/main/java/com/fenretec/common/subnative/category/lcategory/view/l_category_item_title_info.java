/*
 * Shows a section title with an optional arrow button that opens a link. onBind picks the target
 * URL, choosing linkUrl over searchBrandUrl, and stores it in mLickUrl. onBind also attaches or
 * removes the button's click handler, so onClick only fires when a URL was chosen. The brand
 * search label appears only when searchBrandUrl is the one in use.
 */
package com.fenretec.common.subnative.category.lcategory.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_item_title_info_bean;
import com.fenretec.common.util.EventUtil;

public class l_category_item_title_info extends ItemBaseView implements View.OnClickListener {

	private String mLickUrl;
	private TextView mTitle;
	private ImageView mArrow;
	private LinearLayout mSearchContentsBtn;
	private TextView mSearchBrandTxt;

	l_category_item_title_info(Context context) {
		super(context);
	}

	l_category_item_title_info(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.l_category_hot_and_new_title_info, this);

		mTitle = (TextView)findViewById(AppResources.ViewIds.tv_title);
		mArrow = (ImageView)findViewById(AppResources.ViewIds.iv_arrow);
		mSearchContentsBtn = (LinearLayout) findViewById(AppResources.ViewIds.btn_search_contents);
		// No click handler is attached here; onBind attaches it only when there is a URL to open.
		mSearchBrandTxt = (TextView) findViewById(AppResources.ViewIds.tv_search_brand);

	}

	private l_category_item_title_info_bean bean;

	@Override
	protected void onBind(Object data) {
		if(data == null) {
			return;
		}
		bean = (l_category_item_title_info_bean)data;
		// An empty title leaves the previous text unchanged.
		if(!TextUtils.isEmpty(bean.title)) {
			mTitle.setText(bean.title);
		}

		// linkUrl wins when both URLs are present. For example, a bean with both URLs hides the
		// brand label and opens linkUrl.
		if (!TextUtils.isEmpty(bean.linkUrl)) {
			mSearchBrandTxt.setVisibility(View.GONE);
			mArrow.setVisibility(View.VISIBLE);
			mSearchContentsBtn.setOnClickListener(this);
			mLickUrl = bean.linkUrl;
		} else if (!TextUtils.isEmpty(bean.searchBrandUrl)) {
			mSearchBrandTxt.setVisibility(View.VISIBLE);
			mArrow.setVisibility(View.VISIBLE);
			mSearchContentsBtn.setOnClickListener(this);
			mLickUrl = bean.searchBrandUrl;
		} else {
			mSearchBrandTxt.setVisibility(View.GONE);
			mArrow.setVisibility(View.GONE);
			mSearchContentsBtn.setOnClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AppResources.ViewIds.btn_search_contents) {
			// Guards against an empty URL even when the handler is attached.
			if (!TextUtils.isEmpty(mLickUrl)) {
				EventUtil.openUrl(getContext(), mLickUrl);
			}
		}
	}
}
