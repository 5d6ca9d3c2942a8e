package com.fenretec.common.unit_new.bean.prd;

import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class c_n_prd_txt_2row_2_item_bean extends common_new_product_bean {
    public boolean isEmpty;
}
