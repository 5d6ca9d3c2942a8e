/*
 * Gson-mapped title plus togetherList, where each entry has a mall name, count and URL, and keeps
 * that mall's goods as product_info_bean objects.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

/**
 * "인기 제품 전문관에서 최저가에 함께 판매 중입니다." 컬럼
 */
public class search_no_result_together_info_bean {

    /**
     * This is a non-static inner class, so building one by hand needs an enclosing
     * search_no_result_together_info_bean.
     */
    public class search_no_result_together_item {
        @SerializedName("mallNm")
        public String mallNm;

        /**
         * mallCnt is text, not an int; parse it before counting.
         */
        @SerializedName("mallCnt")
        public String mallCnt;

        @SerializedName("mallUrl")
        public String mallUrl;

        @SerializedName("goodsList")
        public ArrayList<product_info_bean> goodsList;
    }

    @SerializedName("togetherList")
    public ArrayList<search_no_result_together_item> togetherList;

    @SerializedName("title")
    public String title;

}
