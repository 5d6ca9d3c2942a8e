/*
 * Sale banner variant: it stamps "DISCOUNT" on the bean's bannerAplyTp and leaves init and binding
 * to p_c_bnr_common_reserve.
 */
package com.fenretec.common.unit.view.bnr;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit.bean.bnr.p_c_bnr_sale_bean;

public class p_c_bnr_sale extends p_c_bnr_common_reserve {

    public p_c_bnr_sale(Context context) {
        super(context);
    }

    public p_c_bnr_sale(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;

        p_c_bnr_sale_bean bean = (p_c_bnr_sale_bean)data;

        // This writes to the caller's own bean and overwrites whatever bannerAplyTp it arrived
        // with, just before the parent binds it.
        bean.bannerAplyTp = "DISCOUNT"; // 할인중
        super.onBind(bean);

    }
}
