/*
 * Static helpers for one goods-image cell: init inflates the layout with no parent, and onBind
 * fills that layout's image from a goodsImgItem, so the ViewGroup that init returns is the one
 * onBind expects.
 */
package com.fenretec.common.unit_new.view.common;

import a3.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.unit.view.bnr.c_bnr_sub;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

public class common_goods_img_view {
    public static String TAG = c_bnr_sub.class.getSimpleName();

    public static ViewGroup init(LayoutInflater inflater) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.common_goods_img, null);
        return viewGroup;
    }

    public static void onBind(Context context, ViewGroup viewGroup, Object o) {
        try {
            common_new_product_bean.goodsImgItem goodsImgItem = (common_new_product_bean.goodsImgItem) o;
            ImageView goodsImgUrl = viewGroup.findViewById(R.id.goodsImgUrl);
            // A blank URL skips the remote load and shows the placeholder drawable directly; both
            // branches fall back to the same drawable.
            if (!TextUtils.isEmpty(goodsImgItem.goodsImgUrl)) {
                ImageLoader2.Load(context, goodsImgItem.goodsImgUrl, goodsImgUrl, R.drawable.img_no_sq_m);
            } else {
                ImageLoader2.loadLocal(context, goodsImgUrl, R.drawable.img_no_sq_m);
            }
            // A missing name gives an empty description, replacing any earlier one.
            goodsImgUrl.setContentDescription(!TextUtils.isEmpty(goodsImgItem.goodsNm) ? goodsImgItem.goodsNm : "");
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        }
    }
}
