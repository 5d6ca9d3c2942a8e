/*
 * Lays out keyword chips from the bean in horizontal rows, wrapping by measured width, with at
 * most three rows. A keyword equal to the current search query in the filter manager is skipped.
 * Row width is worked out once in init from the display width minus the side margins. Each chip
 * carries its list index as a tag. A click opens that keyword's URL and sends its log entries
 * through WebManager when those fields are present.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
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
 * 검색 결과화면 > 키워드 목록 뷰
 */
public class search_result_ark_trans_keyword_info extends ItemBaseView implements View.OnClickListener {
    private search_result_ark_trans_keyword_info_bean bean;
    private final String title = "원하는 상품을 찾지 못하셨나요?";
    private LinearLayout mContainer;
    private LinearLayout mKeywordContainer;
    private TextView mTitle;
    /**
     * Pixel margins from ScreenUtil.getDipToPixel, set once in init and reused on every bind.
     */
    private int mLeftMargin;
    private int mRightMargin;
    private int mBottomMargin;
    private int mViewMargin;
    /**
     * Usable row width in pixels, which every row is measured against.
     */
    private int mDeviceWidth;

    search_result_ark_trans_keyword_info(Context context) {
        super(context);
    }

    search_result_ark_trans_keyword_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_result_ark_trans_keyword_info, this);
        mContainer = findViewById(AppResources.ViewIds.container);
        mTitle = findViewById(AppResources.ViewIds.title);

        // If getSystemService returns null, the exception is logged and widthPixels stays 0.
        // mDeviceWidth then turns negative, so every keyword after the first shown one opens a new
        // row, and at most three show.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        } catch (NullPointerException e) {
            Logger.d(TAG, e.toString());
        }
        int deviceWidth = displayMetrics.widthPixels;

        mLeftMargin = ScreenUtil.getDipToPixel(16.0f);
        mRightMargin = ScreenUtil.getDipToPixel(16.0f);
        mBottomMargin = ScreenUtil.getDipToPixel(12.0f);
        mViewMargin = ScreenUtil.getDipToPixel(6.0f);

        // Example: on a 1080 px screen where 16 dp converts to 48 px, mDeviceWidth = 1080 - 96 =
        // 984.
        mDeviceWidth = deviceWidth - (mLeftMargin + mRightMargin);
    }


    @Override
    protected void onBind(Object item) {
        if (item == null) {
            return;
        }

        bean = (search_result_ark_trans_keyword_info_bean) item;

        try {
            // Clears the rows from any earlier bind before building new ones.
            mContainer.removeAllViews();

            int keywordCount = 0;
            if (bean.keywordList != null) {
                keywordCount = bean.keywordList.size();
            }

            // Index of the first keyword to be shown. Skipped keywords at the front push it
            // forward, so the first shown keyword always starts a row.
            int prevPosition = 0;
            // Running width of the current row, including each chip's right margin.
            int viewLength = 0;

            for (int i = 0; i < keywordCount; i++) {
                // 현재 검색어와 같은 키워드는 노출하지 않음
                if (bean.keywordList.get(i).keyword.equals(mFragmentListener.getSearchResultFragment().mFilterManager.goodsHeaderQuery)) {
                    if (i == prevPosition) {
                        prevPosition++;
                    }
                    continue;
                }

                // The null root leaves the chip unattached; its layout params are set at 445 and
                // it is added to a row at 462 or 466.
                View keywordView = inflate(getContext(), AppResources.LayoutIds.search_result_ark_trans_keyword, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView keyword = keywordView.findViewById(AppResources.ViewIds.keyword);
                if (!TextUtils.isEmpty(bean.keywordList.get(i).keyword)) {
                    keyword.setVisibility(VISIBLE);
                    keyword.setText(bean.keywordList.get(i).keyword);
                } else {
                    keyword.setVisibility(GONE);
                }

                boolean isNeedNewRow = true;
                int rightMargin = mViewMargin;

                // Measured with no size limit to get the chip's natural width before choosing a
                // row.
                keywordView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int width = keywordView.getMeasuredWidth();
                width += mViewMargin; // 새로 추가 되는 키워드 margin 포함 길이
                viewLength += width; // 충분히 받을 수 있는 길이

                // Example with mDeviceWidth 984 and a 18 px margin: a row at 900 plus a 80+18 chip
                // gives 998. Then 998-18 = 980 < 984, so the chip fits with no right margin and
                // viewLength becomes 980. A 120+18 chip gives 1038, and 1020 still overflows, so
                // it starts a new row with viewLength 138.
                if (i != prevPosition) {
                    if (viewLength >= mDeviceWidth) { // 화면 넘어가는 경우
                        if ((viewLength - mViewMargin) < mDeviceWidth) { // 새로 길이를 측정한 view의 margin을 제외한 길이가 화면 안에 있으면
                            rightMargin = 0; // 마지막 키워드는 margin 제외
                            viewLength = viewLength - mViewMargin; // 같은 row에 추가 하기위하여 viewLength 조정
                            isNeedNewRow = false;
                        } else {
                            // 새롭게 row 만들어 추가
                            viewLength = width; // row 새로 만들어 추가 하기위하여 viewLength 초기화
                        }
                    } else {
                        isNeedNewRow = false;
                    }
                }
                params.rightMargin = rightMargin;
                keywordView.setLayoutParams(params);
                // The tag is the index into keywordList, counting skipped keywords, which is what
                // onClick reads.
                keywordView.setTag(i);
                keywordView.setOnClickListener(this);
                keywordView.setFocusable(false);
                if (isNeedNewRow) {
                    // With three rows built, the break ends the loop, so no later keyword is
                    // placed, even a short one.
                    if (mContainer.getChildCount() == 3) {
                        // 3줄 넘어가면 더이상 안보여준다
                        break;
                    } else {
                        // mKeywordContainer always holds the newest row; chips that need no new
                        // row are added to it at 466.
                        mKeywordContainer = new LinearLayout(getContext());
                        LinearLayout.LayoutParams paramsLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        paramsLinearLayout.leftMargin = mLeftMargin;
                        paramsLinearLayout.rightMargin = mRightMargin;
                        paramsLinearLayout.bottomMargin = mBottomMargin;

                        mKeywordContainer.setLayoutParams(paramsLinearLayout);
                        mKeywordContainer.setOrientation(LinearLayout.HORIZONTAL);
                        mKeywordContainer.addView(keywordView);
                        mContainer.addView(mKeywordContainer);
                    }
                } else {
                    mKeywordContainer.addView(keywordView);
                }
            }
        } catch (ClassCastException ce) {
            Logger.e(TAG, ce.getMessage());
        } catch (NullPointerException ne) {
            Logger.e(TAG, ne.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Reads the index set at 446 and checks it against the list size. The URL open, the wise log
     * (which needs both type and code) and the GA tracking each run only when their own fields are
     * non-empty.
     */
    @Override
    public void onClick(View view) { // 클릭 이벤트 onclick
        int pos = (int) view.getTag();
        if (bean != null && bean.keywordList != null && pos < bean.keywordList.size()) {
            if (!TextUtils.isEmpty(bean.keywordList.get(pos).keywordUrl)) {
                EventUtil.openUrl(getContext(), bean.keywordList.get(pos).keywordUrl);
            }

            if (!TextUtils.isEmpty(bean.keywordList.get(pos).webLogType) && !TextUtils.isEmpty(bean.keywordList.get(pos).webLogCode)) {
                WebManager.sharedManager().sendWiseLog(new LogEntry(bean.keywordList.get(pos).webLogType, bean.keywordList.get(pos).webLogCode));
            }

            if (!TextUtils.isEmpty(bean.keywordList.get(pos).gaStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.keywordList.get(pos).gaStr);
            }
        }
    }

    /**
     * Appends title to the view's existing text, coloured over its full length. If the colour does
     * not parse, it logs and appends nothing.
     */
    public void setColorText(TextView textView, String title, String color) {

        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            ForegroundColorSpan f = new ForegroundColorSpan(Color.parseColor(color));
            builder.setSpan(f, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(builder);
        } catch (Exception e) {

            Logger.d(TAG, e.toString());
        }
    }
}
