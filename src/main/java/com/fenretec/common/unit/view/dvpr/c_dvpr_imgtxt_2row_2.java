/*
 * A two-row product cell built on c_prd_2row that reports the bound bean's ctgNo as its category
 * value.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_imgtxt_2row_2_bean;
import com.fenretec.common.unit.view.prd.c_prd_2row;
import com.fenretec.common.util.Logger;

public class c_dvpr_imgtxt_2row_2 extends c_prd_2row implements CategoryValueProvider {

    private c_dvpr_imgtxt_2row_2_bean bean;
    public c_dvpr_imgtxt_2row_2(Context context) {
        super(context);
    }

    public c_dvpr_imgtxt_2row_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        mCategorizable = this;
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        try  {

            // The parent binds first and the bean is stored afterwards. During super.onBind,
            // getCategoryValue therefore still sees the previous bean, or null on the first bind.
            // A wrong data type fails after the parent has bound, the error is logged, and the old
            // bean stays.
            super.onBind(data);
            bean = (c_dvpr_imgtxt_2row_2_bean)data;

        }catch(Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public String getCategoryValue() {
        if( this.bean != null && !TextUtils.isEmpty(this.bean.ctgNo)) {
            return this.bean.ctgNo;
        }

        return null;
    }
}
