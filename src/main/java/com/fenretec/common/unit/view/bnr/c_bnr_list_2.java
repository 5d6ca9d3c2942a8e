/*
 * Banner list cell that inflates its layout and sets mCategorizable to itself before super.init()
 * runs. Each bind passes the data to the two-argument base binder and then keeps it as a typed
 * bean, so getCategoryValue can report the bean's ctgNo.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit.bean.bnr.c_bnr_list_2_bean;

public class c_bnr_list_2 extends common_banner_view implements CategoryValueProvider {
    private c_bnr_list_2_bean bean;
    public c_bnr_list_2(Context context) {
        super(context);
    }

    public c_bnr_list_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCategoryValue() {
        // Returns null before the first bind and when ctgNo is null or empty, so callers get
        // either a non-empty value or null.
        if(bean != null && !TextUtils.isEmpty(bean.ctgNo)){
            return bean.ctgNo;
        }
        return null;
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_list_2, this);
        this.mCategorizable = this;
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data, AppResources.DrawableIds.img_no_sq_l);
        bean = (c_bnr_list_2_bean) data;
    }
}
