/*
 * Shows one product cell in the two-column goods list. It extends the shared product view by
 * setting its spacing values and adding a flag image. Each bind clears the hide state, lets the
 * parent bind the product with a fallback drawable, then shows or hides the flag image depending
 * on whether the product has a flag URL.
 */
package com.fenretec.common.unit.view.prd;

import a3.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_prd_live_tv_pre_ord_2_item extends common_new_prd_view {

    private ImageView flagImgUrl;
    private product_info_bean bean;

    public f_prd_live_tv_pre_ord_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public f_prd_live_tv_pre_ord_2_item(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.layout.f_prd_live_tv_pre_ord_2_item, this);
        // The 16dp values fill the first and third slots of mRect, with zero in the other two.
        // mRect and mInterMargin are assigned before super.init() runs.
        mRect.set(ScreenUtil.getDipToPixel(16.0f), 0, ScreenUtil.getDipToPixel(16.0f), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6.0f);
        // The flag view is looked up here because the parent class has no reference to it.
        flagImgUrl = findViewById(AppResources.id.flagImgUrl);
        super.init();

        setHideState(false);
    }

    @Override
    protected void onBind(Object obj) {
        try {
            // Cleared again on every bind, so a hide state set earlier does not carry over to the
            // new product.
            setHideState(false);
            bean = (product_info_bean) obj;
            // img_no_sq_m is the fallback drawable passed to the parent's bind.
            super.onBind(obj, AppResources.drawable.img_no_sq_m);

            // A null or wrong-type obj throws before this point, and the flag image keeps its
            // previous visibility.
            if(!TextUtils.isEmpty(bean.flagImgUrl)){
                flagImgUrl.setVisibility(VISIBLE);
                LoadNoCache(getContext(), bean.flagImgUrl, flagImgUrl, 0);
            }else{
                flagImgUrl.setVisibility(GONE);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
