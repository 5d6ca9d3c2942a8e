/*
 * Gson target for the style filter section: inherited title plus a list of styles, each a code and
 * name with the weblog fields; the list is null when the key is absent.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_detail_result_style_info_bean extends search_detail_result_common_info_bean {

    @SerializedName("styleList")
    public ArrayList<search_detail_result_style_info_inner> styleList ;

    public class search_detail_result_style_info_inner extends common_weblog_bean {
        @SerializedName("style_cd")
        public String style_cd   ;
        @SerializedName("style_nm" )
        public String style_nm   ;
    }
}
