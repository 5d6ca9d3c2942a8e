/*
 * Renders the notice row shown when a search finds nothing. init inflates the layout and caches
 * its child views. onBind fills them from a search_no_result_area_info_bean and picks one of two
 * presentations, and onClick handles the reset button. onClick reads the bean that onBind stored,
 * so its tracking step only runs after a bind. With reset button text present, the plain main text
 * and the reset button show; without it, only the quoted header line shows.
 */
package com.fenretec.common.subnative.searchresult.view;

import a3.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_no_result_area_info_bean;
import com.fenretec.common.util.Logger;

public class search_no_result_area_info extends ItemBaseView implements View.OnClickListener {
    private TextView mHeaderQuery;
    private TextView mainTxt;
    private TextView mSubTxt;
    private LinearLayout mBtnReset;
    private TextView mResetTxt;
    private View topLine;

    /**
     * Last bound data. onClick reads gaStrReset from it, so it must outlive onBind.
     */
    private search_no_result_area_info_bean bean;
    search_no_result_area_info(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // The layout is attached to this view itself as root, which is why the findViewById calls
        // below can find its children.
        inflate(getContext(),AppResources.layout.search_no_result_area_info,this);

        mHeaderQuery=(TextView) findViewById(AppResources.id.tv_headerquery);
        mainTxt = (TextView) findViewById(AppResources.id.mainTxt);
        mSubTxt=(TextView)findViewById(AppResources.id.tv_sub);
        mBtnReset=(LinearLayout)findViewById(AppResources.id.btn_reset);
        mResetTxt=(TextView)findViewById(AppResources.id.reset_txt);
        topLine = findViewById(AppResources.id.topLine);
    }

    @Override
    protected void onBind(Object data) {
        if(data==null) return;
        try {
            bean=(search_no_result_area_info_bean)data;

            // headerQuery takes precedence over cate_nm. Example: headerQuery "sofa" and mainTxt
            // "no results" give "'sofa' no results". With both empty, the prefix stays "" and only
            // mainTxt shows.
            String headerQuery = "";
            if(!TextUtils.isEmpty(bean.headerQuery)){
                headerQuery = "'" + bean.headerQuery + "' ";
            } else if (!TextUtils.isEmpty(bean.cate_nm)) {
                headerQuery = "'" + bean.cate_nm + "' ";
            }
            mHeaderQuery.setText(headerQuery + bean.mainTxt);

            //서브타이틀이 있으면 show, 없으면 hide
            if(!TextUtils.isEmpty(bean.subTxt)){
                mSubTxt.setVisibility(View.VISIBLE);
                mSubTxt.setText(bean.subTxt); //ex.) 우측 필터 및 검색어를 제거해주세요
            }else{
                mSubTxt.setVisibility(View.GONE);
            }

            //초기화 버튼 텍스트 및 표시여부
            mainTxt.setText(bean.mainTxt);
            // Exactly one of the two text lines is visible. An empty resetBtn shows the combined
            // header line. A non-empty resetBtn shows the plain mainTxt next to the button
            // instead.
            if (TextUtils.isEmpty(bean.resetBtn)) {
                mBtnReset.setVisibility(View.GONE);
                mainTxt.setVisibility(View.GONE);
                mHeaderQuery.setVisibility(View.VISIBLE);
            } else {
                mBtnReset.setVisibility(View.VISIBLE);
                mResetTxt.setText(bean.resetBtn);
                // The click listener is only registered when the button is shown.
                mBtnReset.setOnClickListener(this);
                mainTxt.setVisibility(View.VISIBLE);
                mHeaderQuery.setVisibility(View.GONE);
            }

            //첫 번째 섹션에서만 위에 라인 표시
            if(mIndexPath!=null && mIndexPath.section==0){
                topLine.setVisibility(View.VISIBLE);
            }else {
                topLine.setVisibility(View.GONE);
            }

        }catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
    @Override
    public void onClick(View v) {
        // resetFilter runs before resetAllView, so the views are rebuilt with the cleared filters.
        // The tracking string is only sent when the bean exists and carries one.
        if (v.getId() == AppResources.id.btn_reset) {
            //초기화 액션(검색필터 초기화, 내부 viewcontroller에서 filterview 초기화)
            mFragmentListener.getSearchResultFragment().mSubNativeListener.resetFilter();
            //모든 뷰를 초기화한다
            mFragmentListener.getSearchResultFragment().mSubNativeListener.resetAllView();
            if(bean!=null && !TextUtils.isEmpty(bean.gaStrReset)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStrReset);
            }
        }
    }

    search_no_result_area_info(Context context, AttributeSet set) {
        super(context, set);
    }

}
