/*
 * Shows one product entry in a dvpr category row and reports that entry's ctgNo to the list
 * through CategoryValueProvider. init sets this view's margins and registers it as its own
 * category provider before the parent's init runs. onBind hides entries flagged isEmpty; for any
 * other entry it hands drawing to the parent, passing img_no_sq_m.
 */
package com.fenretec.common.unit.view.dvpr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_txt_2row_2_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_dvpr_cate_2row_2_only extends common_new_prd_view implements CategoryValueProvider {
    private c_dvpr_txt_2row_2_bean bean;
    public f_dvpr_cate_2row_2_only(Context context)
    {
        super(context);
    }
    public f_dvpr_cate_2row_2_only(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public String getCategoryValue() {
        product_info_bean bean = this.bean;
        if (bean != null && !TextUtils.isEmpty(bean.ctgNo)) {
            return bean.ctgNo;
        }
        return null;
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_dvpr_cate_2row_2_only, this);
        // The 16dp side insets, the 6dp inter margin and mCategorizable are all set before
        // super.init is called.
        mRect.set(ScreenUtil.getDipToPixel(16.0f), 0, ScreenUtil.getDipToPixel(16.0f), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6.0f);
        mCategorizable = this;
        super.init();
    }
    @Override
    protected void onBind(Object item) {
        try {
            // The hide state is cleared on every bind; a failed cast or a null item is logged by
            // the catch and leaves visibility unchanged.
            setHideState(false);
            bean = (c_dvpr_txt_2row_2_bean)item;
            if(bean.isEmpty){
                setVisibility(GONE);
            }else{
                setVisibility(VISIBLE);
                super.onBind(item, AppResources.DrawableIds.img_no_sq_m);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }
}
