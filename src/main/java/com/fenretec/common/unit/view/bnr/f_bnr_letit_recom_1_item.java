/*
 * Static helpers that build and fill one page of the recommended-banner pager: init inflates the
 * page layout, and onBind fills its image and three texts from one banner entry.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.unit.bean.bnr.f_bnr_letit_recom_1_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class f_bnr_letit_recom_1_item {

    public static String TAG = "f_bnr_letit_recom_1_item";

    public static ViewGroup init(LayoutInflater inflater) {

        // Inflated with no parent, so layout_ attributes on the root are not applied until a
        // parent adds this view.
        ViewGroup layout = (ViewGroup) inflater.inflate(AppResources.LayoutIds.f_bnr_letit_recom_1_item, null);

        return layout;
    }

    public static void onBind(ViewGroup viewGroup, Object data) {
        // Any view id the layout lacks is skipped. Each missing text becomes an empty string, so a
        // reused page shows nothing old.
        if (null == data) return;

        try {
            // A data object of another type makes the cast throw, and the catch leaves the page
            // unchanged.
            f_bnr_letit_recom_1_bean.letit_recom_bean bean = (f_bnr_letit_recom_1_bean.letit_recom_bean) data;

            ImageView iv_bnImgUrl = viewGroup.findViewById(AppResources.ViewIds.bannerImgUrl);
            TextView tv_bnTxt1 = (MyTextView) viewGroup.findViewById(AppResources.ViewIds.bannerTxt1);
            TextView tv_bnTxt2 = (MyTextView) viewGroup.findViewById(AppResources.ViewIds.bannerTxt2);
            TextView tv_desc = (MyTextView) viewGroup.findViewById(AppResources.ViewIds.bannerDesc);

            if (null != iv_bnImgUrl) {
                ImageLoader2.Load(viewGroup.getContext(), bean.bannerImgUrl, iv_bnImgUrl, AppResources.DrawableIds.img_no_sq_m);
                iv_bnImgUrl.setContentDescription(!TextUtils.isEmpty(bean.bannerTxt1) ? bean.bannerTxt1 : "");
            }

            if (null != tv_bnTxt1) tv_bnTxt1.setText(!TextUtils.isEmpty(bean.bannerTxt1) ? bean.bannerTxt1 : "");

            if (null != tv_bnTxt2) tv_bnTxt2.setText(!TextUtils.isEmpty(bean.bannerTxt2) ? bean.bannerTxt2 : "");

            if (null != tv_desc) tv_desc.setText(!TextUtils.isEmpty(bean.bannerDesc) ? bean.bannerDesc : "");

        } catch (Exception e) {
        }
    }
}
