/*
 * Gson model for a review list whose dataList entries each wrap one c_n_prd_review_list_item_bean
 * under a goodsInfo key.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class c_n_prd_review_list_bean {
    @SerializedName("dataList")
    public ArrayList<goodsInfo> dataList;

    public class goodsInfo {
        @SerializedName("goodsInfo")
        public c_n_prd_review_list_item_bean goodsInfo;
    }
}
