package com.fenretec.common.unit_new.view.etc;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Square event tab strip: c_n_etc_expr_evt_square_1_bean adds nothing to the wide unit's
 * bean, so the wide view draws it.
 */
public class c_n_etc_expr_evt_square_1 extends c_n_etc_expr_evt_wide_1 {

    public c_n_etc_expr_evt_square_1(Context context) {
        super(context);
    }

    public c_n_etc_expr_evt_square_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
