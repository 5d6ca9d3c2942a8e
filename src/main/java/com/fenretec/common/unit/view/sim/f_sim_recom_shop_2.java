/*
 * Adds no behaviour of its own, so every view and binding comes from f_sim_list_2.
 */
package com.fenretec.common.unit.view.sim;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Recommended funding product; the bean extends f_sim_list_2_bean.
 */
public class f_sim_recom_shop_2 extends f_sim_list_2 {

    public f_sim_recom_shop_2(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor and passes the XML attributes on.
     */
    public f_sim_recom_shop_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
