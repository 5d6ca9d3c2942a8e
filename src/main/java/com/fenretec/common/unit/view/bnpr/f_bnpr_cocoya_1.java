package com.fenretec.common.unit.view.bnpr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Summary planning title or banner; the bean extends c_bnpr_prd_sumr_1_bean.
 */
public class f_bnpr_cocoya_1 extends c_bnpr_prd_sumr_1 {

    public f_bnpr_cocoya_1(Context context) {
        super(context);
    }

    public f_bnpr_cocoya_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
