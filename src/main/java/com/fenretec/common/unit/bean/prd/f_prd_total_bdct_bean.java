/*
 * Gson-mapped model for a corner whose top level holds a tracking string, a useYn flag, refresh
 * settings, two URLs and a list of items. Each item extends product_info_bean with header texts, a
 * title, a bdStTime string and order-button data. The refresh cycle and count arrive as strings,
 * so numeric use needs parsing first.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class f_prd_total_bdct_bean{
    @SerializedName("gaStr")
    public String gaStr;

    @SerializedName("useYn")
    public String useYn;

    @SerializedName("refreshCycle")
    public String refreshCycle;

    @SerializedName("refreshCount")
    public String refreshCount;

    @SerializedName("asyncUrl")
    public String asyncUrl;

    @SerializedName("linkUrl")
    public String linkUrl;

    /**
     * Starts as an empty list, which stays in place when the JSON has no "list" key.
     */
    @SerializedName("list")
    public ArrayList<f_prd_total_bdct_item_bean> list = new ArrayList<f_prd_total_bdct_item_bean>();

    public int onAirPosition = -1;



    public static class f_prd_total_bdct_item_bean extends product_info_bean{

        @SerializedName("mdmCd")
        public String mdmCd;

        @SerializedName("headerTit")
        public String headerTit;

        @SerializedName("headerSubTit")
        public String headerSubTit;

        @SerializedName("title")
        public String title;

        @SerializedName("bdStTime")
        public String bdStTime;

        /**
         * Typed as product_info_bean.BaroOrderInfo, so this JSON object is parsed into that type
         * and not into the nested class declared below.
         */
        @SerializedName("baroOrderInfo")
        public product_info_bean.BaroOrderInfo baroOrderInfo;

        public static class BaroOrderInfo implements Serializable{
            @SerializedName("baroBtnTxt")
            public String baroBtnTxt;
            @SerializedName("baroOrderUrl")
            public String baroOrderUrl;
            @SerializedName("gaStr")
            public String gaStr;
            @SerializedName("gaStr1")
            public String gaStr1;
            @SerializedName("gaStr2")
            public String gaStr2;
            @SerializedName("togetherGoodsYn")
            public String togetherGoodsYn;
            @SerializedName("togetherGoodsBtnTxt")
            public String togetherGoodsBtnTxt;
            @SerializedName("togetherGoodsUrl")
            public String togetherGoodsUrl;
        }
    }
}
