/*
 * Text-only variant of c_dvpr_txt_2row_only: it clears isImgAble after super.init() and again
 * before each bind, so cells show centered text without an icon.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.util.AttributeSet;

public class c_dvpr_txt_2row_1 extends c_dvpr_txt_2row_only {
    public c_dvpr_txt_2row_1(Context context) {
        super(context);
    }

    public c_dvpr_txt_2row_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        isImgAble = false;
    }

    @Override
    protected void onBind(Object parameters) {
        isImgAble = false;

        super.onBind(parameters);
    }
}
