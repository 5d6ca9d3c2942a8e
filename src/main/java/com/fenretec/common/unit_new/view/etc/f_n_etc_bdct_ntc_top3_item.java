/*
 * Binds one product tile of the three-item unit. init inflates the item layout before the base
 * init. onBind hides the tile when the item is flagged empty; otherwise it shows the tile and
 * passes goodsInfo and bdctInfo to the base product view, with a drawable as the image fallback.
 */
package com.fenretec.common.unit_new.view.etc;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.etc.f_n_etc_bdct_ntc_top15_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

/**
 * class : f_n_etc_bdct_ntc_top3_item<br>
 * - f_n_etc_bdct_ntc_top3 의 상품 아이템<br>
 */

public class f_n_etc_bdct_ntc_top3_item extends common_new_prd_view {
    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_etc_bdct_ntc_top3_item,this);
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        try {
            // If obj is null or of another type, the failure lands in the catch and is only
            // logged, and the view stays as it was.
            bean = (f_n_etc_bdct_ntc_top15_bean.f_n_etc_bdct_ntc_top15_item) obj;
            if (bean.isEmpty){
                setVisibility(GONE);
                return;
            }else {
                // The view is set back to VISIBLE because an earlier bind of the same view may
                // have left it GONE.
                setVisibility(VISIBLE);
            }

            super.onBind(bean.goodsInfo, bean.bdctInfo,null,AppResources.DrawableIds.img_no_sq_m);
        } catch (Exception e) {
            Logger.error(TAG,e.getMessage());
        }
    }

    private f_n_etc_bdct_ntc_top15_bean.f_n_etc_bdct_ntc_top15_item bean;

    public f_n_etc_bdct_ntc_top3_item(Context context) {
        super(context);
    }

    public f_n_etc_bdct_ntc_top3_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
