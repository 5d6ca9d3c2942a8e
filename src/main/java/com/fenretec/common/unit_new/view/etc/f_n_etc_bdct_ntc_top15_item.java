/*
 * One entry of that top list: an entry flagged isEmpty turns invisible, and any other entry is
 * drawn by common_new_prd_view's onBind from goodsInfo and bdctInfo, with img_no_sq_m passed as
 * the image resource.
 */
package com.fenretec.common.unit_new.view.etc;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit_new.bean.etc.f_n_etc_bdct_ntc_top15_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_n_etc_bdct_ntc_top15_item extends common_new_prd_view {

    private f_n_etc_bdct_ntc_top15_bean.f_n_etc_bdct_ntc_top15_item bean;

    public f_n_etc_bdct_ntc_top15_item(Context context) {
        super(context);
    }

    public f_n_etc_bdct_ntc_top15_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_etc_bdct_ntc_top15_item, this);

        super.init();
    }

    @Override
    protected void onBind(Object data) {
        try {
            this.bean = (f_n_etc_bdct_ntc_top15_bean.f_n_etc_bdct_ntc_top15_item) data;

            if(bean.isEmpty){
                // INVISIBLE rather than GONE keeps the entry's space, so a blank slot still holds
                // its place in the list.
                setVisibility(View.INVISIBLE);
                return;
            }else{
                // Shows again a view that an earlier empty entry had hidden.
                setVisibility(VISIBLE);
            }
            // The third argument is passed as null.
            super.onBind(bean.goodsInfo, bean.bdctInfo,null, AppResources.DrawableIds.img_no_sq_m);
        } catch (Exception e) {
            // A null or different-type bind throws and is only logged.
            Logger.e(TAG, e.getMessage());
        }
    }
}
