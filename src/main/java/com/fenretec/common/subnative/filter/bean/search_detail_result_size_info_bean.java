/*
 * Gson target for the size filter section: inherited title and a list of sizes, each a code and
 * name with the weblog fields; the list stays null when absent.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_detail_result_size_info_bean extends search_detail_result_common_info_bean {

    @SerializedName("sizeList")
    public ArrayList<search_detail_result_size> sizeList;

    public class search_detail_result_size extends common_weblog_bean {
        @SerializedName("size_cd")
        public String size_cd   ;
        @SerializedName("size_nm" )
        public String size_nm   ;
    }
}
