/*
 * Product bean that also carries a dataList, where each entry wraps an
 * f_n_prd_deal_wish_swp_item_bean under goodsInfo, so products nest inside a product.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

public class f_n_prd_deal_wish_swp_bean extends common_new_product_bean {
    @SerializedName("dataList")
    public ArrayList<goodsInfo> dataList;

    public class goodsInfo {
        @SerializedName("goodsInfo")
        public f_n_prd_deal_wish_swp_item_bean goodsInfo;
    }
}
