/*
 * Reuses the c_prd_2row product cell and also reports the bound bean's ctgNo as its category
 * value. It registers itself as mCategorizable after the parent's init.
 */
package com.fenretec.common.unit.view.dvpr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_img_2row_2_bean;
import com.fenretec.common.unit.view.prd.c_prd_2row;

public class c_dvpr_img_2row_2 extends c_prd_2row implements CategoryValueProvider {

    private c_dvpr_img_2row_2_bean bean;
    public c_dvpr_img_2row_2(Context context) {super(context);}

    public c_dvpr_img_2row_2(Context context, AttributeSet attrs) {super(context, attrs);}

    @Override
    protected void init() {
        super.init();

        mCategorizable = this;
    }

    @Override
    protected void onBind(Object rowData) {
        // The bean is stored before super.onBind, so getCategoryValue already returns this bean's
        // ctgNo while the parent binds. There is no catch here, so data of the wrong type throws
        // ClassCastException to the caller.
        this.bean = (c_dvpr_img_2row_2_bean)rowData;
        super.onBind(rowData);
    }

    @Override
    public String getCategoryValue() {
        // A null bean, a null ctgNo and an empty ctgNo all give null.
        if( this.bean != null && !TextUtils.isEmpty(this.bean.ctgNo)) {
            return this.bean.ctgNo;
        }

        return null;
    }
}
