package com.fenretec.common.unit_new.view.etc;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Square event tab strip's tab chip: c_n_etc_expr_evt_square_1_bean adds nothing to the wide unit's
 * bean, so the wide view draws it.
 */
public class c_n_etc_expr_evt_square_1_item extends c_n_etc_expr_evt_wide_1_item {

    public c_n_etc_expr_evt_square_1_item(Context context) {
        super(context);
    }

    public c_n_etc_expr_evt_square_1_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
