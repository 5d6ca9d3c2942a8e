/*
 * Gson data holder for titleMap and a dataList of f_n_vd_mbl_bdct_recom_1_item_bean, with
 * selectIndex kept beside them.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_vd_mbl_bdct_recom_1_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;
    @SerializedName("dataList")
    public ArrayList<f_n_vd_mbl_bdct_recom_1_item_bean> dataList;

    /**
     * Starts at 0, the first dataList entry.
     */
    public int selectIndex = 0;
}
