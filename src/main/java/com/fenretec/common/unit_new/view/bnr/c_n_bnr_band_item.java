/*
 * Static helpers that build and fill one page of the rolling banner. init inflates the page layout
 * without a parent. onBind sets the ad badge, banner image, title and subtitle from a
 * c_n_bnr_band_item_bean. Callers must pass the root returned by init, since onBind looks its
 * child views up inside it.
 */
package com.fenretec.common.unit_new.view.bnr;

import res.AppResources;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_band_item_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class c_n_bnr_band_item {
    /**
     * Tag is taken from c_n_bnr_band, not from this class.
     */
    public static String TAG = c_n_bnr_band.class.getSimpleName();

    public static ViewGroup init(LayoutInflater inflater) {
        ViewGroup root = (ViewGroup) inflater.inflate(AppResources.LayoutIds.c_n_bnr_band_item, null);
        return root;
    }

    public static void onBind(ViewGroup root, Object item) {
        // A null item leaves the page untouched; a wrong bean type or a missing view makes the
        // cast or lookup throw, and that exception is swallowed.
        if (null == item) return;
        try {

            c_n_bnr_band_item_bean bind = (c_n_bnr_band_item_bean) item;
            ImageView imgAd = (ImageView) root.findViewById(AppResources.ViewIds.imgAd);
            ImageView bannerImgUrl = (ImageView) root.findViewById(AppResources.ViewIds.bannerImgUrl);
            MyTextView bannerTit = (MyTextView) root.findViewById(AppResources.ViewIds.bannerTit);
            MyTextView bannerTxt = (MyTextView) root.findViewById(AppResources.ViewIds.bannerTxt);

            // 광고여부 노출
            imgAd.setVisibility("Y".equals(bind.adYn) ? View.VISIBLE : View.GONE);
            // 배너이미지
            if (!TextUtils.isEmpty(bind.bannerImgUrl)) {
                ImageLoader2.Load(root.getContext(), bind.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no_sq_m);
            } else {
                // Without a URL the placeholder drawable is loaded locally, so an empty image URL
                // still shows a default picture.
                ImageLoader2.loadLocal(root.getContext(), bannerImgUrl, AppResources.DrawableIds.img_no_sq_m);
            }

            // 배너타이틀
            if (!TextUtils.isEmpty(bind.bannerTit)) {
                bannerTit.setVisibility(View.VISIBLE);
                bannerTit.setText(bind.bannerTit);
            } else {
                bannerTit.setVisibility(View.GONE);
            }

            // 배너부제목
            if (!TextUtils.isEmpty(bind.bannerTxt)) {
                bannerTxt.setVisibility(View.VISIBLE);
                bannerTxt.setText(bind.bannerTxt);
            } else {
                bannerTxt.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }
}
