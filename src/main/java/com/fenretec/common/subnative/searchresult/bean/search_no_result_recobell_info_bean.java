/*
 * Gson-mapped block with a title and goodsList, where each entry carries a goods name, number,
 * price, image and link URLs, benefit text and a gaStr.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 카테고리 추천 상품 영역
 */
public class search_no_result_recobell_info_bean {

    /**
     * This is a non-static inner class, so creating one in code needs an instance of the outer
     * bean.
     */
    public class search_no_result_recobell_inner {
        @SerializedName("goodsNm")
        public String goodsNm;

        @SerializedName("goodsNo")
        public String goodsNo;

        /**
         * normalPrc is held as a String, not a number; parse it before any arithmetic.
         */
        @SerializedName("normalPrc")
        public String normalPrc;

        @SerializedName("goodsImgUrl")
        public String goodsImgUrl;
        @SerializedName("goodsUrl")
        public String goodsUrl;
        @SerializedName("benefitTxt")
        public String benefitTxt;

        @SerializedName("gaStr")
        public String gaStr;

    }

    @SerializedName("goodsList")
    public ArrayList<search_no_result_recobell_inner> goodsList;

    @SerializedName("title")
    public String title;

}
