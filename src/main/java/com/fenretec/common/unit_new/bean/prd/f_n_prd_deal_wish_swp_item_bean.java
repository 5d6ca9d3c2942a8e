/*
 * Declares no members beyond common_new_product_bean, yet it is a separate type.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_prd_deal_wish_swp_item_bean extends common_new_product_bean {
}
