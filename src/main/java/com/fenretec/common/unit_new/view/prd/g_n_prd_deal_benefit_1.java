/*
 * Shows a static title block for a deal benefit section, with a main title, a subtitle and an
 * optional link row. onBind fills the text, and the link row is shown only when the bean has both
 * link text and a link URL. Tapping the row logs its tracking string and opens the URL through
 * EventUtil.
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
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_benefit_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class g_n_prd_deal_benefit_1 extends ItemBaseView implements View.OnClickListener {
    public g_n_prd_deal_benefit_1(Context context) {
        super(context);
    }

    public g_n_prd_deal_benefit_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private g_n_prd_deal_benefit_1_bean bean;
    private MyTextView mainTitleText;
    private MyTextView subTitleText;
    private MyTextView mainTitleLinkText;
    private LinearLayout wrapper_linkUrl;

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_benefit_1, this);
        //하단 링크
        wrapper_linkUrl = (LinearLayout) findViewById(AppResources.ViewIds.wrapper_linkUrl);
        //서브 타이틀
        subTitleText = (MyTextView) findViewById(AppResources.ViewIds.subTitleText);
        mainTitleLinkText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleLinkText);
        //타이틀
        mainTitleText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleText);
        // The click is on the whole link row, not only its text, so the full row responds to a
        // tap.
        wrapper_linkUrl.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object dataObj) {
        if(dataObj==null) {
            return;
        }
        try {
            bean = (g_n_prd_deal_benefit_1_bean) dataObj;

            //타이틀
            subTitleText.setText(!TextUtils.isEmpty(bean.subTitleText)?bean.subTitleText:"");
            mainTitleText.setText(!TextUtils.isEmpty(bean.mainTitleText)?bean.mainTitleText:"");

            // Both the link text and the URL must be non-empty. For example, link text with an
            // empty URL hides the row completely.
            if(!TextUtils.isEmpty(bean.mainTitleLinkText)&&!TextUtils.isEmpty(bean.mainTitleLinkUrl)){
                wrapper_linkUrl.setVisibility(View.VISIBLE);
                mainTitleLinkText.setText(bean.mainTitleLinkText);
            }else{
                wrapper_linkUrl.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.ViewIds.wrapper_linkUrl) {
            // Reads the bean set by onBind. The tracking string is logged before the URL check, so
            // it is logged even when no URL is opened.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.mainTitleLinkGaStr);
            if(!TextUtils.isEmpty(bean.mainTitleLinkUrl)){
                EventUtil.openUrl(getContext(), bean.mainTitleLinkUrl);
            }
        }
    }
}
