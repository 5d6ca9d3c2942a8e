/*
 * Gson-mapped keyword list whose entries add a keyword and its URL to the fields inherited from
 * common_weblog_bean.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

/**
 * 키워드 추천 리스트
 */
public class search_result_ark_trans_keyword_info_bean {

    public class search_result_ark_trans_keyword_info_inner extends common_weblog_bean {

        @SerializedName("keyword")
        public String keyword;

        @SerializedName("keywordUrl")
        public String keywordUrl;
    }

    /**
     * isNextTab has no SerializedName and defaults to false, so it changes only through a
     * same-named JSON key or an assignment in code.
     */
    public boolean isNextTab = false;

    @SerializedName("keywordList")
    public ArrayList<search_result_ark_trans_keyword_info_inner> keywordList;

}
