/*
 * Shows a header row with a main title, a subtitle and an optional link area that opens a URL.
 * init wires the link wrapper to onClick. onBind stores the bean that onClick later reads for the
 * URL and GA string, and it decides whether the wrapper is visible.
 */
package com.fenretec.common.unit_new.view.prd;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_timer_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

public class g_n_prd_deal_timer_1 extends ItemBaseView implements View.OnClickListener{
    private LinearLayout wrapper_linkUrl;
    private MyTextView subTitleText, mainTitleLinkText, mainTitleText;
    private g_n_prd_deal_timer_1_bean bean;

    public g_n_prd_deal_timer_1(Context context) {
        super(context);
    }

    public g_n_prd_deal_timer_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
       inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_timer_1, this);
       wrapper_linkUrl = (LinearLayout) findViewById(AppResources.ViewIds.wrapper_linkUrl);
       subTitleText = (MyTextView) findViewById(AppResources.ViewIds.subTitleText);
       mainTitleLinkText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleLinkText);
       mainTitleText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleText);
       wrapper_linkUrl.setOnClickListener(this);
    }

    /**
     * Null data leaves the views as they were. The subtitle falls back to empty text and the main
     * title to a fixed shortcut label. The link wrapper shows only when both the link text and the
     * URL are set.
     */
    @Override
    protected void onBind(Object data) {
        if(data == null) return;
        try{
            bean = (g_n_prd_deal_timer_1_bean)data;
            subTitleText.setText(!TextUtils.isEmpty(bean.subTitleText) ? bean.subTitleText : "");
            mainTitleText.setText(!TextUtils.isEmpty(bean.mainTitleText) ? bean.mainTitleText : "바로가기");
            if(!TextUtils.isEmpty(bean.mainTitleLinkText) && !TextUtils.isEmpty(bean.mainTitleLinkUrl)){
                wrapper_linkUrl.setVisibility(VISIBLE);
                mainTitleLinkText.setText(bean.mainTitleLinkText);
            }else{
                wrapper_linkUrl.setVisibility(GONE);
            }
        }catch(Exception e){}
    }

    /**
     * The GA string is logged on every tap of the wrapper, while navigation happens only for a
     * non-empty URL.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.wrapper_linkUrl) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.mainTitleLinkGaStr);
            if (!TextUtils.isEmpty(bean.mainTitleLinkUrl)) {
                EventUtil.openUrl(getContext(), bean.mainTitleLinkUrl);
            }
        }
    }
}
