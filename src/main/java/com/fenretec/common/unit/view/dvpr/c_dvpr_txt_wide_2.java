/*
 * A wide product view that also reports the category number of its bound bean. The bean is stored
 * only after the inherited bind succeeds, and getCategoryValue returns its ctgNo, or null when no
 * bean is stored or ctgNo is empty.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_txt_wide_2_bean;
import com.fenretec.common.unit.view.prd.c_prd_wide;
import com.fenretec.common.util.Logger;

public class c_dvpr_txt_wide_2 extends c_prd_wide implements CategoryValueProvider {

    private c_dvpr_txt_wide_2_bean bean;

    public c_dvpr_txt_wide_2(Context context) {
        super(context);
    }

    public c_dvpr_txt_wide_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCategoryValue() {
        if (bean != null && !TextUtils.isEmpty(bean.ctgNo)) {
            return bean.ctgNo;
        }

        return null;
    }

    @Override
    protected void init() {
        // Set before super.init() so it is already in place while the inherited init runs.
        mCategorizable = this;
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        // If the inherited bind or the cast throws, the error is logged and the previously stored
        // bean stays.
        try {
            super.onBind(data);
            bean = (c_dvpr_txt_wide_2_bean) data;
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }
}
