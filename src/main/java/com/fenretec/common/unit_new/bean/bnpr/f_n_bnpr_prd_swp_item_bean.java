/*
 * Subclasses common_new_product_bean unchanged, as the goodsInfo type of f_n_bnpr_prd_swp_bean
 * rows.
 */
package com.fenretec.common.unit_new.bean.bnpr;

import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_bnpr_prd_swp_item_bean extends common_new_product_bean{
}
