/*
 * Variant of common_dvpr_txt_title that turns on isImgAble, setting it after super.init() and
 * again before each bind so every cell gets an icon.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.util.AttributeSet;

public class c_dvpr_imgtxt_wide_1 extends common_dvpr_txt_title {

    public c_dvpr_imgtxt_wide_1(Context context) {
        super(context);
    }

    public c_dvpr_imgtxt_wide_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();

        isImgAble = true;

    }

    @Override
    protected void onBind(Object parameters) {
        isImgAble = true;

        super.onBind(parameters);

    }
}
