/*
 * Shows a title row with one subtitle and a link label, using the same pattern as the single-title
 * unit. init inflates the layout, caches the text, ad and link views, and registers the container
 * for clicks. onBind fills them from a c_n_opt_tit_txt_2_bean and keeps the bean. onClick uses
 * that bean's gaStr and linkUrl, so it depends on a prior bind.
 */
package com.fenretec.common.unit_new.view.tit;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.tit.c_n_opt_tit_txt_2_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

//title + sub title + linkurl
public class c_n_opt_tit_txt_2 extends ItemBaseView implements View.OnClickListener{
    private ViewGroup container;

    private MyTextView txtBnrTit;
    private MyTextView txtBnrSub;
    private MyTextView linkUrl;
    private ImageView imgAd;
    private LinearLayout wrapper_linkUrl;
    private c_n_opt_tit_txt_2_bean bean;

    public c_n_opt_tit_txt_2(Context context) {
        super(context);
    }

    public c_n_opt_tit_txt_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_opt_tit_txt_2,this);
        this.txtBnrTit = (MyTextView) findViewById(AppResources.ViewIds.txtBnrTit);
        this.txtBnrSub = (MyTextView) findViewById(AppResources.ViewIds.txtBnrSub);
        this.linkUrl = (MyTextView) findViewById(AppResources.ViewIds.linkUrl);
        this.imgAd = (ImageView) findViewById(AppResources.ViewIds.imgAd);
        this.wrapper_linkUrl = (LinearLayout) findViewById(AppResources.ViewIds.wrapper_linkUrl);
        this.container = (ViewGroup) findViewById(AppResources.ViewIds.container);
        // The link wrapper is not registered here; it receives this listener through the
        // ViewUtil.titAdLinkViewSet call in onBind.
        this.container.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        // Returning early on null leaves the previous bean and texts unchanged.
        if (obj == null) return;

        try {
            // A bean of any other type fails this cast, and the empty catch below hides it. The
            // view then keeps its earlier content.
            bean = (c_n_opt_tit_txt_2_bean) obj;
            txtBnrTit.setText((!TextUtils.isEmpty(bean.txtBnrTit)) ? bean.txtBnrTit : "");
            // Title and subtitle each fall back to an empty string independently, so a bean with
            // only a title shows a blank subtitle line rather than stale text.
            txtBnrSub.setText((!TextUtils.isEmpty(bean.txtBnrSub)) ? bean.txtBnrSub : "");

            // When buttonText is missing, the label shows the fixed default text instead.
            linkUrl.setText((!TextUtils.isEmpty(bean.buttonText) ) ? bean.buttonText : "바로가기");
            ViewUtil.titAdLinkViewSet(imgAd, wrapper_linkUrl, bean.adYn, bean.linkUrl, this);
        }catch (Exception e){
        }
    }

    @Override
    public void onClick(View v) {
        // The container and the link wrapper share one path: log the bean's gaStr, then open
        // linkUrl only if it is non-empty. An empty URL still records the tracking call.
        if (v.getId() == AppResources.ViewIds.container || v.getId()==AppResources.ViewIds.wrapper_linkUrl) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            if (!TextUtils.isEmpty(bean.linkUrl)) {
                EventUtil.openUrl(getContext(), bean.linkUrl);
            }
        }
    }
}
