/*
 * Gson target for the category section: depth as text plus a flat total list and a first-level
 * list whose entries nest their own second-level lists.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class search_detail_result_category_info_bean extends search_detail_result_common_info_bean {

    @SerializedName("cate_depth"   ) public String cate_depth ;
    @SerializedName("totalCateList") public ArrayList<search_detail_result_category_total_info_bean> totalCateList ;
    @SerializedName("firstCateList") public ArrayList<search_detail_result_category_lvl1_info_bean> firstCateList ;
}
