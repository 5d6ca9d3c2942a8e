package com.fenretec.common.unit.view.bnpr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Summary planning product of the linked program; the bean is a product_info_bean.
 */
public class f_bnpr_lnk_pgm_2 extends c_bnpr_prd_sumr_2 {

    public f_bnpr_lnk_pgm_2(Context context) {
        super(context);
    }

    public f_bnpr_lnk_pgm_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
