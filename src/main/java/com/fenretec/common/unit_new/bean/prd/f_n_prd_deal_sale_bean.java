/*
 * Model extending common_new_reset_bean whose dataList entries each wrap one product under
 * goodsInfo.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;

import java.util.ArrayList;

public class f_n_prd_deal_sale_bean extends common_new_reset_bean {
    @SerializedName("dataList")
    public ArrayList<goodsInfo> dataList;

    /**
     * Static nested class, so entries can be built apart from any outer instance; isEmpty starts
     * false.
     */
    public static class goodsInfo {
        @SerializedName("goodsInfo")
        public common_new_product_bean goodsInfo;

        public boolean isEmpty;
    }
}
