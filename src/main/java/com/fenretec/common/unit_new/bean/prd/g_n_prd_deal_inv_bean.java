/*
 * Holds a section that Gson fills from JSON: a title block under titleMap and items under
 * dataList, along with whatever fields common_new_reset_bean supplies.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class g_n_prd_deal_inv_bean extends common_new_reset_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;
    @SerializedName("dataList")
    public ArrayList<g_n_prd_deal_inv_item_bean> dataList;
}
