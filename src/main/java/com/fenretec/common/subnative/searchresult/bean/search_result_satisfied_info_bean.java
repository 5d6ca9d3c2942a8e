/*
 * Gson-mapped survey data with headerQuery, a popup URL and satisfiedList, where each entry holds
 * a code, text, URL and gaStr.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 검색 설문조사 Data
 */
public class search_result_satisfied_info_bean {
    @SerializedName("headerQuery")
    public String headerQuery;

    @SerializedName("satisfied_popup_url")
    public String satisfied_popup_url;

    @SerializedName("satisfiedList")
    public ArrayList<search_result_satisfied_inner> satisfiedList;

    /**
     * The class is declared after the field that uses it, which Java allows. It is non-static, so
     * manual construction needs an outer instance.
     */
    public class search_result_satisfied_inner {
        @SerializedName("satisfied_code")
        public String satisfied_code;

        @SerializedName("satisfied_txt")
        public String satisfied_txt;

        @SerializedName("satisfied_url")
        public String satisfied_url;

        @SerializedName("gaStr")
        public String gaStr;
    }
}
