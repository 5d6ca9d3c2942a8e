/*
 * A goods item for the vod goods list that leaves binding and clicks to common_prd_view. It
 * supplies its own layout and the img_no_sq_m drawable id.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit.view.prd.common_prd_view;

public class search_result_vod_goods_info_item extends common_prd_view {

    public search_result_vod_goods_info_item(Context context) {
        super(context);
    }

    public search_result_vod_goods_info_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Inflating comes first so this layout's views exist when super.init() runs.
        inflate(getContext(), AppResources.LayoutIds.search_result_vod_goods_info_item,this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data, AppResources.DrawableIds.img_no_sq_m);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
