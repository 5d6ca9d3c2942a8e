/*
 * Shows a brand card. init inflates the layout and finds the main image, logo image, name and
 * description views. onBind loads both image URLs and fills the texts from a p_c_bnr_brnd_bean.
 * The brand title is used both as the name text and as the main image's content description. The
 * card has no click handling.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_brnd_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class p_c_bnr_brnd extends ItemBaseView {

    ImageView brandImg,brandLogoImg;
    MyTextView brandNm;
    MyTextView brandContents;
    p_c_bnr_brnd_bean bean;

    public p_c_bnr_brnd(Context context) {
        super(context);
    }

    public p_c_bnr_brnd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.p_c_bnr_brnd, this);

        brandImg = findViewById(AppResources.ViewIds.brandImg);
        brandLogoImg = findViewById(AppResources.ViewIds.brandLogoImg);
        brandNm = findViewById(AppResources.ViewIds.brandNm);
        brandContents = findViewById(AppResources.ViewIds.brandContents);
    }

    @Override
    protected void onBind(Object data) {

        // A null bind keeps whatever the views showed before.
        if (data == null) return;

        // Exceptions are swallowed silently and skip every step after the failing one, so a
        // failure during an image load leaves the texts below unset.
        try {
            bean = (p_c_bnr_brnd_bean) data;

            // Both images are loaded with the same placeholder resource id.
            ImageLoader2.Load(getContext(), bean.brndImgUrl, brandImg, AppResources.DrawableIds.img_no_sq_m);
            ImageLoader2.Load(getContext(), bean.brndLogoImgUrl, brandLogoImg, AppResources.DrawableIds.img_no_sq_m);

            brandImg.setContentDescription(!TextUtils.isEmpty(bean.brndTit) ? bean.brndTit : "");
            brandNm.setText(!TextUtils.isEmpty(bean.brndTit) ? bean.brndTit : "");
            brandContents.setText(!TextUtils.isEmpty(bean.brndTxt) ? bean.brndTxt : "");

        } catch (Exception e) {
        }
    }
}
