/*
 * Static helpers for one drawer banner page: init creates the unattached layout and onBind loads
 * the banner image into it, with no state kept between calls.
 */
package com.fenretec.common.drawer.view;

import res.R;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.drawer.bean.drawer_bottom_banner_item_bean;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

public class drawer_bottom_banner_item {

    private static final String TAG = drawer_bottom_banner_item.class.getSimpleName();

    @SuppressLint("InflateParams")
    public static ViewGroup init(LayoutInflater inflater) {
        // With a null root the XML root's layout params are not applied, and the caller must
        // attach the returned group.
        return (ViewGroup) inflater.inflate(R.layout.drawer_bottom_banner_item, null);
    }

    public static void onBind(ViewGroup layout, Object object) {
        if (object == null) {
            return;
        }

        try {
            // The object must be a drawer_bottom_banner_item_bean. Any other type throws, is
            // logged, and leaves the image untouched; a failed load shows the no-banner
            // placeholder.
            common_banner_bean item = (drawer_bottom_banner_item_bean) object;
            ImageView bannerImgUrl = layout.findViewById(R.id.bannerImgUrl);
            ImageLoader2.Load(layout.getContext(), item.bannerImgUrl, bannerImgUrl, R.drawable.img_no_sq_banner);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
