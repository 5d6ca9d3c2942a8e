package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Category tabs of the two-row category unit; the bean extends f_dvpr_best_recom_1_bean.
 */
public class f_dvpr_cate_2row_1 extends f_dvpr_cate_2row_1_only {

    public f_dvpr_cate_2row_1(Context context) {
        super(context);
    }

    public f_dvpr_cate_2row_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
