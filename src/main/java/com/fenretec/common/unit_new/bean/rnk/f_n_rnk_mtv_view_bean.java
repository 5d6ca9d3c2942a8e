/*
 * Gson model for a titled product list that inherits the fields of common_new_reset_bean. Each
 * dataList element nests an f_n_rnk_mtv_view_item_bean under a goodsInfo key.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_rnk_mtv_view_bean extends common_new_reset_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;
    @SerializedName("dataList")
    public ArrayList<goodsInfo> dataList;

    /**
     * Declared static, unlike the goodsInfo wrappers in the sibling beans, so it can be created
     * without an outer instance.
     */
    public static class goodsInfo {
        @SerializedName("goodsInfo")
        public f_n_rnk_mtv_view_item_bean goodsInfo;
    }
}
