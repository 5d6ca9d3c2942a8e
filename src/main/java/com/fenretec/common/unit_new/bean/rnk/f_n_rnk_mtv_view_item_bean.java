/*
 * Product item for f_n_rnk_mtv_view_bean; it adds nothing to common_new_product_bean.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_rnk_mtv_view_item_bean extends common_new_product_bean {
    //상품
}
