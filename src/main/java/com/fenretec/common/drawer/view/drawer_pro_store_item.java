/*
 * Renders one store cell inside the store list, with a rounded image and the store name. Tapping
 * the cell logs the GA string when there is one and opens the link.
 */
package com.fenretec.common.drawer.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.drawer.bean.drawer_pro_store_item_bean;
import com.fenretec.common.drawer.DrawerUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class drawer_pro_store_item extends ItemBaseView {

    private drawer_pro_store_item_bean bean;

    private View itemContainer;
    private ImageView bannerImgUrl;
    private MyTextView bannerTxt;

    public drawer_pro_store_item(Context context) {
        super(context);
    }

    public drawer_pro_store_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.drawer_pro_store_item, this);

        itemContainer = findViewById(AppResources.ViewIds.itemContainer);
        bannerImgUrl = (ImageView) findViewById(AppResources.ViewIds.bannerImgUrlRound);
        bannerTxt = (MyTextView) findViewById(AppResources.ViewIds.bannerTxt);

    }

    @Override
    protected void onBind(Object data) {

        if (data == null) {
            return;
        }
        try {
            bean = (drawer_pro_store_item_bean) data;
            // onBind can run again on the same view, so the VISIBLE branch undoes a GONE left by
            // an earlier empty bean.
            if (bean.isEmpty) {
                setVisibility(GONE);
                return;
            } else {
                setVisibility(VISIBLE);
            }

            // The same 2.0F value is passed for all four rounding arguments, with img_no_ro_m as
            // the drawable.
            ImageLoader2.LoadRound(getContext(), bean.bannerImgUrl, bannerImgUrl, 2.0F, 2.0F, 2.0F, 2.0F, null, AppResources.DrawableIds.img_no_ro_m);
            // The image's accessibility text comes from bannerTxt, while the visible label shows
            // storeNm.
            bannerImgUrl.setContentDescription(bean.bannerTxt);
            setTextValue(bannerTxt, bean.storeNm);


            // The listener is replaced on every bind. It reads the bean field when tapped, so it
            // always acts on the most recently bound bean.
            itemContainer.setOnClickListener(v -> {
                if (bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
                    // The GA string is sent only when there is a link to open and the string is
                    // non-empty, and always before navigation.
                    if (!TextUtils.isEmpty(bean.gaStr)) {
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                    }

                    DrawerUtil.openUrl(getContext(), bean.linkUrl);
                }

            });

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

    }
}
