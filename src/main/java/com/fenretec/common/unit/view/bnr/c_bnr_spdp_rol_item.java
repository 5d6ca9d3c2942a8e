/*
 * Stateless helpers for one page of the product carousel: init inflates the page layout and onBind
 * fills its image and title from an item bean.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.unit.bean.bnr.c_bnr_spdp_rol_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class c_bnr_spdp_rol_item {
    public static String TAG = c_bnr_spdp_rol_item.class.getSimpleName();

    public static ViewGroup init(LayoutInflater inflater) {

        // Inflated with no parent, so the root comes back unattached and its own layout params are
        // not applied until a container adds it.
        ViewGroup itemView = (ViewGroup) inflater.inflate(AppResources.LayoutIds.c_bnr_spdp_rol_item, null);

        return itemView;
    }

    public static void onBind(ViewGroup viewGroup, Object data) {
        if(data == null) return;

        // A wrong bean type or missing view throws inside the try and is dropped, leaving the page
        // as inflated.
        try{
            c_bnr_spdp_rol_bean.spdp_rol_item_bean bean = (c_bnr_spdp_rol_bean.spdp_rol_item_bean) data;
            ImageView spdpImgUrl;
            TextView  spdpTit;

            spdpImgUrl = (ImageView) viewGroup.findViewById(AppResources.ViewIds.spdpImgUrl);
            spdpTit = (MyTextView) viewGroup.findViewById(AppResources.ViewIds.spdpTit);

            ImageLoader2.Load(viewGroup.getContext(), bean.spdpImgUrl, spdpImgUrl, AppResources.DrawableIds.img_no_sq_m);
            spdpImgUrl.setContentDescription(!TextUtils.isEmpty(bean.spdpTit) ? bean.spdpTit : "");

            spdpTit.setText(!TextUtils.isEmpty(bean.spdpTit) ? bean.spdpTit : "");
        }catch(Exception e){}

    }
}
