package com.fenretec.common.unit.view.prd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Product cell of f_prd_best_2row and PrdListPopupActivity; the bean is f_prd_click_best_2row_bean.
 */
public class f_prd_best_2row_item extends f_prd_click_best_2row {

    public f_prd_best_2row_item(Context context) {
        super(context);
    }

    public f_prd_best_2row_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
