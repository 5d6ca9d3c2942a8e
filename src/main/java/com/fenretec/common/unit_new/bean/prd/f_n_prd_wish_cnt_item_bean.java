/*
 * Product bean that adds wishCnt, kept as a String, so parse it before any arithmetic.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_prd_wish_cnt_item_bean extends common_new_product_bean {
    @SerializedName("wishCnt")
    public String wishCnt;
}
