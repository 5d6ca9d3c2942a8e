/*
 * Shows a brand card with one image, a name and a description taken from a p_c_bnr_brnd2_bean.
 * Unlike p_c_bnr_brnd, it has no logo view. The texts are set before the image load, so a failure
 * while loading still leaves the name and description filled, but the content description after it
 * is skipped.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_brnd2_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class p_c_bnr_brnd2 extends ItemBaseView {
    ImageView brandImg;
    MyTextView brandNm;
    MyTextView brandContents;
    p_c_bnr_brnd2_bean bean;

    public p_c_bnr_brnd2(Context context) {
        super(context);
    }

    public p_c_bnr_brnd2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.p_c_bnr_brnd2, this);

        brandImg = findViewById(AppResources.ViewIds.brandImg);
        brandNm = findViewById(AppResources.ViewIds.brandNm);
        brandContents = findViewById(AppResources.ViewIds.brandContents);
    }

    @Override
    protected void onBind(Object data) {
        // A null bind leaves the previous content in place.
        if (data == null) return;

        // Exceptions, including a cast failure for other data types, are swallowed without
        // logging.
        try {
            bean = (p_c_bnr_brnd2_bean) data;

            brandNm.setText(!TextUtils.isEmpty(bean.brndTit) ? bean.brndTit : "");
            brandContents.setText(!TextUtils.isEmpty(bean.brndTxt) ? bean.brndTxt : "");
            ImageLoader2.Load(getContext(), bean.brndImgUrl, brandImg, AppResources.DrawableIds.img_no_sq_m);
            brandImg.setContentDescription(!TextUtils.isEmpty(bean.brndTit) ? bean.brndTit : "");
        } catch (Exception e) {
        }
    }
}
