/*
 * Banner view that inflates its own layout before common_banner_view's init, and leaves the
 * binding entirely to the parent.
 */
package com.fenretec.common.unit.view.bnr;

import resources.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class c_bnr_gift_2 extends common_banner_view {
    public c_bnr_gift_2(Context context) {
        super(context);
    }

    public c_bnr_gift_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), R.layout.c_bnr_gift_2, this);
        // Runs after the inflate, so the parent's setup sees this layout already attached.
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        super.onBind(obj);
    }
}
