/*
 * Gson target for the color filter section: inherited title plus a list of colors, each carrying
 * two separate codes, color_cd and color_code, mapped from distinct JSON keys, along with the
 * shared weblog fields.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_detail_result_color_info_bean extends search_detail_result_common_info_bean {

    @SerializedName("colorList")
    public ArrayList<search_detail_result_color_info_inner> colorList ;

    public class search_detail_result_color_info_inner extends common_weblog_bean {
        @SerializedName("color_cd")
        public String color_cd    ;
        @SerializedName("color_code")
        public String color_code  ;
    }
}
