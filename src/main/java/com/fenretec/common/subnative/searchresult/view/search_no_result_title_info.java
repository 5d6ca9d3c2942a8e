/*
 * Renders the heading for substitute search results. It shows a bold, optionally coloured keyword
 * joined to a title, a suggested replacement keyword styled bold or underlined, and a subtitle.
 * onBind stores the bean and builds the styled text through setKeyword and setChangeKeyword. A tap
 * on the replacement keyword's container opens the bean's link and sends its tracking string. When
 * subTitleColor is given, it colours both the replacement keyword and the subtitle.
 */
package com.fenretec.common.subnative.searchresult.view;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_no_result_title_info_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

public class search_no_result_title_info extends ItemBaseView implements View.OnClickListener {
    private search_no_result_title_info_bean bean;
    private TextView keyword;
    private TextView changeKeyword;
    private TextView subTitle;
    /**
     * Registered as the click target in init, so taps anywhere in this container reach onClick.
     */
    private ConstraintLayout changeKeywordContainer; //클릭될 영역
    search_no_result_title_info(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.layout.search_no_result_title_info,this);

        keyword=(TextView) findViewById(AppResources.id.keyword);
        changeKeyword = (TextView) findViewById(AppResources.id.changeKeyword);
        subTitle=(TextView)findViewById(AppResources.id.subTitle);

        changeKeywordContainer = (ConstraintLayout) findViewById(AppResources.id.changeKeywordContainer);
        changeKeywordContainer .setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if(data==null) return;
        try {
            bean=(search_no_result_title_info_bean)data;//ex.) 검색결과와 유사한 000 검색결과를 포함
            // Both keyword and title must be non-empty to build the heading. Otherwise the view is
            // cleared rather than left with older text.
            if(!TextUtils.isEmpty(bean.keyword) && !TextUtils.isEmpty(bean.title)) {
                setKeyword(keyword, bean.keyword, bean.title, bean.keywordColor, bean.titleColor);
            } else {
                keyword.setText("");
            }

            if(!TextUtils.isEmpty(bean.changeKeyword)) {
                setChangeKeyword(changeKeyword, bean.changeKeyword, bean.type);
            } else {
                changeKeyword.setText("");
            }

            // An empty subTitle still writes "", which clears text left in the view by an earlier
            // bind.
            String subTitleStr = "";
            if(!TextUtils.isEmpty(bean.subTitle)) {
                subTitleStr = bean.subTitle;
            }
            subTitle.setText(subTitleStr);

            // Color.parseColor throws IllegalArgumentException on an unparsable value, which the
            // catch below logs. Text set in earlier steps stays as set.
            if(!TextUtils.isEmpty(bean.subTitleColor)) {
                changeKeyword.setTextColor(android.graphics.Color.parseColor(bean.subTitleColor));
                subTitle.setTextColor(android.graphics.Color.parseColor(bean.subTitleColor));
            }
        }catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.id.changeKeywordContainer) {
            // The null check covers a tap that arrives before any bind. The link and the tracking
            // string are each acted on only when non-empty.
            if(bean!=null && !TextUtils.isEmpty(bean.linkUrl)) {
                EventUtil.openUrl(getContext(), bean.linkUrl);
            }

            if(bean!=null && !TextUtils.isEmpty(bean.gaStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            }
        }
    }

    //검색어 수정 setting
    public void setChangeKeyword(TextView tv, String keyword, String type) {
        try {
            SpannableStringBuilder spanText = new SpannableStringBuilder(keyword);
            // type is compared case-insensitively. "B" or "b" gives bold, "U" or "u" gives
            // underline, and any other value, null included, leaves the text plain.
            if("B".equalsIgnoreCase(type)) {
                spanText.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0,keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if("U".equalsIgnoreCase(type)) {
                spanText.setSpan(new UnderlineSpan() , 0,keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tv.setText(spanText);
        } catch(Exception e) {
            // On any span error, the keyword is still shown as plain text.
            tv.setText(keyword);
            Logger.e(TAG, e.getMessage());
        }
    }

    public void setKeyword(TextView tv, String keyword, String title, String keywordColor, String titleColor) {
        //만약 키워드나 타이틀에 개행문자가 들어왔다면, keyword와 title사이 공백을 삽입하지 않는다.
        String sourceText = keyword + " " + title;
        // Example: keyword "sofa" and title "results" give "sofa results". If either part has a
        // line break, for instance "sofa\n", the join has no space and gives "sofa\nresults".
        if(keyword.contains("\n") | title.contains("\n")) {
            sourceText = keyword + title;
        }

        try {
            SpannableStringBuilder spanText = new SpannableStringBuilder(sourceText);
            // Bold always covers the keyword, which sits at the start of the joined text.
            spanText.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0,keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if(!TextUtils.isEmpty(keywordColor)) {
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor(keywordColor)), 0,keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if(!TextUtils.isEmpty(titleColor)) {
                // The title's span is found with indexOf in the joined text. Example: for "sofa
                // results" indexOf gives 5, so the colour covers 5–12.
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor(titleColor)), spanText.toString().indexOf(title),spanText.toString().indexOf(title) + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            tv.setText(spanText);
        } catch(Exception e) {
            // If a span step throws, for example on a bad colour string, the unstyled joined text
            // is shown instead.
            tv.setText(sourceText);
            Logger.e(TAG, e.getMessage());
        }
    }

    search_no_result_title_info(Context context, AttributeSet set) {
        super(context, set);
    }

}
