/*
 * Reuses the wide product unit from f_prd_wide_tv and adds a category number to it. init registers
 * this view as mCategorizable after the parent's setup, and onBind stores the bean before the
 * parent's binding runs. getCategoryValue returns the bean's ctgNo, or null when no bean is bound
 * or ctgNo is empty.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_best_recom_2_bean;
import com.fenretec.common.unit.view.prd.f_prd_wide_tv;
import com.fenretec.common.util.Logger;

public class f_dvpr_best_recom_2 extends f_prd_wide_tv  implements CategoryValueProvider{
    private f_dvpr_best_recom_2_bean bean;

    public f_dvpr_best_recom_2(Context context) {
        super(context);
    }

    public f_dvpr_best_recom_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mCategorizable = this;
    }

    @Override
    protected void onBind(Object object) {
        try {
            // The bean is kept even if the parent's binding then throws, because the catch only
            // logs the error.
            bean = (f_dvpr_best_recom_2_bean) object;

            super.onBind(object);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public String getCategoryValue() {
        return (bean != null && !TextUtils.isEmpty(bean.ctgNo)) ? bean.ctgNo
                : null;
    }
}
