package com.fenretec.common.unit.view.bnr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rolling band with an ad badge; commonViewPagerAdapter builds its pages from this class's name.
 */
public class c_bnr_sub_rol_band_ad extends c_bnr_sub_rol_band {

    public c_bnr_sub_rol_band_ad(Context context) {
        super(context);
    }

    public c_bnr_sub_rol_band_ad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
