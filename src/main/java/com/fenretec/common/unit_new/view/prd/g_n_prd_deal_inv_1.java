/*
 * Binds a single title row: sub and main titles, plus a link wrapper that appears only when both
 * link text and URL are present. Clicking the wrapper logs the bean's GA string and opens the URL.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_inv_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

public class g_n_prd_deal_inv_1 extends ItemBaseView implements View.OnClickListener {

	private LinearLayout wrapper_linkUrl;

	private MyTextView subTitleText;
	private MyTextView mainTitleLinkText;
	private MyTextView mainTitleText;

	private g_n_prd_deal_inv_1_bean bean;

	public g_n_prd_deal_inv_1(Context context) {
		super(context);
	}

	public g_n_prd_deal_inv_1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_inv_1, this);

		wrapper_linkUrl = (LinearLayout) findViewById(AppResources.ViewIds.wrapper_linkUrl);

		subTitleText = (MyTextView) findViewById(AppResources.ViewIds.subTitleText);

		mainTitleLinkText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleLinkText);

		mainTitleText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleText);

		// Clicks are taken on the whole wrapper, not only on the link text.
		wrapper_linkUrl.setOnClickListener(this);
	}

	@Override
	protected void onBind(Object data) {
		if (data == null)
			return;

		// A failed cast or bind is dropped silently, with no log.
		try {
			this.bean = (g_n_prd_deal_inv_1_bean) data;

			// Null or empty titles become empty strings, so text from a previous bind is cleared.
			subTitleText.setText(!TextUtils.isEmpty(bean.subTitleText) ? bean.subTitleText : "");

			mainTitleText.setText(!TextUtils.isEmpty(bean.mainTitleText) ? bean.mainTitleText : "");

			// If either piece is missing the wrapper is hidden and its link text is not updated.
			if (TextUtils.isEmpty(bean.mainTitleLinkText) || TextUtils.isEmpty(bean.mainTitleLinkUrl)) {
				wrapper_linkUrl.setVisibility(View.GONE);
			} else {
				wrapper_linkUrl.setVisibility(View.VISIBLE);
				mainTitleLinkText.setText(bean.mainTitleLinkText);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == AppResources.ViewIds.wrapper_linkUrl) {
			// Tracking is sent before the URL check, so it happens even when no URL is set.
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.mainTitleLinkGaStr);
			if (!TextUtils.isEmpty(bean.mainTitleLinkUrl))
				EventUtil.openUrl(getContext(), bean.mainTitleLinkUrl);
		}
	}
}
