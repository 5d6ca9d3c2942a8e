package com.fenretec.common.unit.view.prd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Two-row master products; commonViewPagerAdapter builds its pages as for p_c_prd_mast_2row.
 */
public class p_c_prd_mast_so_2row extends p_c_prd_mast_2row {

    public p_c_prd_mast_so_2row(Context context) {
        super(context);
    }

    public p_c_prd_mast_so_2row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
