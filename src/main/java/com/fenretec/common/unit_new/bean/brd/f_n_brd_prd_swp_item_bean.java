/*
 * Adds nothing to the shared product bean, so Gson maps it exactly like its base.
 */
package com.fenretec.common.unit_new.bean.brd;

import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

/**
 * 브랜드이 공통 상품 item_bean
 */
public class f_n_brd_prd_swp_item_bean extends common_new_product_bean {

    public f_n_brd_prd_swp_item_bean() {

    }
}
