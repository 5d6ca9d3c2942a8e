/*
 * Product item that adds only wishCnt, held as a String, to the fields of common_new_product_bean.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_rnk_prd_1row_item_bean extends common_new_product_bean {
    @SerializedName("wishCnt")
    public String wishCnt;
}
