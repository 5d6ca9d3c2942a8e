/*
 * Product unit built on common_new_prd_view that also reports its bean's category number through
 * CategoryValueProvider. init inflates this unit's own layout, sets the mRect horizontal values to
 * 16dp and mInterMargin to 6dp, and registers itself as mCategorizable, all before super.init()
 * runs. onBind clears the hide state, hides the whole view for an empty bean, and otherwise shows
 * it and hands binding to the parent along with a drawable id.
 */
package com.fenretec.common.unit.view.dvpr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_txt_2row_2_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class c_dvpr_txt_2row_2 extends common_new_prd_view implements CategoryValueProvider {
    private c_dvpr_txt_2row_2_bean bean;

    public c_dvpr_txt_2row_2(Context context) {
        super(context);
    }

    public c_dvpr_txt_2row_2(Context context, AttributeSet attrs) {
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
        View.inflate(getContext(), AppResources.LayoutIds.c_dvpr_txt_2row_2, this);
        mRect.set(ScreenUtil.getDipToPixel(16), 0, ScreenUtil.getDipToPixel(16), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6);

        mCategorizable = this;

        super.init();
    }

    @Override
    protected void onBind(Object parameters) {
        try{
            // The hide state is cleared on every bind, before the empty check can hide the view.
            this.setHideState(false);
            this.bean = (c_dvpr_txt_2row_2_bean) parameters;

            // An empty bean hides the view with GONE and returns before the parent binds, so the
            // old content stays bound but out of view.
            if(this.bean.isEmpty){
                setVisibility(GONE);
                return ;
            }
            setVisibility(VISIBLE);

            // Parent binding gets the drawable id img_no_sq_m along with the same parameters.
            super.onBind(parameters, AppResources.DrawableIds.img_no_sq_m);
        }catch (Exception e){
            Logger.error(TAG, e.getMessage());
        }
    }
}
