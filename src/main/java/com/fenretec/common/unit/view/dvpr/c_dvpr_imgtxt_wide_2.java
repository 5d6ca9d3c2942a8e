/*
 * Wraps c_prd_wide so it can report its bean's category number through CategoryValueProvider. init
 * registers this view as mCategorizable before super.init() runs. onBind lets the parent bind
 * first and then keeps the parameters cast to c_dvpr_imgtxt_wide_2_bean for getCategoryValue.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_imgtxt_wide_2_bean;
import com.fenretec.common.unit.view.prd.c_prd_wide;
import com.fenretec.common.util.Logger;

public class c_dvpr_imgtxt_wide_2 extends c_prd_wide implements CategoryValueProvider {
    private c_dvpr_imgtxt_wide_2_bean bean;

    public c_dvpr_imgtxt_wide_2(Context context) {
        super(context);
    }

    public c_dvpr_imgtxt_wide_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCategoryValue() {
        // Returns null while no bean has been bound or while ctgNo is empty.
        if(this.bean != null && !TextUtils.isEmpty(this.bean.ctgNo))
            return this.bean.ctgNo;
        return null;
    }

    @Override
    protected void init() {
        mCategorizable = this;

        super.init();
    }

    @Override
    protected void onBind(Object parameters) {
        try{
            super.onBind(parameters);
            // If the parent bind or the cast throws, the exception is logged and bean keeps its
            // previous value.
            this.bean = (c_dvpr_imgtxt_wide_2_bean)parameters;
        }catch (Exception e){
            Logger.error(TAG, e.getMessage());
        }
    }
}
