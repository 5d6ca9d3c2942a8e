/*
 * Product item inheriting common_new_product_bean, adding an isEmpty flag that starts false.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class c_n_prd_imgs_rol_item_bean extends common_new_product_bean {
    public boolean isEmpty;
}
