/*
 * Shows a section header with a member name, a title and a link icon, and follows the bean's link
 * when the header is tapped. onBind decides whether the icon is visible from linkUrl. onClick
 * requires that icon to be visible before navigating. Links starting with "/main" go to the
 * hosting fragment as a tab move, and other links open through EventUtil.
 */
package com.fenretec.common.subnative.category.lcategory.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_issue_goods_title_info_bean;
import com.fenretec.common.util.EventUtil;

public class l_category_issue_goods_title_info extends ItemBaseView	implements	View.OnClickListener {

	private TextView mbrNm;
	private RelativeLayout title_layout;
	private TextView title;
	private ImageView iv_image;
	private l_category_issue_goods_title_info_bean bean;
	
	l_category_issue_goods_title_info(Context context) {
		super(context);
	}
	
	l_category_issue_goods_title_info(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void init() {
		inflate(getContext(), AppResources.LayoutIds.l_category_issue_goods_title_info, this);
		title_layout = (RelativeLayout) findViewById(AppResources.ViewIds.title_layout);
		title = (TextView) findViewById(AppResources.ViewIds.title);
		mbrNm = (TextView) findViewById(AppResources.ViewIds.mbrNm);
		iv_image = (ImageView) findViewById(AppResources.ViewIds.iv_image);
		title_layout.setOnClickListener(this);
	}
	
	@Override
	public void onBind(Object data) {
		// The cast runs before the null check; casting null is allowed in Java, so null data
		// simply returns and leaves the previous bean in place.
		bean = (l_category_issue_goods_title_info_bean) data;
		if (bean == null) {
			return;
		}

		// The header is shown when either text is present; when both are empty, its visibility is
		// left as it was.
		if (!TextUtils.isEmpty(bean.mbrNm) || !TextUtils.isEmpty(bean.title)) {
			title_layout.setVisibility(VISIBLE);
			mbrNm.setText(bean.mbrNm);
			title.setText(bean.title);
			// The icon's visibility also gates onClick, so a header without a link does nothing
			// when tapped.
			if (!TextUtils.isEmpty(bean.linkUrl)) {
				iv_image.setVisibility(VISIBLE);
			} else {
				iv_image.setVisibility(GONE);
			}

		}

	}

	@Override
	public void onClick(View v) {
		
		
		int id = v.getId();
		
		if (id == AppResources.ViewIds.title_layout) {
			// Both a non-empty link and a visible icon are required before any navigation happens.
			if (!TextUtils.isEmpty(bean.linkUrl) && iv_image.getVisibility() ==VISIBLE) {
				// "/main" paths are handed to the fragment listener with an empty first argument
				// and true; any other link opens through EventUtil.
				if (bean.linkUrl.startsWith("/main")) {
					mFragmentListener.moveTabPositionFrom("", bean.linkUrl, true);
				} else {
					EventUtil.openUrl(getContext(), bean.linkUrl);
				}
				
			}
		}

	}
}
