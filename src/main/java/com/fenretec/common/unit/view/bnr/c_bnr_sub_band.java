/*
 * Image-only band banner whose ad marker is hidden. The instance path binds through the shared
 * banner logic, and the static pair inflates and fills the same layout from a common_banner_bean.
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

public class c_bnr_sub_band extends common_banner_view{
	/**
	 * Takes c_bnr_sub's simple name, so this class logs under that tag.
	 */
	public static String TAG = c_bnr_sub.class.getSimpleName();

    /**
     * Static and written by each static onBind call, so it holds only the last bean bound that
     * way.
     */
    public static common_banner_bean bean;
    protected ImageView imgAd;
	public c_bnr_sub_band(Context context) {
		super(context);
	}

	public c_bnr_sub_band(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void init() {
		View.inflate(getContext(), AppResources.LayoutIds.c_bnr_sub_band, this);
        // Looked up before the parent init; the ad subclass reads this field to show the marker.
        imgAd = (ImageView)findViewById(AppResources.ViewIds.imgAd);
		super.init();
	}

	protected void onBind(Object data) {
		super.onBind(data, AppResources.DrawableIds.img_no_sq_l);

        // Hidden after the parent binds; the ad subclass calls this and then shows it again.
        imgAd.setVisibility(View.GONE);
	}

	public static ViewGroup init(LayoutInflater inflater){
        ViewGroup itemView = (ViewGroup) inflater.inflate(AppResources.LayoutIds.c_bnr_sub_band, null);
        return itemView;
    }

    public static void onBind(ViewGroup viewGroup, Object data){
        if(data == null) return;

        try{
            bean = (common_banner_bean) data ;
            ImageView bannerImgUrl;
            ImageView imgAd;

            bannerImgUrl = viewGroup.findViewById(AppResources.ViewIds.bannerImgUrl);
            imgAd = viewGroup.findViewById(AppResources.ViewIds.imgAd);
            if(bannerImgUrl != null) {
                ImageLoader2.Load(viewGroup.getContext(), bean.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no_sq_l);
                bannerImgUrl.setContentDescription(!TextUtils.isEmpty(bean.bannerTit) ? bean.bannerTit : "");
            }

            // imgAd is not null-checked here; if the layout lacks it, the exception is caught and
            // logged.
            imgAd.setVisibility(View.GONE);
        }catch(Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }
}
