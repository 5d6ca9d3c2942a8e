package com.fenretec.common.unit.view.bnr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Sale reserve banner in three columns; the bean extends p_c_bnr_common_rsrv_bean.
 */
public class p_c_bnr_sale_rsrv_3row extends p_c_bnr_common_rsrv {

    public p_c_bnr_sale_rsrv_3row(Context context) {
        super(context);
    }

    public p_c_bnr_sale_rsrv_3row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
