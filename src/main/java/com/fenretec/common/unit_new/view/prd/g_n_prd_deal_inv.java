/*
 * Renders a deal list header unit: a title area with optional main and sub titles and a link,
 * followed by items laid out in one column with a show count of three. onBind decides title and
 * link visibility from the bean's titleMap, fixes the layout, hands dataList to the base list view
 * and then lets the base class finish binding. Tapping the link logs a GA string when one is
 * present and moves to a tab, through the fragment listener when one is attached or else through
 * EventBus events.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_inv_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_inv_item_bean;
import com.fenretec.common.unit_new.view.common.common_reset_unit_view;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class g_n_prd_deal_inv extends common_reset_unit_view implements View.OnClickListener {

	private View titleContainer;

	private MyTextView mainTitleText;
	private MyTextView subTitleText;
	private MyTextView mainTitleLinkText;

	private g_n_prd_deal_inv_bean bean;

	public g_n_prd_deal_inv(Context context) {
		super(context);
	}

	public g_n_prd_deal_inv(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_inv, this);

		// The view registers itself as both video listeners before super.init() runs.
		mOnVideoStopListener = this;
		mOnVideoListener = this;

		titleContainer = findViewById(AppResources.ViewIds.titleContainer);

		mainTitleText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleText);

		subTitleText = (MyTextView) findViewById(AppResources.ViewIds.subTitleText);

		mainTitleLinkText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleLinkText);
		// Only the link text gets its own click handling here; any other id falls through to the
		// base onClick.
		mainTitleLinkText.setOnClickListener(this);

		super.init();
	}

	@Override
	protected void onBind(Object data) {
		if (data == null)
			return;

		try {
			this.bean = (g_n_prd_deal_inv_bean) data;

			// With no titleMap at all, both the title area and the link are hidden.
			if (bean.titleMap == null) {
				setViewVisibility(titleContainer, View.GONE);
				setViewVisibility(mainTitleLinkText, View.GONE);
			} else {
				// When both titles are empty only the container is hidden; the link's visibility
				// is left as it was.
				if (TextUtils.isEmpty(bean.titleMap.mainTitleText) && TextUtils.isEmpty(bean.titleMap.subTitleText)) {
					setViewVisibility(titleContainer, View.GONE);
				} else {
					setViewVisibility(titleContainer, View.VISIBLE);
					setTextValue(mainTitleText, bean.titleMap.mainTitleText);
					setTextValue(subTitleText, bean.titleMap.subTitleText);

					// The link needs both a label and a URL; if either is missing it is hidden.
					if (TextUtils.isEmpty(bean.titleMap.mainTitleLinkText) || TextUtils.isEmpty(bean.titleMap.mainTitleLinkUrl)) {
						setViewVisibility(mainTitleLinkText, View.GONE);
					} else {
						setViewVisibility(mainTitleLinkText, View.VISIBLE);
						setTextValue(mainTitleLinkText, bean.titleMap.mainTitleLinkText);
					}
				}
			}

			// 3줄 고정
			setColCnt("1");
			setShowItemCount(3);

			// With a null dataList, setItemList is skipped.
			if (bean.dataList != null) {
				setItemList(bean.dataList);
			}

			// Base binding runs last, after the column count, show count and items are set.
			super.onBind(data);
		} catch (Exception e) {
			// Any failure, including a cast error from a bean of another type, is only logged, and
			// views keep whatever state was set before it.
			Logger.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		if (id == AppResources.ViewIds.mainTitleLinkText) {
			// bean stays null until the first onBind succeeds, so a click before that does
			// nothing.
			if (bean == null) return;
			if (bean.titleMap == null) return;

			// GA tracking is sent only for a non-empty GA string; navigation happens either way.
			if (!TextUtils.isEmpty(bean.titleMap.mainTitleLinkGaStr)) {
				WebManager.sharedManager().addUnitGaWebLogTracking(bean.titleMap.mainTitleLinkGaStr);
			}
			moveTabPositionFrom(bean.titleMap.mainTitleLinkUrl);
		} else {
			super.onClick(view);
		}
	}

	private void moveTabPositionFrom(String moveTabLinkUrl) {
		// An empty URL means no navigation and no events.
		if (TextUtils.isEmpty(moveTabLinkUrl)) return;

		if (mFragmentListener != null) {
			// An empty menu id and a false home flag are passed with the URL.
			mFragmentListener.moveTabPositionFrom("", moveTabLinkUrl, false);
		} else {
			// Without a fragment listener the same three values travel in a TYPE_MOVE_TAB event.
			DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
			dataEvent.moveTabMenuId = "";
			dataEvent.moveTabLinkUrl = moveTabLinkUrl;
			dataEvent.moveTabIsHome = false;
			EventBus.getDefault().post(dataEvent);

			// A TYPE_BANNER_LIST_FINISH event is posted right after the move request.
			EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
		}
	}
}
