/*
 * Goods tile for the related-goods list. It inflates its own layout before running the
 * common_prd_view setup, and binds through the base class with its own fallback drawable.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit.view.prd.common_prd_view;

public class search_related_goods_info_item extends common_prd_view {
    public search_related_goods_info_item(Context context) {
        super(context);
    }

    public search_related_goods_info_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // super.init() is called after the inflate, so the base setup runs with this layout's
        // children already attached.
        inflate(getContext(), AppResources.LayoutIds.search_related_goods_info_item, this);
        super.init();
    }

    @Override
    protected void onBind(Object m) {
        // img_no_sq_m is passed to the base bind along with the item.
        super.onBind(m, AppResources.DrawableIds.img_no_sq_m);
    }
}
