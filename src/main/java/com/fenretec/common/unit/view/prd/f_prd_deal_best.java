package com.fenretec.common.unit.view.prd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Surprise best deal; the bean extends c_prd_wide_bean like f_prd_deal's.
 */
public class f_prd_deal_best extends f_prd_deal {

    public f_prd_deal_best(Context context) {
        super(context);
    }

    public f_prd_deal_best(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
