/*
 * Shows a title row with two subtitle lines and a link label, following the same bind-then-click
 * pattern as the other title units. init inflates the layout and caches the title, both subtitles,
 * link label, ad image and link wrapper. onBind fills these from a c_n_opt_tit_txt_3_bean, which
 * it keeps. onClick then logs and opens the URL from that stored bean.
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
import com.fenretec.common.unit_new.bean.tit.c_n_opt_tit_txt_3_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

//title + 부제1 + 부제2 + linkurl
public class c_n_opt_tit_txt_3 extends ItemBaseView implements View.OnClickListener{
    private ViewGroup container;
    private MyTextView txtBnrTit;
    private MyTextView txtBnrSub;
    private MyTextView txtBnrSub2;

    private MyTextView linkUrl;
    private ImageView imgAd;
    private LinearLayout wrapper_linkUrl;

    private c_n_opt_tit_txt_3_bean bean;

    public c_n_opt_tit_txt_3(Context context) {
        super(context);
    }

    public c_n_opt_tit_txt_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_opt_tit_txt_3,this);
        this.txtBnrTit = (MyTextView) findViewById(AppResources.ViewIds.txtBnrTit);
        this.txtBnrSub = (MyTextView) findViewById(AppResources.ViewIds.txtBnrSub);
        this.txtBnrSub2 = (MyTextView) findViewById(AppResources.ViewIds.txtBnrSub2);

        this.linkUrl = (MyTextView) findViewById(AppResources.ViewIds.linkUrl);
        this.imgAd = (ImageView) findViewById(AppResources.ViewIds.imgAd);
        this.wrapper_linkUrl = (LinearLayout) findViewById(AppResources.ViewIds.wrapper_linkUrl);
        this.container = (ViewGroup) findViewById(AppResources.ViewIds.container);
        // Only the container listens from the start; wrapper_linkUrl is given this listener when
        // onBind calls ViewUtil.titAdLinkViewSet.
        this.container.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        // A null object returns immediately, so the views keep whatever the last successful bind
        // set.
        if (obj == null) return;

        try {
            bean = (c_n_opt_tit_txt_3_bean) obj;
            // Each of the three text lines falls back to an empty string on null or empty input.
            // For example, a bean with txtBnrSub2 missing shows only the title and first subtitle.
            txtBnrTit.setText((!TextUtils.isEmpty(bean.txtBnrTit)) ? bean.txtBnrTit : "");
            txtBnrSub.setText((!TextUtils.isEmpty(bean.txtBnrSub)) ? bean.txtBnrSub : "");
            txtBnrSub2.setText((!TextUtils.isEmpty(bean.txtBnrSub2)) ? bean.txtBnrSub2 : "");
            // Missing buttonText shows the fixed default label.
            linkUrl.setText((!TextUtils.isEmpty(bean.buttonText) ) ? bean.buttonText : "바로가기");
            // The ad image, link wrapper, adYn flag, linkUrl and this listener go to the shared
            // helper that the other title units also call.
            ViewUtil.titAdLinkViewSet(imgAd, wrapper_linkUrl, bean.adYn, bean.linkUrl, this);

        }catch (Exception e){
        }
    }

    @Override
    public void onClick(View v) {
        // Either id triggers the same steps. The gaStr tracking call always runs, and
        // EventUtil.openUrl runs only for a non-empty linkUrl.
        if (v.getId() == AppResources.ViewIds.container || v.getId()==AppResources.ViewIds.wrapper_linkUrl) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            if (!TextUtils.isEmpty(bean.linkUrl)) {
                EventUtil.openUrl(getContext(), bean.linkUrl);
            }
        }
    }
}
