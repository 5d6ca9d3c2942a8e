/*
 * Reuses p_c_bnr_common_reserve for card promotions by forcing the bean's bannerAplyTp to
 * "BILLING_DISCOUNT" before delegating. That value matches neither "RESERVING" nor "DISCOUNT", so
 * the parent takes its image branch and hides the type label.
 */
package com.fenretec.common.unit.view.bnr;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit.bean.bnr.p_c_bnr_card_prom_bean;

public class p_c_bnr_card_prom extends p_c_bnr_common_reserve {

    private p_c_bnr_card_prom_bean bean;

    public p_c_bnr_card_prom(Context context) {
        super(context);
    }

    public p_c_bnr_card_prom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;

        this.bean = (p_c_bnr_card_prom_bean) data;
        // The bean is changed in place, so the caller's object keeps the new type afterwards.
        this.bean.bannerAplyTp = "BILLING_DISCOUNT";
        super.onBind(bean);
    }

}
