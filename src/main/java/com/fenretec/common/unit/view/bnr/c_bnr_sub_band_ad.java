/*
 * Ad variant of the band banner that reuses its layout and binding but makes the ad marker
 * visible. The instance onBind depends on order, since the parent hides imgAd and this override
 * shows it afterwards. The static pair hides the parent's static methods, so which one runs
 * depends on the class named at the call site.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

public class c_bnr_sub_band_ad extends c_bnr_sub_band{
    public static String TAG = c_bnr_sub.class.getSimpleName();

    public c_bnr_sub_band_ad(Context context) {
        super(context);
    }

    public c_bnr_sub_band_ad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init() {
        super.init();
    }

    protected void onBind(Object data) {
        super.onBind(data);

        imgAd.setVisibility(View.VISIBLE);
    }

    public static ViewGroup init(LayoutInflater inflater){
        // Inflates the band layout, the same one the parent uses.
        ViewGroup itemView = (ViewGroup) inflater.inflate(AppResources.LayoutIds.c_bnr_sub_band, null);
        return itemView;
    }

    public static void onBind(ViewGroup viewGroup, Object data){
        if(data == null) return;

        try{
            // Uses a local bean, so unlike the parent's static onBind it leaves the shared static
            // field untouched.
            common_banner_bean bean = (common_banner_bean) data;
            ImageView bannerImgUrl, imgAd;

            bannerImgUrl = viewGroup.findViewById(AppResources.ViewIds.bannerImgUrl);
            imgAd = viewGroup.findViewById(AppResources.ViewIds.imgAd);
            if(bannerImgUrl != null) {
                ImageLoader2.Load(viewGroup.getContext(), bean.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no_sq_l);
                bannerImgUrl.setContentDescription(!TextUtils.isEmpty(bean.bannerTit) ? bean.bannerTit : "");
            }

            imgAd.setVisibility(View.VISIBLE);

        }catch(Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }
}
