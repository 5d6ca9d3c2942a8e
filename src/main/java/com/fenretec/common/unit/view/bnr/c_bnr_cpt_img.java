/*
 * Image banner that inflates its own layout and lets common_banner_view bind it with the
 * img_no_sq_l drawable. It then makes the banner image open the bean's link URL and log its
 * tracking string when tapped.
 */
package com.fenretec.common.unit.view.bnr;

import resources.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

public class c_bnr_cpt_img extends common_banner_view {
    public c_bnr_cpt_img(Context context) {
        super(context);
    }

    public c_bnr_cpt_img(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), R.layout.c_bnr_cpt_img, this);
        super.init();

    }

    @Override
    protected void onBind(Object obj) {
        super.onBind(obj, R.drawable.img_no_sq_l);

        ImageView imgUrl = (ImageView) findViewById(R.id.bannerImgUrl);
        // The listener is replaced on every bind and captures that bind's obj, so a tap acts on
        // the most recent bean. The null check skips layouts without a bannerImgUrl view.
        if (imgUrl != null) {
            imgUrl.setOnClickListener(view -> {
                try{
                    common_banner_bean bannerBean = (common_banner_bean) obj;
                    // A bean with no link URL makes the tap do nothing, not even logging. A wrong
                    // bean type throws ClassCastException, which is caught and only logged.
                    if(bannerBean != null && !TextUtils.isEmpty(bannerBean.linkUrl)){
                        EventUtil.openUrl(getContext(), bannerBean.linkUrl);
                        WebManager.sharedManager().addUnitGaWebLogTracking(bannerBean.gaStr);
                    }
                } catch (Exception e) {
                    Logger.i(TAG, e.toString());
                }
            });
        }
    }
}
