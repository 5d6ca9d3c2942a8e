/*
 * Variant of the inherited view that forces isImgAble to false, so its content is laid out without
 * icons.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.util.AttributeSet;

public class c_dvpr_txt_wide_1 extends common_dvpr_txt_title {

    public c_dvpr_txt_wide_1(Context context) {
        super(context);
    }

    public c_dvpr_txt_wide_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        isImgAble = false;
    }

    @Override
    protected void onBind(Object data) {
        // Cleared again before every bind, so the inherited onBind always sees it false.
        isImgAble = false;
        super.onBind(data);
    }
}
