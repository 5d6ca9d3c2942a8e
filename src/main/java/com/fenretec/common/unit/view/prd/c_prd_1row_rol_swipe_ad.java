package com.fenretec.common.unit.view.prd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rolling product swipe with an ad badge; commonViewPagerAdapter builds its pages from this class's name.
 */
public class c_prd_1row_rol_swipe_ad extends c_prd_1row_rol_swipe {

    public c_prd_1row_rol_swipe_ad(Context context) {
        super(context);
    }

    public c_prd_1row_rol_swipe_ad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
