/*
 * Gson target for one second-level category entry, repeating its parent's lvl1 number and name
 * beside its own lvl2 number and name, both counts and the depth, so the parent's keys are
 * readable from the entry itself; every value is a String.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

public class search_detail_result_category_lvl2_info_bean extends common_weblog_bean {

    @SerializedName("lvl1_cate_nm")
    public String lvl1_cate_nm  ;
    @SerializedName("lvl1_cate_no")
    public String lvl1_cate_no  ;
    @SerializedName("lvl2_cate_no")
    public String lvl2_cate_no  ;
    @SerializedName("lvl2_cate_nm")
    public String lvl2_cate_nm  ;
    @SerializedName("lvl1_cate_cnt")
    public String lvl1_cate_cnt ;
    @SerializedName("lvl2_cate_cnt")
    public String lvl2_cate_cnt ;
    @SerializedName("cate_depth"  )
    public String cate_depth    ;
}
