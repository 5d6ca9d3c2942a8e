/*
 * Shows a horizontally scrolling row of related-keyword tags built from the bean's keyword list.
 * onBind clears the row and adds one TextView per keyword through addTagItem, tagging each view
 * with its list index. onClick reads that index back to find the keyword entry, opens its URL and
 * sends its log and tracking calls. The bottom divider is hidden when the bean marks a following
 * tab.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.R;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_result_ark_trans_keyword_info_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.LogEntry;

/**
 * 해시태그 리스트 View
 */
public class search_result_related_keyword_info extends ItemBaseView implements View.OnClickListener {
	private search_result_ark_trans_keyword_info_bean bean;
	private HorizontalScrollView horizontalScrollView;						//해시태그스크롤View
	private LinearLayout tagList;													//해시태그목록
	private View bottomDivider;												//하단 경계선

	public search_result_related_keyword_info(Context context) {
		super(context);
	}

	public search_result_related_keyword_info(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 해시태그item 추가
	 * @param keyword
	 * @param index
	 */
	public void addTagItem(String keyword, int index) {
		//해시태그목록에 해시태그item을 동적으로 추가한다.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Sizes are given in dp and converted to pixels, so each tag has a 6 dp gap to its right
		// and 10 by 7 dp padding on any screen density.
		layoutParams.setMargins(0, 0, ScreenUtil.getDipToPixel(6), 0);
		TextView keywordTxt = new TextView(getContext());
		keywordTxt.setPadding(ScreenUtil.getDipToPixel(10), ScreenUtil.getDipToPixel(7), ScreenUtil.getDipToPixel(10), ScreenUtil.getDipToPixel(7));
		keywordTxt.setBackgroundResource(R.drawable.sub_related_keyword);
		keywordTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		keywordTxt.setTextColor(Color.parseColor("#444444"));
		if (!TextUtils.isEmpty(keyword)) {
			keywordTxt.setText(keyword);
		}
		keywordTxt.setLayoutParams(layoutParams);
		keywordTxt.setOnClickListener(this);
		// The list index stored as the tag is how onClick finds the keyword entry for this view.
		keywordTxt.setTag(index);
		tagList.addView(keywordTxt);
	}

	@Override
	protected void init() {
		inflate(getContext(), R.layout.search_result_related_keyword_info, this);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.keyword_scroll);
		tagList = (LinearLayout) findViewById(R.id.keyword_list);
		bottomDivider = (View) findViewById(R.id.bottom_divider);
	}

	@Override
	protected void onBind(Object data) {
		if (data == null) {
			return;
		}
		//해시태그 서브모델
		bean = (search_result_ark_trans_keyword_info_bean) data;

		try {
			// Removing the old tags first keeps a rebind from adding a second copy of the row.
			tagList.removeAllViews();
			//목록에 해시태그 아이템을 넣는다.
			if (bean.keywordList != null) {
				for (int i = 0; i < bean.keywordList.size(); i++) {
					addTagItem(bean.keywordList.get(i).keyword, i);
				}
			}

			//하단경계선 노출여부
			bottomDivider.setVisibility(bean.isNextTab ? View.GONE : View.VISIBLE);

		} catch (Exception e) {
			Logger.d(TAG, e.toString());
		}

	}

	@Override
	public void onClick(View v) {
		// The index is only used after the bean and list checks below, and only when it is below
		// the list size, so a tag left from an older list cannot read past the end.
		int position = (int) v.getTag();

		//해시태그를 클릭할경우
		if (bean != null && bean.keywordList != null && position < bean.keywordList.size()) {
			//해시태그 URL을 호출한다.
			if (!TextUtils.isEmpty(bean.keywordList.get(position).keywordUrl)) {
				EventUtil.openUrl(getContext(), bean.keywordList.get(position).keywordUrl);
			}
			// The wise log is sent only when both its type and its code are set; the URL and GA
			// calls are checked on their own.
			if (!TextUtils.isEmpty(bean.keywordList.get(position).webLogType) && !TextUtils.isEmpty(bean.keywordList.get(position).webLogCode)) {
				WebManager.sharedManager().sendWiseLog(new LogEntry(bean.keywordList.get(position).webLogType, bean.keywordList.get(position).webLogCode));
			}
			if (!TextUtils.isEmpty(bean.keywordList.get(position).gaStr)) {
				WebManager.sharedManager().addUnitGaWebLogTracking(bean.keywordList.get(position).gaStr);
			}
		}
	}
}
