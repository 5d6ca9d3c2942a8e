package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Category image strip over the two-row grid; the bean extends common_dvpr_img_1_bean.
 */
public class c_dvpr_img_2row_1 extends common_dvpr_img_1 {

    public c_dvpr_img_2row_1(Context context) {
        super(context);
    }

    public c_dvpr_img_2row_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
