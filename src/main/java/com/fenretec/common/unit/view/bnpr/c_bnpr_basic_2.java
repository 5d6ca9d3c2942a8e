/*
 * Product row unit that swaps in its own layout and otherwise relies entirely on the one-row
 * product view for initialisation and binding.
 */
package com.fenretec.common.unit.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.unit.view.prd.c_prd_1row;

/*
 * [브랜드] - 119 베이직 2
 */
public class c_bnpr_basic_2 extends c_prd_1row {

    public c_bnpr_basic_2(Context context) {
        super(context);
    }

    public c_bnpr_basic_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The layout is attached before super.init(), so the parent runs against these children.
        View.inflate(getContext(), AppResources.LayoutIds.c_bnpr_basic_2, this);
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        super.onBind(obj);
    }
}
