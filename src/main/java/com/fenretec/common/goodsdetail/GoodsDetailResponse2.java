/*
 * Gson-mapped model of a goods detail response, whose "body" key holds the main goods item,
 * broadcast info and two titled lists of related goods, with every list entry sharing the
 * GoodsInfo shape. Gson fills each field from its SerializedName key, and any key absent from the
 * JSON leaves its field null. convertProductInfoBean turns one GoodsInfo into a product_info_bean,
 * and isValidate only reports whether a body was received.
 */
package com.fenretec.common.goodsdetail;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.List;

public class GoodsDetailResponse2 extends BaseResponse {

    @SerializedName("body")
    public GoodsDetailBody body;

    public static class GoodsDetailBody {

        @SerializedName("mainGoodsInfoObj")
        public GoodsInfo mainGoodsInfoObj;

        @SerializedName("bdctInfoObj")
        public BdctInfo bdctInfoObj;

        @SerializedName("onairLinkedItemsObj")
        public OnairLinkedItems onairLinkedItemsObj;

        @SerializedName("onairTogetherItemsObj")
        public OnairTogetherItems onairTogetherItemsObj;

    }

    public static class OnairTogetherItems{

        @SerializedName("title")
        public String title;

        @SerializedName("onairTogetherItemsArray")
        public List<GoodsInfo> onairTogetherItemsArray;

    }

    public static class OnairLinkedItems{

        @SerializedName("title")
        public String title;

        @SerializedName("onairLinkedItemsArray")
        public List<GoodsInfo> onairLinkedItemsArray;

    }

    public static class GoodsInfo {

        @SerializedName("goodsNm")
        public String goodsNm;

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("goodsImgUrl")
        public String goodsImgUrl;

        @SerializedName("originalPrice")
        public String originalPrice;

        @SerializedName("salePrice")
        public String salePrice;

        /**
         * Kept as a raw Gson JsonArray, so its elements are not mapped to a typed class and
         * callers must read them from the JSON tree.
         */
        @SerializedName("benefitArray")
        public JsonArray benefitArray;

        @SerializedName("buyType")
        public String buyType;

        @SerializedName("buyBtnTxt")
        public String buyBtnTxt;

        @SerializedName("buyBtnUrl")
        public String buyBtnUrl;

        @SerializedName("ga_eventCategory")
        public String ga_eventCategory;

        @SerializedName("ga_prId")
        public String ga_prId;

        @SerializedName("ga_prName")
        public String ga_prName;

        @SerializedName("ga_prPr")
        public String ga_prPr;

        @SerializedName("ga_prPs")
        public String ga_prPs;

        /**
         * Uses the nested type from product_info_bean so that convertProductInfoBean can assign it
         * directly without converting it.
         */
        @SerializedName("goodsDtlCmnAttr")
        public product_info_bean.goodsDtlCmnAttr_bean goodsDtlCmnAttr;

        @SerializedName("soldOutTxt")
        public String soldOutTxt;
        @SerializedName("soldOutImgUrl")
        public String soldOutImgUrl;
        /**
         * The same key also exists in BdctInfo; each copy is read from its own JSON object, so the
         * two values can differ.
         */
        @SerializedName("bdAlarmPopUrl")
        public String bdAlarmPopUrl;

    }

    public static class BdctInfo {

        @SerializedName("bdctStatusMsg")
        public String bdctStatusMsg;

        @SerializedName("bdctEndDt")
        public String bdctEndDt;

        @SerializedName("bdctStartDt")
        public String bdctStartDt;

        @SerializedName("bdAlarmPopUrl")
        public String bdAlarmPopUrl;

        @SerializedName("bdctAlramTxt")
        public String bdctAlramTxt;

        @SerializedName("bdctAlramLinkUrl")
        public String bdctAlramLinkUrl;
    }

    /**
     * Copies only the name, the image URL and the common attributes, so prices, links and
     * buy-button fields are not carried into the bean. A null goodsInfo throws
     * NullPointerException.
     */
    public static product_info_bean convertProductInfoBean(GoodsDetailResponse2.GoodsInfo goodsInfo) {
        product_info_bean bean = new product_info_bean();
        // Plain reference assignment, so the bean and the GoodsInfo share the same attribute
        // object.
        bean.goodsDtlCmnAttr = goodsInfo.goodsDtlCmnAttr;
        bean.goodsImgUrl = goodsInfo.goodsImgUrl;
        bean.goodsNm = goodsInfo.goodsNm;

        return bean;
    }

    /**
     * Checks only the top-level body, so mainGoodsInfoObj and the other nested objects may still
     * be null when this returns true.
     */
    public boolean isValidate (){

        return body != null;

    }

}
