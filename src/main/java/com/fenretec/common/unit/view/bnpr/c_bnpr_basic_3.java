package com.fenretec.common.unit.view.bnpr;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit.view.common.common_more_link;

/**
 * More link under the basic planning block; the bean is a common_more_link_bean.
 */
public class c_bnpr_basic_3 extends common_more_link {

    public c_bnpr_basic_3(Context context) {
        super(context);
    }

    public c_bnpr_basic_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
