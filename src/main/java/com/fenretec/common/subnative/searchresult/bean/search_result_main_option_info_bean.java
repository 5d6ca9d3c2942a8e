package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

/**
 * Gson also fills every inherited field of search_result_option_info_bean, so one JSON object
 * supplies both sortList and genderSort.
 */
public class search_result_main_option_info_bean extends search_result_option_info_bean {

    //정렬 세부 리스트
    public static class search_result_option_gender extends common_weblog_bean {

        //   공백: 기본,1: 남성,2: 여성.    backnum : 정렬table key
        @SerializedName("gender_sort_cd")
        public String gender_sort_cd;

        @SerializedName("gender_sort_nm")
        public String gender_sort_nm;

        /**
         * default_yn is a y/n String like the sort list's flag, not a boolean.
         */
        @SerializedName("default_yn")
        public String default_yn;
    }

    // 성별정렬 리스트
    public static class search_result_option_gender_list_inner extends common_weblog_bean {

        // Gender sort sub-txt : 성별정렬 subtitle
        @SerializedName("genderSortSubTxt")
        public String genderSortSubTxt;

        // y: 성별정렬 toggel 버튼 노출(default) , n:비노출
        @SerializedName("disp_yn")
        public String disp_yn;

        // 공백: 해당정보 미노출, list가 정보가 있을때만 성별정렬 toggel 버튼 노출
        @SerializedName("genderSortList")
        public ArrayList<search_result_option_gender> genderSortList;
    }

    // genderSort 노출 여부
    public boolean isShow = false;

    /**
     * This is a list of gender groups and is null when absent, so check it before reading the
     * first group.
     */
    @SerializedName("genderSort")
    public ArrayList<search_result_option_gender_list_inner> genderSort;
}
