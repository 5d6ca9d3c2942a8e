/*
 * Main banner cell with two separate binding paths. The instance path inflates into this view,
 * lets the base binder fill it, and then sets gaStr from the bean's gaStr1. The static pair works
 * on a bare ViewGroup: init inflates the same layout with no parent, and onBind(container, data)
 * fills the image, title, text and ad badge directly. The static path shares no state with any
 * instance.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class c_bnr_main extends common_banner_view {

    public static String TAG = c_bnr_main.class.getSimpleName();
    public c_bnr_main(Context context) {
        super(context);
    }

    public c_bnr_main(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private common_banner_bean bannerBean;

    /**
     * The layout is inflated with a null root, so the returned group is not attached to anything
     * and its root layout params are not applied. The caller has to add it to a parent.
     */
    public static ViewGroup init(LayoutInflater inflater) {
        ViewGroup container = (ViewGroup)inflater.inflate(AppResources.LayoutIds.c_bnr_main, null);
        return container;
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_main, this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data, AppResources.DrawableIds.img_no_sq_l);

        try {
            // This assignment comes after super.onBind, so gaStr1 is the gaStr in place when the
            // method returns. A failed cast is logged, and gaStr keeps its earlier value.
            bannerBean = (common_banner_bean) data;
            gaStr = bannerBean.gaStr1;
        }catch (Exception e){
            Logger.error(TAG, e.getMessage());
        }
    }

    public static void onBind(ViewGroup container, Object data) {

        // Null data returns silently; any other failure below is caught and dropped, leaving the
        // views partly filled.
        if (data == null) {
            return;
        }

        try {
            common_banner_bean bannerBean;
            bannerBean = (common_banner_bean) data;

            ImageView bannerImgUrl = (ImageView) container.findViewById(AppResources.ViewIds.bannerImgUrl);
            MyTextView bannerTit = (MyTextView) container.findViewById(AppResources.ViewIds.bannerTit);
            MyTextView bannerTxt = (MyTextView) container.findViewById(AppResources.ViewIds.bannerTxt);

            ImageView adYn = (ImageView)container.findViewById(AppResources.ViewIds.adYn);

            // Each view is updated only if the layout has it. A null or empty title or text
            // becomes "", so the image's content description is never null.
            if (bannerImgUrl != null) {
                ImageLoader2.Load(container.getContext(), bannerBean.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no_sq_l);
                bannerImgUrl.setContentDescription(TextUtils.isEmpty(bannerBean.bannerTit) ? "" : bannerBean.bannerTit);
            }
            if (bannerTit != null) {
                bannerTit.setText(TextUtils.isEmpty(bannerBean.bannerTit) ? "" : bannerBean.bannerTit);
            }
            if (bannerTxt != null) {
                bannerTxt.setText(TextUtils.isEmpty(bannerBean.bannerTxt) ? "" : bannerBean.bannerTxt);
            }
            if (adYn != null) {
                // The badge shows only for exactly "Y"; null, "y" or "N" hide it.
                adYn.setVisibility("Y".equals(bannerBean.adYn) ? VISIBLE : GONE);
        }
        }catch (Exception e){
        }
    }

}
