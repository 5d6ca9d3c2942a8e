package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.unit.view.tit.c_tit_txt;

/**
 * Title of the category rank gift unit; the bean extends c_tit_txt_bean.
 */
public class f_dvpr_cate_rank_gift_1 extends c_tit_txt {

    public f_dvpr_cate_rank_gift_1(Context context) {
        super(context);
    }

    public f_dvpr_cate_rank_gift_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
