/*
 * Deal entry product cell on common_new_prd_view, with 16dp side margins and a 6dp item gap set
 * before the base init. onBind passes the bean's goodsInfo with a square placeholder to the base,
 * or hides the whole cell when the bean is flagged isEmpty.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_deal_entr_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_n_prd_deal_entr_item extends common_new_prd_view {

    public f_n_prd_deal_entr_item(Context context) {
        super(context);
    }

    public f_n_prd_deal_entr_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_prd_deal_entr_item, this);
        mRect.set(ScreenUtil.getDipToPixel(16f), 0, ScreenUtil.getDipToPixel(16f), 0);//item 마진처리
        mInterMargin = ScreenUtil.getDipToPixel(6f);//item 마진처리
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        try {
            f_n_prd_deal_entr_item_bean bean;
            bean = (f_n_prd_deal_entr_item_bean) data;

            setHideState(false);
            // Both hide flags are set before the isEmpty check, so they apply even to cells that
            // end up GONE; the price flag is set true here, unlike in the best TV cell.
            setPrcHideState(true);

            if (bean.isEmpty) {
                setVisibility(GONE);
                return;
            } else setVisibility(VISIBLE);

            super.onBind(bean.goodsInfo,AppResources.DrawableIds.img_no_sq_m);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }
}
