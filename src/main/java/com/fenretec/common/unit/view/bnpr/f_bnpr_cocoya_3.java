package com.fenretec.common.unit.view.bnpr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * More link of the summary planning block; the bean extends c_bnpr_prd_sumr_3_bean.
 */
public class f_bnpr_cocoya_3 extends c_bnpr_prd_sumr_3 {

    public f_bnpr_cocoya_3(Context context) {
        super(context);
    }

    public f_bnpr_cocoya_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
