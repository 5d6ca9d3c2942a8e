/*
 * Gson target for the stap section: inherited title, a list of entries each with code, name and yn
 * flag, plus a section-wide rgbColor and stapImgUrl read as plain Strings.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_detail_result_stap_info_bean extends search_detail_result_common_info_bean {

    @SerializedName("stapList")
    public ArrayList<search_detail_result_stap> stapList ;

    /**
     * rgbColor is kept as text; turning it into a color value is left to the caller.
     */
    @SerializedName("rgbColor")
    public String rgbColor ;

    @SerializedName("stapImgUrl")
    public String stapImgUrl ;


    public class search_detail_result_stap extends common_weblog_bean {
        @SerializedName("stap_cd")
        public String stap_cd ;
        @SerializedName("stap_nm")
        public String stap_nm ;
        @SerializedName("stap_yn")
        public String stap_yn ;
    }
}
