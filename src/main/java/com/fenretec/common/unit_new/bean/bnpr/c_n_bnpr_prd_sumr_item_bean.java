/*
 * Adds one flag, isEmpty, with no SerializedName annotation, to the fields inherited from
 * common_new_product_bean.
 */
package com.fenretec.common.unit_new.bean.bnpr;

import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class c_n_bnpr_prd_sumr_item_bean extends common_new_product_bean{
    public boolean isEmpty;
}
