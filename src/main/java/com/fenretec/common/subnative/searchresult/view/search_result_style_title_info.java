/*
 * Renders the heading row for style search results, with a partly colored title and a re-search
 * button that starts a new style search. onBind uses the bean's btn_yn value to choose between a
 * plain title with the extra text and the button left visible, and a colored title with both
 * hidden.
 */
package com.fenretec.common.subnative.searchresult.view;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_result_style_title_info_bean;
import com.fenretec.common.util.AppLog;

public class search_result_style_title_info extends ItemBaseView implements View.OnClickListener {
	private TextView mTitle;
	private TextView mOther;
	private LinearLayout mBtnReSearch;
	private search_result_style_title_info_bean bean;

	search_result_style_title_info(Context context) {
		super(context);
	}

	search_result_style_title_info(Context context, AttributeSet set) {
		super(context, set);
	}

	/**
	 * Colors only the part of the title that follows the highlight prefix and one separator
	 * character: highlight AB with title AB xyz gives a span from 3 to 6, covering xyz. If the
	 * range is invalid, for example a highlight longer than the title, the catch shows the whole
	 * title in the color.
	 */
	private void setTitle(TextView target, String highlight, String title, String color) {
		try {
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
			spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), highlight.length() + 1
					, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			target.setText(spannableStringBuilder);
		} catch (Exception e) {
			AppLog.error(TAG, e.getMessage());
			target.setText(title);
			target.setTextColor(Color.parseColor(color));
		}
	}

	@Override
	protected void init() {
		inflate(getContext(), AppResources.layout.search_result_style_title_info, this);
		mTitle = findViewById(AppResources.id.style_txt);
		mOther = findViewById(AppResources.id.other_txt);
		mBtnReSearch = findViewById(AppResources.id.btn_research);
		mBtnReSearch.setOnClickListener(this);
	}

	@Override
	protected void onBind(Object object) {
		if (object == null) return;

		bean = (search_result_style_title_info_bean) object;

		// btn_yn must be non-null here; only the exact value Y keeps the other text and the button
		// visible.
		if (bean.btn_yn.equals("Y")) {
			if (!TextUtils.isEmpty(bean.title)) {
				mTitle.setText(bean.title);
			}
		} else {
			if (!TextUtils.isEmpty(bean.title)) {
				if (!TextUtils.isEmpty(bean.highlight)) {
					setTitle(mTitle, bean.highlight, bean.title, "#111111");
				} else {
					mTitle.setText(bean.title);
					mTitle.setTextColor(Color.parseColor("#111111"));
				}
			}
			mOther.setVisibility(GONE);
			mBtnReSearch.setVisibility(GONE);
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AppResources.id.btn_research) {
			// Hands off to the fragment's sub-native listener with a null first argument and the
			// style type.
			mFragmentListener.getSearchResultFragment().mSubNativeListener.startSearchAct(null, "style");
		}
	}
}
