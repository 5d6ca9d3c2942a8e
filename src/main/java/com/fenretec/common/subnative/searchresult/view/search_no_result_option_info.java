/*
 * Renders a row with the searched keyword, an optional removed part drawn struck through and
 * coloured, a result count, and a button that opens a search for the keyword. init caches the
 * views and registers the button listener once. onBind stores the bean and fills the text, and
 * onClick reads that stored bean to pick the URL to open. The top spacing view shows only when the
 * search result fragment's isPrevGoods returns true for this row's section.
 */
package com.fenretec.common.subnative.searchresult.view;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_no_result_option_info_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.net.URLEncoder;

public class search_no_result_option_info extends ItemBaseView implements View.OnClickListener {
    private View topSpace;
    private TextView mSearchText;
    private TextView mSearchCnt;
    private LinearLayout mReSearchBtn;
    private search_no_result_option_info_bean bean;
    search_no_result_option_info(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(),AppResources.layout.search_no_result_option_info,this);
        topSpace=(View)findViewById(AppResources.id.topSpace);
        mSearchText=(TextView) findViewById(AppResources.id.search_text);
        mSearchCnt=(TextView)findViewById(AppResources.id.search_cnt);
        mReSearchBtn=(LinearLayout) findViewById(AppResources.id.btn_research);
        mReSearchBtn.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if(data==null) return;
        try {
            bean=(search_no_result_option_info_bean)data;//ex.) 소파 검색결과 없음

            //검색어
            if(!TextUtils.isEmpty(bean.deleteKeyword)) {
                // With a deleteKeyword, the keyword is drawn bold and followed by the struck,
                // coloured deleted part. Without one, the whole keyword is set bold through the
                // typeface.
                setKeyword(mSearchText, bean.keyword, bean.deleteKeyword, "#111111");
            } else {
                mSearchText.setText(bean.keyword);
                mSearchText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }

            // Example: totCount "12" shows "(12개)". An empty count leaves the count view
            // untouched.
            if(!TextUtils.isEmpty(bean.totCount)) {
                mSearchCnt.setText("(" + bean.totCount + "개)");
            }

            if(mFragmentListener!=null && mFragmentListener.getSearchResultFragment().isPrevGoods(mIndexPath.section)) {
                topSpace.setVisibility(View.VISIBLE);
            } else {
                topSpace.setVisibility(View.GONE);
            }
        }catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.id.btn_research) {
            // A non-empty searchUrl from the data is opened as is. Otherwise a URL is built from
            // the WEB_SEARCH_RESULT endpoint followed by the keyword.
            if(!TextUtils.isEmpty(bean.searchUrl)) {
                    EventUtil.openUrl(getContext(), bean.searchUrl);
            }else { // searchUrl 이 비어들어오는경우 후처리
                try {
                    // URLEncoder with UTF-8 turns spaces into '+' and escapes non-ASCII bytes as
                    // %XX. If encoding throws, the catch appends the keyword unencoded.
                    String encodeKeyword = URLEncoder.encode(bean.keyword, "UTF-8") ;
                    String searchUrl = WebUrlHelper.ApiEndpoint.WEB_SEARCH_RESULT.getUrl() + encodeKeyword ;
                    EventUtil.openUrl(getContext(), searchUrl);
                } catch (Exception e) {
                    String searchUrl = WebUrlHelper.ApiEndpoint.WEB_SEARCH_RESULT.getUrl() + bean.keyword ;
                    EventUtil.openUrl(getContext(), searchUrl);
                }
            }

            // Tracking is sent after the page is opened, and only when gaStr is non-empty.
            if(bean!=null && !TextUtils.isEmpty(bean.gaStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            }
        }

    }
    //삭제된 키워드 setting
    public void setKeyword(TextView tv, String selectWord, String deleteWord, String color) {
        // The deleted word follows the selected word with no separator, and selectWord's length
        // marks the boundary between the spans. Example: "sofa" and "bed" give "sofabed", with
        // bold over 0–4 and strikethrough plus the parsed colour over 4–7.
        String sourceText = selectWord + deleteWord;
        SpannableStringBuilder spanText = new SpannableStringBuilder(sourceText);
        spanText.setSpan(new StrikethroughSpan(), selectWord.length(), sourceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, selectWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 삭제된 키워드 색상처리
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor(color)), selectWord.length(), sourceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. When
        // called from onBind, that exception reaches onBind's catch and is logged.
        tv.setText(spanText);
    }

    search_no_result_option_info(Context context, AttributeSet set) {
        super(context, set);
    }

}
