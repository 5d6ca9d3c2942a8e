/*
 * Gson model for a titled product list in which each dataList element nests an
 * f_n_rnk_prd_1row_item_bean under a goodsInfo key, so reading a product takes two steps.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_rnk_prd_1row_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;
    @SerializedName("dataList")
    public ArrayList<goodsInfo> dataList;
    //goodsInfo
    public class goodsInfo {
        @SerializedName("goodsInfo")
        public f_n_rnk_prd_1row_item_bean goodsInfo;
    }
}
