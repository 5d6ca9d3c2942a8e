/*
 * Gson model pairing a titleMap title block with a dataList of time item beans; it extends no base
 * bean.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class g_n_prd_deal_time_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;
    @SerializedName("dataList")
    public ArrayList<g_n_prd_deal_time_item_bean> dataList;
}
