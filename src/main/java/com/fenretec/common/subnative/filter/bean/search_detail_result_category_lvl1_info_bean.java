/*
 * Gson target for one first-level category entry: its lvl1 number and name, a plain cate number
 * and name, and the nested second-level list, read with the shared weblog fields.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_detail_result_category_lvl1_info_bean extends common_weblog_bean {

    @SerializedName("lvl1_cate_no")
    public String lvl1_cate_no  ;
    @SerializedName("lvl1_cate_nm")
    public String lvl1_cate_nm  ;
    @SerializedName("cate_no")
    public String cate_no       ;
    @SerializedName("cate_nm")
    public String cate_nm       ;

    @SerializedName("secondCateList")
    public ArrayList<search_detail_result_category_lvl2_info_bean> secondCateList ;
}
