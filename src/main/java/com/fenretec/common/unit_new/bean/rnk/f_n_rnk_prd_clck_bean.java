/*
 * Gson model for a titled product list that inherits common_new_reset_bean. Unlike the lists that
 * wrap items in goodsInfo, dataList holds f_n_rnk_prd_clck_item_bean objects directly.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_rnk_prd_clck_bean extends common_new_reset_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;
    @SerializedName("dataList")
    public ArrayList<f_n_rnk_prd_clck_item_bean> dataList;
}
