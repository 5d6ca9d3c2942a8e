/*
 * Builds a tappable section title row and, on tap, optionally sends a web log and asks the hosting
 * fragment to refresh a target. onBind keeps the last non-null bean and colors the first five
 * title characters purple. onClick reads that stored bean, so a tap before any non-null bind only
 * advances the counter. The fragment listener, current position and index path used on tap come
 * from ItemBaseView.
 */
package com.fenretec.common.subnative.category.lcategory.view;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.common_weblog_bean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_issue_goods_btn_title_info_bean;
import com.fenretec.common.wiselog.LogEntry;

public class l_category_issue_goods_btn_title_info extends ItemBaseView	implements	View.OnClickListener {

	private l_category_issue_goods_btn_title_info_bean cateBean;
	private TextView refreshTxt;
	private LinearLayout title_layout;

	/**
	 * Tap counter that starts at -1 and, through onClick, cycles 0, 1, 2, 0 and so on.
	 */
	private int mRefreshCnt = -1;
	
	l_category_issue_goods_btn_title_info(Context context) {
		super(context);
	}
	
	l_category_issue_goods_btn_title_info(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void init() {
		// The click listener is attached once here, so taps reach onClick for every later bind.
		inflate(getContext(), AppResources.LayoutIds.l_category_issue_goods_btn_title_info, this);
		title_layout = (LinearLayout) findViewById(AppResources.ViewIds.title_layout);
		refreshTxt = (TextView) findViewById(AppResources.ViewIds.refreshTxt);
		title_layout.setOnClickListener(this);
	}
	
	@Override
	public void onBind(Object data) {
		
		if (data == null) {
			return;
		}
		
		// Null data returns early, leaving the previous bean and text in place for the next tap.
		cateBean = (l_category_issue_goods_btn_title_info_bean) data;
		

		// The row is only ever made visible here; an empty title leaves its visibility as it was.
		if (!TextUtils.isEmpty(cateBean.title)) {
			title_layout.setVisibility(VISIBLE);
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(cateBean.title);
			SpannableString spannableString = new SpannableString(stringBuilder);
			// Characters 0 up to but not including 5 get the purple color, and the rest keep the
			// TextView's default color.
			spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6551cc")), 0, 5, 0);
			refreshTxt.setText(spannableString);
		}
		
	}

	@Override
	public void onClick(View v) {
		
		
		int id = v.getId();
		
		if (id == AppResources.ViewIds.title_layout) {

			// After three taps the counter is 2; the fourth tap resets it to -1 and the increment
			// brings it back to 0.
			if (mRefreshCnt > 1) {
				mRefreshCnt = -1;
			}
			mRefreshCnt++;

			if (mFragmentListener != null) {
				if (cateBean != null) {

					// Logging needs both a type and a code, but the refresh request below is sent
					// either way.
					if (!TextUtils.isEmpty(cateBean.webLogType) && !TextUtils.isEmpty(cateBean.webLogCode) ) {
						// The bean is read through its common_weblog_bean type, which carries the
						// log fields.
						common_weblog_bean commonWeblogBean = cateBean;
						LogEntry log = new LogEntry(commonWeblogBean.webLogType, commonWeblogBean.webLogCode);
						WebManager.sharedManager().sendWiseLog(log);
					}

					mFragmentListener.filterFrom(mCurrentPosition, mIndexPath.section, cateBean.refreshTargetSid);
				}
			}
			
		}

	}
}
