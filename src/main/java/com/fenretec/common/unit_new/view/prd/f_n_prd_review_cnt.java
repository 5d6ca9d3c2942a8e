/*
 * Shows one product card through the shared common_new_prd_view base class. It shows or hides the
 * order-count text by whether ordCnt is set.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_review_cnt_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_n_prd_review_cnt extends common_new_prd_view {

    private f_n_prd_review_cnt_bean bean;

    public f_n_prd_review_cnt(Context context) {
        super(context);
    }

    public f_n_prd_review_cnt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_prd_review_cnt, this);
        mRect.set(ScreenUtil.getDipToPixel(16), 0, ScreenUtil.getDipToPixel(16),0);
        mInterMargin = ScreenUtil.getDipToPixel(6);
        // Runs after the layout is inflated and the margins are set, so the base init works on
        // this view's inflated children.
        super.init();
    }
    @Override
    protected void onBind(Object o) {
        try {
            // A null item passes the cast but throws at bean.isEmpty; the catch logs it and the
            // views are left unchanged.
            bean = (f_n_prd_review_cnt_bean)o;
            // These base-class states are set before the isEmpty check, so they apply even when
            // the card ends up hidden.
            setHideState(false);
            setPrcHideState(true);
            if(bean.isEmpty) {
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.VISIBLE);
            super.onBind(bean.goodsInfo,AppResources.DrawableIds.img_no_sq_m);
            // Order count is shown only when ordCnt is non-empty; a null goodsInfo leaves its
            // visibility as it was.
            if(tvGoodsOrdCnt != null) {
                if(bean != null && bean.goodsInfo != null) {
                    if(!TextUtils.isEmpty(bean.goodsInfo.ordCnt)) tvGoodsOrdCnt.setVisibility(View.VISIBLE);
                    else tvGoodsOrdCnt.setVisibility(View.GONE);
                }
            }

        } catch (Exception ex) {
            Logger.error(TAG, ex.getMessage());
        }
    }
}
