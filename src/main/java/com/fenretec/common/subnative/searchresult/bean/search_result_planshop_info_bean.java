/*
 * Gson-mapped banner data extending common_ga_bean. It has one image, link, title and gaStr at the
 * top level, plus banner_info, a list of inner entries with the same four fields.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_ga_bean;

import java.util.ArrayList;

/**
 * 기획전 배너 Data
 */
public class search_result_planshop_info_bean extends common_ga_bean {

    /**
     * The banner entry also extends common_ga_bean, so each one carries those inherited fields
     * next to its own. As a static nested class, it needs no outer instance.
     */
    public static class search_result_planshop_info_inner extends common_ga_bean {

        @SerializedName("imgUrl")
        public String imgUrl;

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("title")
        public String title;

        @SerializedName("gaStr")
        public String gaStr;
    }

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("gaStr")
    public String gaStr;

    // 배너 리스트
    public ArrayList<search_result_planshop_info_inner> banner_info;

}
