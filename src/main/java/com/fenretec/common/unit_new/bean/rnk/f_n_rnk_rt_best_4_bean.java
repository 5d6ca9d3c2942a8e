/*
 * Product bean from common_new_product_bean with one local isEmpty flag, false by default.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_rnk_rt_best_4_bean extends common_new_product_bean {
    public boolean isEmpty                = false;
}
