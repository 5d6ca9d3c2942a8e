/*
 * Reserve banner variant: it marks the bound bean as "RESERVING" and then leaves all layout and
 * binding to p_c_bnr_common_reserve.
 */
package com.fenretec.common.unit.view.bnr;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit.bean.bnr.p_c_bnr_rsrv_bean;

public class p_c_bnr_rsrv extends p_c_bnr_common_reserve {

    public p_c_bnr_rsrv(Context context) {
        super(context);
    }

    public p_c_bnr_rsrv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;

        p_c_bnr_rsrv_bean bean = (p_c_bnr_rsrv_bean)data;
        // The bean passed in is changed in place before the parent binds it, so the caller's
        // object keeps this value afterwards.
        bean.bannerAplyTp = "RESERVING"; // 예약중
        super.onBind(bean);

    }
}
