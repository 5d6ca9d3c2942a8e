/*
 * Gson model for a goods-detail reply. The JSON key "head" fills ResponseHead and "body" fills
 * ResponseBody2, which holds one recommended-style link and image plus three objects that each
 * carry only an arGoodsNo string. Every field is public and mutable, and any key missing from the
 * JSON leaves its field null.
 */
package com.fenretec.common.goodsdetail;

import com.google.gson.annotations.SerializedName;

public class GoodDetailResponse {

    @SerializedName("head")
    public ResponseHead head;

    @SerializedName("body")
    public ResponseBody2 body;

    public static class ArGoods{

        @SerializedName("arGoodsNo")
        public String arGoodsNo;

    }

    /**
     * The three ArGoods fields share one type, so only their JSON keys tell them apart.
     */
    public static class ResponseBody2{

        @SerializedName("recommendStyleObj")
        public RecommendStyle recommendStyleObj;

        @SerializedName("arObj")
        public ArGoods arObj;

        @SerializedName("arFittingObj")
        public ArGoods arFittingObj;

        @SerializedName("arBodyFittingObj")
        public ArGoods arBodyFittingObj;

    }
    public static class RecommendStyle{

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("imgUrl")
        public String imgUrl;

    }

    public static class ResponseHead{

        @SerializedName("trName")
        public String trName;

        @SerializedName("resTime")
        public String resTime;

        @SerializedName("resultCode")
        public String resultCode;

        @SerializedName("forwardUrl")
        public String forwardUrl;

        @SerializedName("resultMsg")
        public String resultMsg;


    }


}
