/*
 * Shows a title row with a tappable link label. init inflates the layout and caches the title,
 * link label, ad image and link wrapper. onBind copies a c_n_opt_tit_txt_1_bean into those views
 * and keeps the bean. onClick reads that kept bean, so a click only has data to act on after a
 * successful bind.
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
import com.fenretec.common.unit_new.bean.tit.c_n_opt_tit_txt_1_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

//title + linkurl
public class c_n_opt_tit_txt_1 extends ItemBaseView implements View.OnClickListener{
    private ViewGroup container;
    private MyTextView txtBnrTit;
    private MyTextView linkUrl;

    private ImageView imgAd;
    private LinearLayout wrapper_linkUrl;
    private c_n_opt_tit_txt_1_bean bean;

    public c_n_opt_tit_txt_1(Context context) {
        super(context);
    }

    public c_n_opt_tit_txt_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_opt_tit_txt_1,this);
        this.txtBnrTit = (MyTextView) findViewById(AppResources.ViewIds.txtBnrTit);
        this.linkUrl = (MyTextView) findViewById(AppResources.ViewIds.linkUrl);
        this.imgAd = (ImageView) findViewById(AppResources.ViewIds.imgAd);
        this.wrapper_linkUrl = (LinearLayout) findViewById(AppResources.ViewIds.wrapper_linkUrl);
        this.container = (ViewGroup) findViewById(AppResources.ViewIds.container);
        // Only the container is registered in init; wrapper_linkUrl is handed this listener later,
        // as the last argument of the helper call in onBind.
        this.container.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        // A null bind returns before touching anything, so the previous texts and bean stay as
        // they were.
        if (obj == null) return;

        // Any exception in this block is swallowed, including a cast failure when a bean of
        // another type arrives. Views set before the failing line keep their new values.
        try {
            bean = (c_n_opt_tit_txt_1_bean) obj;
            txtBnrTit.setText((!TextUtils.isEmpty(bean.txtBnrTit)) ? bean.txtBnrTit : "");
            // A null or empty buttonText falls back to the fixed default label, while a null or
            // empty title shows as an empty string.
            linkUrl.setText((!TextUtils.isEmpty(bean.buttonText) ) ? bean.buttonText : "바로가기");

            ViewUtil.titAdLinkViewSet(imgAd, wrapper_linkUrl, bean.adYn, bean.linkUrl, this);
        }catch (Exception e){
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the whole container and on the link wrapper are handled the same way. The gaStr
        // tracking call runs even when linkUrl is empty, but only a non-empty URL is opened.
        if (v.getId() == AppResources.ViewIds.container || v.getId() == AppResources.ViewIds.wrapper_linkUrl) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            if (!TextUtils.isEmpty(bean.linkUrl)) {
                EventUtil.openUrl(getContext(), bean.linkUrl);
            }
        }
    }
}
