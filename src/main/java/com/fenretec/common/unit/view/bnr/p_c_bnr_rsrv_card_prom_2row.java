package com.fenretec.common.unit.view.bnr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Card promotion reserve banner in two columns; the bean extends p_c_bnr_common_rsrv_bean.
 */
public class p_c_bnr_rsrv_card_prom_2row extends p_c_bnr_common_rsrv {

    public p_c_bnr_rsrv_card_prom_2row(Context context) {
        super(context);
    }

    public p_c_bnr_rsrv_card_prom_2row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
