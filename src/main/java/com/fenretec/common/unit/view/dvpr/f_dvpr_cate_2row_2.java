package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Products of the two-row category unit; the bean extends c_dvpr_txt_2row_2_bean.
 */
public class f_dvpr_cate_2row_2 extends f_dvpr_cate_2row_2_only {

    public f_dvpr_cate_2row_2(Context context) {
        super(context);
    }

    public f_dvpr_cate_2row_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
