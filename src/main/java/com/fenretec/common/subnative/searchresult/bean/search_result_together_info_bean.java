/*
 * Gson-mapped togetherGoodsList of entries, each holding a mall name, a mall count, a goods image
 * URL and a goods link URL.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class search_result_together_info_bean {

    public static  class search_result_together_info_inner {
        @SerializedName("mallNm")
        public String mallNm;

        /**
         * mallCnt is a String; parse it before any arithmetic, and expect null when the key is
         * absent.
         */
        @SerializedName("mallCnt")
        public String mallCnt;

        //상품 이미지 URL
        @SerializedName("goodsImgUrl")
        public String goodsImgUrl;

        //상품 Link URL
        @SerializedName("goodsUrl")
        public String goodsUrl;
    }


    @SerializedName("togetherGoodsList")
    public ArrayList<search_result_together_info_inner> togetherGoodsList;

}
