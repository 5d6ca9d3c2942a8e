/*
 * Maps a JSON payload with top-level buttonText, gaStr1 and gaStr2 plus dataList, a list of
 * entries that each carry their own copies of those strings, two color strings and three nested
 * objects: tabInfo, eventInfo and goodsInfo. Every leaf value is a String, and any key absent from
 * the JSON leaves its field null.
 */
package com.fenretec.common.unit_new.bean.etc;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

public class c_n_etc_expr_evt_wide_2_bean{
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("gaStr1")
    public String gaStr1;
    @SerializedName("gaStr2")
    public String gaStr2;

    @SerializedName("dataList")
    public ArrayList<dataList> dataList;


    /**
     * A non-static inner class, so each instance is tied to an enclosing
     * c_n_etc_expr_evt_wide_2_bean; code that builds one directly must write outer.new dataList().
     */
    public class dataList{
        @SerializedName("buttonText")
        public String buttonText;
        @SerializedName("gaStr1")
        public String gaStr1;
        @SerializedName("gaStr2")
        public String gaStr2;

        /**
         * The field and its nested type share the name tabInfo; its JSON is an object whose own
         * tabInfo key holds a string.
         */
        @SerializedName("tabInfo")
        public tabInfo tabInfo;
        @SerializedName("eventInfo")
        public eventInfo eventInfo;
        @SerializedName("goodsInfo")
        public goodsInfo goodsInfo;

        @SerializedName("stapTxtBgColor")
        public String stapTxtBgColor;
        @SerializedName("stapTxtFontColor")
        public String stapTxtFontColor;

        public class tabInfo{
            @SerializedName("tabInfo")
            public String tabInfo;
        }
        /**
         * Every value here, totalcnt included, stays a raw String with no parsing; the
         * str-prefixed keys are mapped independently of their unprefixed counterparts.
         */
        public class eventInfo {
            @SerializedName("evtNo")
            public String evtNo;
            @SerializedName("evtNm")
            public String evtNm;
            @SerializedName("evtUrlAddr")
            public String evtUrlAddr;
            @SerializedName("payPrct")
            public String payPrct;
            @SerializedName("winAncmDt")
            public String winAncmDt;
            @SerializedName("eventStatus")
            public String eventStatus;
            @SerializedName("eventStatusNm")
            public String eventStatusNm;
            @SerializedName("totalcnt")
            public String totalcnt;
            @SerializedName("sbscSgtEndDtime")
            public String sbscSgtEndDtime;
            @SerializedName("sbscSgtStrtDtime")
            public String sbscSgtStrtDtime;
            @SerializedName("strSbscSgtEndDtime")
            public String strSbscSgtEndDtime;
            @SerializedName("strSbscSgtStrtDtime")
            public String strSbscSgtStrtDtime;

        }
        /**
         * Inherits the fields of common_new_product_bean and adds subGoodsImgUrl, so Gson fills
         * both sets from the same goodsInfo JSON object.
         */
        public class goodsInfo extends common_new_product_bean{
            @SerializedName("subGoodsImgUrl")
            public String subGoodsImgUrl;
        }
    }



}
