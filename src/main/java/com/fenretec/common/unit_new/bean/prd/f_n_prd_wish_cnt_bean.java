/*
 * Gson model whose dataList entries each wrap one f_n_prd_wish_cnt_item_bean under the goodsInfo
 * key.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_n_prd_wish_cnt_bean {

    @SerializedName("dataList")
    public ArrayList<goodsInfo> dataList;

    public class goodsInfo {

        @SerializedName("goodsInfo")
        public f_n_prd_wish_cnt_item_bean goodsInfo;

    }
}
