/*
 * A common_dvpr_txt_title cell with the isImgAble flag switched on.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.util.AttributeSet;

public class c_dvpr_imgtxt_2row_1 extends common_dvpr_txt_title {

    public c_dvpr_imgtxt_2row_1(Context context) {
        super(context);
    }

    public c_dvpr_imgtxt_2row_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        isImgAble = true;
    }

    @Override
    protected void onBind(Object data) {
        // The flag is set again before every bind, not only in init, so it is true whenever the
        // parent binds.
        isImgAble = true;
        super.onBind(data);
    }
}
