/*
 * Gson model wrapping one product under goodsInfo, plus an unannotated isEmpty flag that defaults
 * to false.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_prd_best_tv_bean {
    @SerializedName("goodsInfo")
    public common_new_product_bean goodsInfo;
    public boolean isEmpty;
}
