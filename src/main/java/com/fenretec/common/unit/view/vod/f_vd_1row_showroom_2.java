package com.fenretec.common.unit.view.vod;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit.view.common.common_more_link;

/**
 * More link of the showroom video unit; the bean is a common_more_link_bean.
 */
public class f_vd_1row_showroom_2 extends common_more_link {

    public f_vd_1row_showroom_2(Context context) {
        super(context);
    }

    public f_vd_1row_showroom_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
