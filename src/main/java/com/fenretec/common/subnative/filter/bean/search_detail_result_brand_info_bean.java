/*
 * Gson target for the brand filter section: besides the inherited title it carries a more-button
 * object and a list of brand entries, each with number, name and count.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_detail_result_brand_info_bean extends search_detail_result_common_info_bean {

    @SerializedName("brandBtn")
    public search_detail_result_brand_more_inner brandBtn ;

    @SerializedName("brandList")
    public ArrayList<search_detail_result_brand_inner> brandList ;

    public class search_detail_result_brand_more_inner extends common_weblog_bean {
        @SerializedName("brand_page")
        public String brand_page ;
        @SerializedName("btn_txt")
        public String btn_txt    ;
    }

    public class search_detail_result_brand_inner extends common_weblog_bean {
        @SerializedName("brand_no")
        public String brand_no   ;
        @SerializedName("brand_nm" )
        public String brand_nm   ;
        /**
         * The count arrives as a String, so callers must parse it before any arithmetic; Gson
         * leaves it null when the key is absent.
         */
        @SerializedName("brand_cnt")
        public String brand_cnt  ;
    }
}
