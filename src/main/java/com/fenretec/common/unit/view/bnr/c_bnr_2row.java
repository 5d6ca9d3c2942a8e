/*
 * Two-row banner: init inflates its layout and sets the inherited mRect and mInterMargin before
 * the inherited init runs, and onBind passes the data on with a square placeholder drawable.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretec.common.lottewebview.ScreenUtil;

public class c_bnr_2row extends common_banner_view {

    public c_bnr_2row(Context context) {
        super(context);
    }

    public c_bnr_2row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_2row, this);

        // mRect gets 16dp in its first and third slots and 0 in the other two, and mInterMargin
        // gets 4dp; both are set before super.init(), so any use of them during that call sees
        // these values.
        mRect.set(ScreenUtil.getDipToPixel(16.0f), 0, ScreenUtil.getDipToPixel(16.0f), 0);
        mInterMargin = ScreenUtil.getDipToPixel(4.0f);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        super.onBind(data, AppResources.DrawableIds.img_no_sq_m);
    }
}
