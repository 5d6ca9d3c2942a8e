/*
 * A wide product cell built on c_prd_wide that exposes the bound bean's ctgNo as its category
 * value through mCategorizable.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_img_wide_2_bean;
import com.fenretec.common.unit.view.prd.c_prd_wide;
import com.fenretec.common.util.Logger;

public class c_dvpr_img_wide_2 extends c_prd_wide implements CategoryValueProvider {

    private c_dvpr_img_wide_2_bean bean;
    public c_dvpr_img_wide_2(Context context) {super(context);}

    public c_dvpr_img_wide_2(Context context, AttributeSet attrs) {super(context, attrs);}

    @Override
    protected void init() {
        super.init();

        mCategorizable = this;
    }

    @Override
    protected void onBind(Object data) {
        try {
            // The cast comes first, so data of the wrong type skips super.onBind entirely. That
            // exception, and any exception thrown by the parent's binding, is only logged under
            // TAG.
            bean = (c_dvpr_img_wide_2_bean)data;
            super.onBind(data);
        }catch(Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public String getCategoryValue() {
        // When there is no category, the method returns null rather than an empty string.
        if( this.bean != null && !TextUtils.isEmpty(this.bean.ctgNo)) {
            return this.bean.ctgNo;
        }

        return null;
    }
}
