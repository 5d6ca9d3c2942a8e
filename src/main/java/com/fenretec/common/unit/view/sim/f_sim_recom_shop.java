package com.fenretec.common.unit.view.sim;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit.view.tit.c_tit_txt;

/**
 * Title of the recommended shop; the bean extends c_tit_txt_bean.
 */
public class f_sim_recom_shop extends c_tit_txt {

    public f_sim_recom_shop(Context context) {
        super(context);
    }

    public f_sim_recom_shop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
