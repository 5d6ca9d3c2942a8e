/*
 * Product view on top of common_prd_view that sets its own side insets and inner margin and hides
 * itself for an empty bean.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.rec.f_rec_recom_6_bean;
import com.fenretec.common.unit.view.prd.common_prd_view;

public class f_rec_recom_6 extends common_prd_view {

    private f_rec_recom_6_bean bean;

    public f_rec_recom_6(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_rec_recom_6, this);
        // Sets 16dp left and right insets and a 6dp inner margin before super.init() runs.
        mRect.set(ScreenUtil.getDipToPixel(16), 0, ScreenUtil.getDipToPixel(16), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6);
        super.init();
    }

    @Override
    protected void onBind(final Object object) {
        bean = (f_rec_recom_6_bean) object;
        // An empty bean hides the whole view; the next non-empty bind makes it visible again.
        if(bean.isEmpty){
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        super.onBind(object,AppResources.DrawableIds.img_no_sq_m);
    }


    public f_rec_recom_6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
