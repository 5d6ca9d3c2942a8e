/*
 * Product card bound from a related-item bean: the bean's goods and bdct info go to the base
 * product view, and the sold-out flag decides whether the order button or the alert button is
 * shown.
 */
package com.fenretec.common.unit_new.view.common;

import a3.R;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit_new.bean.prd.f_n_prd_bdct_oa_bean;
import com.fenretec.common.util.Logger;

public class common_prd_together extends common_new_prd_view {
    private f_n_prd_bdct_oa_bean.f_n_prd_bdct_oa_related_bean bean;
    public common_prd_together(Context context) {
        super(context);
    }

    public common_prd_together(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The layout is inflated first so that the base init can find its views in it.
        inflate(getContext(), R.layout.common_prd_together, this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        try {
            this.bean = (f_n_prd_bdct_oa_bean.f_n_prd_bdct_oa_related_bean) data;
            super.onBind(bean.goodsInfo, bean.bdctInfo, null, R.drawable.img_no_sq_m);

           // A sold-out value of "Y" shows only the alert button; any other value shows only the
           // order button. A null goodsInfo leaves both buttons as they were.
           if (bean.goodsInfo != null) {
                if ("Y".equals(bean.goodsInfo.isSoldout)) {
                    baroOrderUrl.setVisibility(GONE);
                    bdAlarmPopUrl.setVisibility(VISIBLE);
                } else {
                    baroOrderUrl.setVisibility(VISIBLE);
                    bdAlarmPopUrl.setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
