/*
 * Gson model for a titled product list in which each dataList element nests an
 * f_n_rnk_frst_ord_prd_item_bean under a goodsInfo key.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

/**
 * The container also extends common_new_product_bean, so it carries product fields beside titleMap
 * and dataList.
 */
public class f_n_rnk_frst_ord_prd_bean extends common_new_product_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;
    @SerializedName("dataList")
    public ArrayList<goodsInfo> dataList;
    public class goodsInfo {
        @SerializedName("goodsInfo")
        public f_n_rnk_frst_ord_prd_item_bean goodsInfo;
    }
}
