/*
 * Gson target for one entry of the flat total category list: the lvl1 and lvl2 numbers, the depth
 * and a single name, all as Strings that stay null when their keys are absent.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

public class search_detail_result_category_total_info_bean extends common_weblog_bean {

    @SerializedName("lvl1_cate_no")
    public String lvl1_cate_no ;
    @SerializedName("lvl2_cate_no")
    public String lvl2_cate_no ;
    @SerializedName("cate_depth"  )
    public String cate_depth   ;
    @SerializedName("cate_nm"   )
    public String cate_nm      ;

}
