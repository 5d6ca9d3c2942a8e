/*
 * Gson-mapped tabList whose entries add dpml_no, dpml_nm and dpml_cnt strings to the
 * common_weblog_bean fields.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_result_tab_info_bean {

    /**
     * Being a static nested class, a tab entry can be created without an outer instance.
     */
    public static class search_result_tab_info_inner extends common_weblog_bean {
        @SerializedName("dpml_no")
        public String dpml_no;

        //백화점: 백화점 / 전문관:전문관 타이틀  / 점계:색인
        @SerializedName("dpml_nm")
        public String dpml_nm;

        //전문관:전문관 갯수  / 백화점 or 점계 = 0
        @SerializedName("dpml_cnt")
        public String dpml_cnt;
    }

    /**
     * tabList stays null, not empty, when the JSON lacks the key, so check it before iterating.
     */
    @SerializedName("tabList")
    public ArrayList<search_result_tab_info_inner> tabList;

}
