/*
 * A common product bean with an extra isEmpty flag that defaults to false.
 */
package com.fenretec.common.unit_new.bean.rec;

import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_rec_prd_item_bean extends common_new_product_bean {
    public boolean isEmpty;
}
