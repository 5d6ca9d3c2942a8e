/*
 * Renders one product cell. init sets a 2dp horizontal inset and a 2dp gap between products before
 * the base init. In onBind, a bean flagged isEmpty makes the cell INVISIBLE, which keeps its slot
 * in the row. Any other bean makes it visible, clears both hide states and is bound by
 * common_new_prd_view with the square placeholder.
 */
package com.fenretec.common.unit_new.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit_new.bean.bnpr.c_n_bnpr_prd_sumr_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class c_n_bnpr_prd_sumr_item extends common_new_prd_view {
    private c_n_bnpr_prd_sumr_item_bean bean;
    public c_n_bnpr_prd_sumr_item(Context context) {
        super(context);
    }

    public c_n_bnpr_prd_sumr_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_bnpr_prd_sumr_item,this);
        // The rect gets 2dp on the left and right and 0 on the top and bottom. It must be set
        // before super.init, which runs after it.
        mRect.set(ScreenUtil.getDipToPixel(2),0,ScreenUtil.getDipToPixel(2),0);
        mInterMargin = ScreenUtil.getDipToPixel(2);  //상품 영역 간격
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        try {
            bean = (c_n_bnpr_prd_sumr_item_bean) data;
            if(bean.isEmpty){
                setVisibility(View.INVISIBLE);
                return;
            }
            // The cell is made visible again on every bind, because the same view may have been
            // hidden for an empty bean earlier.
            setVisibility(View.VISIBLE);
            setHideState(false);
            setPrcHideState(false);
            super.onBind(bean, AppResources.DrawableIds.img_no_sq_m);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

}
